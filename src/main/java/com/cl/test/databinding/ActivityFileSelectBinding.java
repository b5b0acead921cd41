/*
 * The binding of the activity_file_select layout, as the data-binding compiler would generate it,
 * with the views used by FileSelectActivity as final fields. The inflate forms go through
 * DataBindingUtil, whose mapper checks the root tag "layout/activity_file_select_0" and creates
 * ActivityFileSelectBindingImpl, which finds the views.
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

public abstract class ActivityFileSelectBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvSend;

  @NonNull
  public final TextView tvTitle;

  protected ActivityFileSelectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack, TextView tvSend, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.tvSend = tvSend;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ActivityFileSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFileSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ActivityFileSelectBinding>inflateInternal(inflater,
        R.layout.activity_file_select, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  public static ActivityFileSelectBinding bind(@NonNull View view) {
    return (ActivityFileSelectBinding) bind(DataBindingUtil.getDefaultComponent(), view,
        R.layout.activity_file_select);
  }
}
