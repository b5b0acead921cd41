/*
 * The binding of the fragment_guide layout, as the data-binding compiler would generate it, with
 * the views used by the two guide pages as final fields. The inflate forms go through
 * DataBindingUtil, whose mapper checks the root tag "layout/fragment_guide_0" and creates
 * FragmentGuideBindingImpl, which finds the views.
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

public abstract class FragmentGuideBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivGuide;

  @NonNull
  public final TextView tvNext;

  protected FragmentGuideBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivGuide, TextView tvNext) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivGuide = ivGuide;
    this.tvNext = tvNext;
  }

  @NonNull
  public static FragmentGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentGuideBinding>inflateInternal(inflater,
        R.layout.fragment_guide, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  public static FragmentGuideBinding bind(@NonNull View view) {
    return (FragmentGuideBinding) bind(DataBindingUtil.getDefaultComponent(), view,
        R.layout.fragment_guide);
  }
}
