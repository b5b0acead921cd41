/*
 * The binding of the activity_wx_login layout, as the data-binding compiler would generate it,
 * with the views used by WxLoginActivity as final fields. The inflate forms go through
 * DataBindingUtil, whose mapper checks the root tag "layout/activity_wx_login_0" and creates
 * ActivityWxLoginBindingImpl, which finds the views.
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

public abstract class ActivityWxLoginBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final TextView ivLogin;

  @NonNull
  public final TextView tvProtocal;

  protected ActivityWxLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack, ImageView ivCheck, TextView ivLogin, TextView tvProtocal) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.ivCheck = ivCheck;
    this.ivLogin = ivLogin;
    this.tvProtocal = tvProtocal;
  }

  @NonNull
  public static ActivityWxLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWxLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ActivityWxLoginBinding>inflateInternal(inflater,
        R.layout.activity_wx_login, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  public static ActivityWxLoginBinding bind(@NonNull View view) {
    return (ActivityWxLoginBinding) bind(DataBindingUtil.getDefaultComponent(), view,
        R.layout.activity_wx_login);
  }
}
