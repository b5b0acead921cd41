/*
 * The binding of the fragment_mine layout, as the data-binding compiler would generate it, with
 * the views used by MineFragment as final fields. The inflate forms go through DataBindingUtil,
 * whose mapper checks the root tag "layout/fragment_mine_0" and creates FragmentMineBindingImpl,
 * which finds the views.
 */
package com.cl.test.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.shxs.bjkc.R;

/**
 * Abstract view holder for fragment_mine: callers reach the fourteen views through these fields,
 * and the concrete FragmentMineBindingImpl finds them and passes them to the constructor.
 */
public abstract class FragmentMineBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout clBannerAd;

  @NonNull
  public final LinearLayout clFankui;

  @NonNull
  public final LinearLayout clKefu;

  @NonNull
  public final LinearLayout clLogin;

  @NonNull
  public final LinearLayout clPrivacyProtocal;

  @NonNull
  public final LinearLayout clUserProtocal;

  @NonNull
  public final LinearLayout clZhuxiao;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final TextView ivVipContent;

  @NonNull
  public final ImageView ivVipGoOpen;

  @NonNull
  public final ImageView ivVipTag;

  @NonNull
  public final TextView nickName;

  @NonNull
  public final TextView tvDesc;

  /**
   * The parameter order must match FragmentMineBindingImpl, which casts bindings[1] to
   * bindings[14] into these slots in turn; swapping two parameters of the same type, such as two
   * LinearLayouts, would still compile but attach each field to the wrong view.
   */
  protected FragmentMineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout clBannerAd, LinearLayout clFankui, LinearLayout clKefu, LinearLayout clLogin,
      LinearLayout clPrivacyProtocal, LinearLayout clUserProtocal, LinearLayout clZhuxiao,
      ImageView ivLogo, ImageView ivVip, TextView ivVipContent, ImageView ivVipGoOpen,
      ImageView ivVipTag, TextView nickName, TextView tvDesc) {
    // FragmentMineBindingImpl passes 0 as the local field count, since the layout has no
    // observable fields to track.
    super(_bindingComponent, _root, _localFieldCount);
    this.clBannerAd = clBannerAd;
    this.clFankui = clFankui;
    this.clKefu = clKefu;
    this.clLogin = clLogin;
    this.clPrivacyProtocal = clPrivacyProtocal;
    this.clUserProtocal = clUserProtocal;
    this.clZhuxiao = clZhuxiao;
    this.ivLogo = ivLogo;
    this.ivVip = ivVip;
    this.ivVipContent = ivVipContent;
    this.ivVipGoOpen = ivVipGoOpen;
    this.ivVipTag = ivVipTag;
    this.nickName = nickName;
    this.tvDesc = tvDesc;
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root view is not attached and gets no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is passed on to the binding; with attachToRoot true the inflated
    // layout is added to root.
    return ViewDataBinding.<FragmentMineBinding>inflateInternal(inflater,
        R.layout.fragment_mine, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  public static FragmentMineBinding bind(@NonNull View view) {
    // The cast holds only when view is the root of an inflated fragment_mine layout.
    return (FragmentMineBinding) bind(DataBindingUtil.getDefaultComponent(), view,
        R.layout.fragment_mine);
  }
}
