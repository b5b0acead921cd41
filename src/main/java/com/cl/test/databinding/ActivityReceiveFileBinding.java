/*
 * The binding of the activity_receive_file layout, as the data-binding compiler would generate it,
 * with no view fields, since ReceiveFileActivity finds its views itself. The inflate forms go
 * through DataBindingUtil, whose mapper checks the root tag "layout/activity_receive_file_0" and
 * creates ActivityReceiveFileBindingImpl.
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

public abstract class ActivityReceiveFileBinding extends ViewDataBinding {
  protected ActivityReceiveFileBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityReceiveFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReceiveFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ActivityReceiveFileBinding>inflateInternal(inflater,
        R.layout.activity_receive_file, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  public static ActivityReceiveFileBinding bind(@NonNull View view) {
    return (ActivityReceiveFileBinding) bind(DataBindingUtil.getDefaultComponent(), view,
        R.layout.activity_receive_file);
  }
}
