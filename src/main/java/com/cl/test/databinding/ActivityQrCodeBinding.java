/*
 * The binding of the activity_qr_code layout, as the data-binding compiler would generate it, with
 * the views used by QrCodeForScanActivity as final fields. The inflate forms go through
 * DataBindingUtil, whose mapper checks the root tag "layout/activity_qr_code_0" and creates
 * ActivityQrCodeBindingImpl, which finds the views.
 */
package com.cl.test.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.shxs.bjkc.R;

public abstract class ActivityQrCodeBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout clRefresh;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView qrCode;

  @NonNull
  public final TextView tvInstallApp;

  @NonNull
  public final TextView tvSize;

  @NonNull
  public final TextView tvTip2;

  protected ActivityQrCodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout clRefresh, ImageView ivBack, ImageView qrCode, TextView tvInstallApp,
      TextView tvSize, TextView tvTip2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clRefresh = clRefresh;
    this.ivBack = ivBack;
    this.qrCode = qrCode;
    this.tvInstallApp = tvInstallApp;
    this.tvSize = tvSize;
    this.tvTip2 = tvTip2;
  }

  @NonNull
  public static ActivityQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ActivityQrCodeBinding>inflateInternal(inflater,
        R.layout.activity_qr_code, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  public static ActivityQrCodeBinding bind(@NonNull View view) {
    return (ActivityQrCodeBinding) bind(DataBindingUtil.getDefaultComponent(), view,
        R.layout.activity_qr_code);
  }
}
