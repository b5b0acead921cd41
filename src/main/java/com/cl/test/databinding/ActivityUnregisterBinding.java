/*
 * The binding of the activity_unregister layout, as the data-binding compiler would generate it,
 * with the views used by UnregisterActivity as final fields. The inflate forms go through
 * DataBindingUtil, whose mapper checks the root tag "layout/activity_unregister_0" and creates
 * ActivityUnregisterBindingImpl, which finds the views.
 */
package com.cl.test.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.shxs.bjkc.R;

/**
 * These view-data bindings are abstract so that the layout's implementation class can hand every
 * view in through the protected constructor. The fields are final, so adding or removing a view id
 * in the layout needs a matching field, constructor parameter and bindings index.
 */
public abstract class ActivityUnregisterBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox cbReasonFour;

  @NonNull
  public final CheckBox cbReasonOne;

  @NonNull
  public final CheckBox cbReasonThree;

  @NonNull
  public final CheckBox cbReasonTwo;

  /**
   * Each of the four reasons has a CheckBox and a LinearLayout, but only the second and third also
   * have a TextView field, so code that reaches a reason's text must not assume all four exist.
   */
  @NonNull
  public final LinearLayout clReasonFour;

  @NonNull
  public final LinearLayout clReasonOne;

  @NonNull
  public final LinearLayout clReasonThree;

  @NonNull
  public final LinearLayout clReasonTwo;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvReasonThree;

  @NonNull
  public final TextView tvReasonTwo;

  @NonNull
  public final TextView tvTipsOne;

  @NonNull
  public final TextView tvUnregister;

  /**
   * _localFieldCount tells ViewDataBinding how many observable fields to track, and
   * ActivityUnregisterBindingImpl passes 0. The views arrive in alphabetical order of their names,
   * the same order as indexes 1 to 13 of that class's bindings array.
   */
  protected ActivityUnregisterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox cbReasonFour, CheckBox cbReasonOne, CheckBox cbReasonThree, CheckBox cbReasonTwo,
      LinearLayout clReasonFour, LinearLayout clReasonOne, LinearLayout clReasonThree,
      LinearLayout clReasonTwo, ImageView ivBack, TextView tvReasonThree, TextView tvReasonTwo,
      TextView tvTipsOne, TextView tvUnregister) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbReasonFour = cbReasonFour;
    this.cbReasonOne = cbReasonOne;
    this.cbReasonThree = cbReasonThree;
    this.cbReasonTwo = cbReasonTwo;
    this.clReasonFour = clReasonFour;
    this.clReasonOne = clReasonOne;
    this.clReasonThree = clReasonThree;
    this.clReasonTwo = clReasonTwo;
    this.ivBack = ivBack;
    this.tvReasonThree = tvReasonThree;
    this.tvReasonTwo = tvReasonTwo;
    this.tvTipsOne = tvTipsOne;
    this.tvUnregister = tvUnregister;
  }

  @NonNull
  public static ActivityUnregisterBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attaching leaves the root detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUnregisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ActivityUnregisterBinding>inflateInternal(inflater,
        R.layout.activity_unregister, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  public static ActivityUnregisterBinding bind(@NonNull View view) {
    // The layout id lets DataBindingUtil check the view's tag before the cast, so pass only a view
    // inflated from activity_unregister.
    return (ActivityUnregisterBinding) bind(DataBindingUtil.getDefaultComponent(), view,
        R.layout.activity_unregister);
  }
}
