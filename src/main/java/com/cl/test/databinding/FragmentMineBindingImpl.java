/*
 * The implementation of FragmentMineBinding that the data-binding compiler would generate.
 * mapBindings collects the root (index 0, by its "layout/fragment_mine_0" tag) and the views
 * listed in sViewsWithIds by id. The layout binds no variables, so there is never anything to
 * execute.
 */
package com.cl.test.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.shxs.bjkc.R;

public class FragmentMineBindingImpl extends FragmentMineBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.cl_banner_ad, 1);
    sViewsWithIds.put(R.id.cl_fankui, 2);
    sViewsWithIds.put(R.id.cl_kefu, 3);
    sViewsWithIds.put(R.id.cl_login, 4);
    sViewsWithIds.put(R.id.cl_privacy_protocal, 5);
    sViewsWithIds.put(R.id.cl_user_protocal, 6);
    sViewsWithIds.put(R.id.cl_zhuxiao, 7);
    sViewsWithIds.put(R.id.iv_logo, 8);
    sViewsWithIds.put(R.id.iv_vip, 9);
    sViewsWithIds.put(R.id.iv_vip_content, 10);
    sViewsWithIds.put(R.id.iv_vip_go_open, 11);
    sViewsWithIds.put(R.id.iv_vip_tag, 12);
    sViewsWithIds.put(R.id.nick_name, 13);
    sViewsWithIds.put(R.id.tv_desc, 14);
  }

  public FragmentMineBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root,
        mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
  }

  private FragmentMineBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0, (FrameLayout) bindings[1], (LinearLayout) bindings[2],
        (LinearLayout) bindings[3], (LinearLayout) bindings[4], (LinearLayout) bindings[5],
        (LinearLayout) bindings[6], (LinearLayout) bindings[7], (ImageView) bindings[8],
        (ImageView) bindings[9], (TextView) bindings[10], (ImageView) bindings[11],
        (ImageView) bindings[12], (TextView) bindings[13], (TextView) bindings[14]);
    // The layout tag has served its purpose; the binding is kept under the root's binding tag
    root.setTag(null);
    setRootTag(root);
  }

  @Override
  public void invalidateAll() {
  }

  @Override
  public boolean hasPendingBindings() {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
  }
}
