/*
 * The implementation of ActivityVipRechargeBinding that the data-binding compiler would generate.
 * mapBindings collects the root (index 0, by its "layout/activity_vip_recharge_0" tag) and the
 * views listed in sViewsWithIds by id. The layout binds no variables, so there is never anything
 * to execute.
 */
package com.cl.test.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cl.test.widget.ScrollTextView;
import com.shxs.bjkc.R;

public class ActivityVipRechargeBindingImpl extends ActivityVipRechargeBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iv_back, 1);
    sViewsWithIds.put(R.id.iv_check_ali, 2);
    sViewsWithIds.put(R.id.iv_check_wx, 3);
    sViewsWithIds.put(R.id.ll_ali_pay, 4);
    sViewsWithIds.put(R.id.ll_wx_pay, 5);
    sViewsWithIds.put(R.id.rv_list, 6);
    sViewsWithIds.put(R.id.tv_banner, 7);
    sViewsWithIds.put(R.id.tv_pay, 8);
    sViewsWithIds.put(R.id.tv_protocal, 9);
  }

  public ActivityVipRechargeBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root,
        mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private ActivityVipRechargeBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0, (ImageView) bindings[1], (ImageView) bindings[2],
        (ImageView) bindings[3], (LinearLayout) bindings[4], (LinearLayout) bindings[5],
        (RecyclerView) bindings[6], (ScrollTextView) bindings[7], (TextView) bindings[8],
        (TextView) bindings[9]);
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
