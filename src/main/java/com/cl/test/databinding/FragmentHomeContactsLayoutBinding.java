/*
 * The binding of the fragment_home_contacts_layout layout, as the data-binding compiler would
 * generate it, with the views used by the contact tabs (ContactsTabFragment,
 * OnekeyContactsTabFragment) as final fields. The inflate forms go through DataBindingUtil, whose
 * mapper checks the root tag "layout/fragment_home_contacts_layout_0" and creates
 * FragmentHomeContactsLayoutBindingImpl, which finds the views.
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

public abstract class FragmentHomeContactsLayoutBinding extends ViewDataBinding {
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

  protected FragmentHomeContactsLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout clTip, LinearLayout clTop, ImageView ivCheck,
      RecyclerView rvContactList, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clTip = clTip;
    this.clTop = clTop;
    this.ivCheck = ivCheck;
    this.rvContactList = rvContactList;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static FragmentHomeContactsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeContactsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentHomeContactsLayoutBinding>inflateInternal(inflater,
        R.layout.fragment_home_contacts_layout, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  public static FragmentHomeContactsLayoutBinding bind(@NonNull View view) {
    return (FragmentHomeContactsLayoutBinding) bind(DataBindingUtil.getDefaultComponent(), view,
        R.layout.fragment_home_contacts_layout);
  }
}
