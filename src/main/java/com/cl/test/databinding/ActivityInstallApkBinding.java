/*
 * The binding of the activity_install_apk layout, as the data-binding compiler would generate it,
 * with the views used by InstallApkActivity as final fields. The inflate forms go through
 * DataBindingUtil, whose mapper checks the root tag "layout/activity_install_apk_0" and creates
 * ActivityInstallApkBindingImpl, which finds the views.
 */
package com.cl.test.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.shxs.bjkc.R;

public abstract class ActivityInstallApkBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivQrCode;

  @NonNull
  public final TextView tvTip1;

  protected ActivityInstallApkBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack, ImageView ivQrCode, TextView tvTip1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.ivQrCode = ivQrCode;
    this.tvTip1 = tvTip1;
  }

  @NonNull
  public static ActivityInstallApkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInstallApkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ActivityInstallApkBinding>inflateInternal(inflater,
        R.layout.activity_install_apk, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  public static ActivityInstallApkBinding bind(@NonNull View view) {
    return (ActivityInstallApkBinding) bind(DataBindingUtil.getDefaultComponent(), view,
        R.layout.activity_install_apk);
  }
}
