/*
 * The binding of the fragment_home_doc_layout layout, as the data-binding compiler would generate
 * it, with the views used by the document tabs (DocTabFragment, OnekeyDocTabFragment) as final
 * fields. The inflate forms go through DataBindingUtil, whose mapper checks the root tag
 * "layout/fragment_home_doc_layout_0" and creates FragmentHomeDocLayoutBindingImpl, which finds
 * the views.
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
import androidx.recyclerview.widget.RecyclerView;

import com.shxs.bjkc.R;

public abstract class FragmentHomeDocLayoutBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout clTip;

  @NonNull
  public final LinearLayout clTop;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final RecyclerView rvContactList;

  @NonNull
  public final TextView tvTitle;

  protected FragmentHomeDocLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout clTip, LinearLayout clTop, ImageView ivCheck, RecyclerView rvContactList,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clTip = clTip;
    this.clTop = clTop;
    this.ivCheck = ivCheck;
    this.rvContactList = rvContactList;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static FragmentHomeDocLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeDocLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentHomeDocLayoutBinding>inflateInternal(inflater,
        R.layout.fragment_home_doc_layout, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  public static FragmentHomeDocLayoutBinding bind(@NonNull View view) {
    return (FragmentHomeDocLayoutBinding) bind(DataBindingUtil.getDefaultComponent(), view,
        R.layout.fragment_home_doc_layout);
  }
}
