/*
 * The binding of the activity_vip_recharge layout, as the data-binding compiler would generate it,
 * with the views used by VipRechargeActivity as final fields. The inflate forms go through
 * DataBindingUtil, whose mapper checks the root tag "layout/activity_vip_recharge_0" and creates
 * ActivityVipRechargeBindingImpl, which finds the views.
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
import androidx.recyclerview.widget.RecyclerView;

import com.cl.test.widget.ScrollTextView;
import com.shxs.bjkc.R;

/**
 * Unlike the other bindings here, it holds a RecyclerView and a ScrollTextView, which is a widget
 * from the app's own com.cl.test.widget package. Renaming or moving that class breaks both this
 * field's type and the cast in ActivityVipRechargeBindingImpl.
 */
public abstract class ActivityVipRechargeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCheckAli;

  @NonNull
  public final ImageView ivCheckWx;

  @NonNull
  public final LinearLayout llAliPay;

  @NonNull
  public final LinearLayout llWxPay;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final ScrollTextView tvBanner;

  @NonNull
  public final TextView tvPay;

  @NonNull
  public final TextView tvProtocal;

  /**
   * _localFieldCount is the number of observable fields ViewDataBinding tracks, and the
   * implementation class passes 0. The nine views arrive in alphabetical order of name, matching
   * bindings[1] to bindings[9] there, so inserting a view means renumbering the later ones.
   */
  protected ActivityVipRechargeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack, ImageView ivCheckAli, ImageView ivCheckWx, LinearLayout llAliPay,
      LinearLayout llWxPay, RecyclerView rvList, ScrollTextView tvBanner, TextView tvPay,
      TextView tvProtocal) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.ivCheckAli = ivCheckAli;
    this.ivCheckWx = ivCheckWx;
    this.llAliPay = llAliPay;
    this.llWxPay = llWxPay;
    this.rvList = rvList;
    this.tvBanner = tvBanner;
    this.tvPay = tvPay;
    this.tvProtocal = tvProtocal;
  }

  @NonNull
  public static ActivityVipRechargeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent and false returns the root detached, with no parent layout params
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVipRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // inflateInternal inflates activity_vip_recharge through DataBindingUtil with the default
    // component and casts the binding it returns to this type.
    return ViewDataBinding.<ActivityVipRechargeBinding>inflateInternal(inflater,
        R.layout.activity_vip_recharge, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  public static ActivityVipRechargeBinding bind(@NonNull View view) {
    // The layout id is checked against the view's tag, so a view from another layout does not
    // produce this binding.
    return (ActivityVipRechargeBinding) bind(DataBindingUtil.getDefaultComponent(), view,
        R.layout.activity_vip_recharge);
  }
}
