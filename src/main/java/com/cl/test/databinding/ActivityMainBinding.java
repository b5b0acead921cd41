/*
 * The binding of the activity_main layout, as the data-binding compiler would generate it, with
 * the views used by MainActivity as final fields. The inflate forms go through DataBindingUtil,
 * whose mapper checks the root tag "layout/activity_main_0" and creates ActivityMainBindingImpl,
 * which finds the views.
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
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.shxs.bjkc.R;

/**
 * The six view fields are set once, in the constructor, from views that ActivityMainBindingImpl
 * looked up by id; none of them is reassigned afterward.
 */
public abstract class ActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout clPayBanner;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final BottomNavigationView mainBnv;

  @NonNull
  public final ViewPager2 mainVp;

  @NonNull
  public final TextView tvTime1;

  @NonNull
  public final TextView tvTime2;

  /**
   * The view arguments must keep this order, because the implementation passes them from bindings
   * indexes 1 to 6 in the same sequence. ActivityMainBindingImpl passes 0 as _localFieldCount,
   * since the layout observes no fields.
   */
  protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout clPayBanner, ImageView ivClose, BottomNavigationView mainBnv, ViewPager2 mainVp,
      TextView tvTime1, TextView tvTime2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clPayBanner = clPayBanner;
    this.ivClose = ivClose;
    this.mainBnv = mainBnv;
    this.mainVp = mainVp;
    this.tvTime1 = tvTime1;
    this.tvTime2 = tvTime2;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and attachToRoot false, the returned root is not attached to anything, so the
    // caller must add it to a parent or window.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true and root is non-null, the inflated layout is added to root.
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater,
        R.layout.activity_main, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  public static ActivityMainBinding bind(@NonNull View view) {
    // The cast relies on the view having been inflated from R.layout.activity_main.
    return (ActivityMainBinding) bind(DataBindingUtil.getDefaultComponent(), view,
        R.layout.activity_main);
  }
}
