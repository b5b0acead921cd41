/*
 * The binding of the fragment_home_audio_layout layout, as the data-binding compiler would
 * generate it, with the views used by the audio tabs (AudioTabFragment, OnekeyAudioTabFragment) as
 * final fields. The inflate forms go through DataBindingUtil, whose mapper checks the root tag
 * "layout/fragment_home_audio_layout_0" and creates FragmentHomeAudioLayoutBindingImpl, which
 * finds the views.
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

public abstract class FragmentHomeAudioLayoutBinding extends ViewDataBinding {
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

  protected FragmentHomeAudioLayoutBinding(Object _bindingComponent, View _root,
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
  public static FragmentHomeAudioLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeAudioLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentHomeAudioLayoutBinding>inflateInternal(inflater,
        R.layout.fragment_home_audio_layout, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  public static FragmentHomeAudioLayoutBinding bind(@NonNull View view) {
    return (FragmentHomeAudioLayoutBinding) bind(DataBindingUtil.getDefaultComponent(), view,
        R.layout.fragment_home_audio_layout);
  }
}
