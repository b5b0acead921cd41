/*
 * The binding of the fragment_home_apk_layout layout, as the data-binding compiler would generate
 * it, with the views used by the app tabs (ApkTabFragment, OnekeyApkTabFragment) as final fields.
 * The inflate forms go through DataBindingUtil, whose mapper checks the root tag
 * "layout/fragment_home_apk_layout_0" and creates FragmentHomeApkLayoutBindingImpl, which finds
 * the views.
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

public abstract class FragmentHomeApkLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final RecyclerView rvApkList;

  @NonNull
  public final TextView tvTitle;

  protected FragmentHomeApkLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivCheck, RecyclerView rvApkList, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCheck = ivCheck;
    this.rvApkList = rvApkList;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static FragmentHomeApkLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeApkLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentHomeApkLayoutBinding>inflateInternal(inflater,
        R.layout.fragment_home_apk_layout, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  public static FragmentHomeApkLayoutBinding bind(@NonNull View view) {
    return (FragmentHomeApkLayoutBinding) bind(DataBindingUtil.getDefaultComponent(), view,
        R.layout.fragment_home_apk_layout);
  }
}
