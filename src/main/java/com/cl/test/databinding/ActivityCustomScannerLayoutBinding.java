/*
 * The binding of the activity_custom_scanner_layout layout, as the data-binding compiler would
 * generate it, with no view fields, since CustomScannerActivity finds its views itself. The
 * inflate forms go through DataBindingUtil, whose mapper checks the root tag
 * "layout/activity_custom_scanner_layout_0" and creates ActivityCustomScannerLayoutBindingImpl.
 */
package com.cl.test.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.shxs.bjkc.R;

public abstract class ActivityCustomScannerLayoutBinding extends ViewDataBinding {
  protected ActivityCustomScannerLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityCustomScannerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCustomScannerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ActivityCustomScannerLayoutBinding>inflateInternal(inflater,
        R.layout.activity_custom_scanner_layout, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  public static ActivityCustomScannerLayoutBinding bind(@NonNull View view) {
    return (ActivityCustomScannerLayoutBinding) bind(DataBindingUtil.getDefaultComponent(), view,
        R.layout.activity_custom_scanner_layout);
  }
}
