/*
 * The binding of the activity_onekey_send layout, as the data-binding compiler would generate it,
 * with the views used by OneKeySendActivity as final fields. The inflate forms go through
 * DataBindingUtil, whose mapper checks the root tag "layout/activity_onekey_send_0" and creates
 * ActivityOnekeySendBindingImpl, which finds the views.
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
import androidx.recyclerview.widget.RecyclerView;

import com.shxs.bjkc.R;

public abstract class ActivityOnekeySendBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView rvFolderList;

  @NonNull
  public final TextView tvSelect;

  @NonNull
  public final TextView tvSend;

  protected ActivityOnekeySendBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack, RecyclerView rvFolderList, TextView tvSelect, TextView tvSend) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.rvFolderList = rvFolderList;
    this.tvSelect = tvSelect;
    this.tvSend = tvSend;
  }

  @NonNull
  public static ActivityOnekeySendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnekeySendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ActivityOnekeySendBinding>inflateInternal(inflater,
        R.layout.activity_onekey_send, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  public static ActivityOnekeySendBinding bind(@NonNull View view) {
    return (ActivityOnekeySendBinding) bind(DataBindingUtil.getDefaultComponent(), view,
        R.layout.activity_onekey_send);
  }
}
