/*
 * The binding of the fragment_home layout, as the data-binding compiler would generate it, with
 * the views used by HomeFragment as final fields. The inflate forms go through DataBindingUtil,
 * whose mapper checks the root tag "layout/fragment_home_0" and creates FragmentHomeBindingImpl,
 * which finds the views.
 */
package com.cl.test.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.shxs.bjkc.R;

public abstract class FragmentHomeBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout clBannerAd;

  @NonNull
  public final TextView ivReceive;

  @NonNull
  public final TextView ivSend;

  protected FragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout clBannerAd, TextView ivReceive, TextView ivSend) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clBannerAd = clBannerAd;
    this.ivReceive = ivReceive;
    this.ivSend = ivSend;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater,
        R.layout.fragment_home, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  public static FragmentHomeBinding bind(@NonNull View view) {
    return (FragmentHomeBinding) bind(DataBindingUtil.getDefaultComponent(), view,
        R.layout.fragment_home);
  }
}
