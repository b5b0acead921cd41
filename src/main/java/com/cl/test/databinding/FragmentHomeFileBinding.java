/*
 * The binding of the fragment_home_file layout, as the data-binding compiler would generate it,
 * with the views used by HomeFileFragment as final fields. The inflate forms go through
 * DataBindingUtil, whose mapper checks the root tag "layout/fragment_home_file_0" and creates
 * FragmentHomeFileBindingImpl, which finds the views.
 */
package com.cl.test.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.shxs.bjkc.R;
import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class FragmentHomeFileBinding extends ViewDataBinding {
  @NonNull
  public final MagicIndicator homeFileTabs;

  @NonNull
  public final ViewPager homeFileVp;

  @NonNull
  public final TextView tvReceive;

  @NonNull
  public final TextView tvSend;

  protected FragmentHomeFileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MagicIndicator homeFileTabs, ViewPager homeFileVp, TextView tvReceive, TextView tvSend) {
    super(_bindingComponent, _root, _localFieldCount);
    this.homeFileTabs = homeFileTabs;
    this.homeFileVp = homeFileVp;
    this.tvReceive = tvReceive;
    this.tvSend = tvSend;
  }

  @NonNull
  public static FragmentHomeFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentHomeFileBinding>inflateInternal(inflater,
        R.layout.fragment_home_file, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  public static FragmentHomeFileBinding bind(@NonNull View view) {
    return (FragmentHomeFileBinding) bind(DataBindingUtil.getDefaultComponent(), view,
        R.layout.fragment_home_file);
  }
}
