/*
 * The binding of the activity_guide layout, as the data-binding compiler would generate it, with
 * the views used by GuideActivity as final fields. The inflate forms go through DataBindingUtil,
 * whose mapper checks the root tag "layout/activity_guide_0" and creates ActivityGuideBindingImpl,
 * which finds the views.
 */
package com.cl.test.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.shxs.bjkc.R;

public abstract class ActivityGuideBinding extends ViewDataBinding {
  @NonNull
  public final ViewPager vpGuide;

  protected ActivityGuideBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewPager vpGuide) {
    super(_bindingComponent, _root, _localFieldCount);
    this.vpGuide = vpGuide;
  }

  @NonNull
  public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ActivityGuideBinding>inflateInternal(inflater,
        R.layout.activity_guide, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  public static ActivityGuideBinding bind(@NonNull View view) {
    return (ActivityGuideBinding) bind(DataBindingUtil.getDefaultComponent(), view,
        R.layout.activity_guide);
  }
}
