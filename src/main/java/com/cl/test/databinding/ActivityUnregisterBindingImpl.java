/*
 * The implementation of ActivityUnregisterBinding that the data-binding compiler would generate.
 * mapBindings collects the root (index 0, by its "layout/activity_unregister_0" tag) and the views
 * listed in sViewsWithIds by id. The layout binds no variables, so there is never anything to
 * execute.
 */
package com.cl.test.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.shxs.bjkc.R;

public class ActivityUnregisterBindingImpl extends ActivityUnregisterBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.cb_reason_four, 1);
    sViewsWithIds.put(R.id.cb_reason_one, 2);
    sViewsWithIds.put(R.id.cb_reason_three, 3);
    sViewsWithIds.put(R.id.cb_reason_two, 4);
    sViewsWithIds.put(R.id.cl_reason_four, 5);
    sViewsWithIds.put(R.id.cl_reason_one, 6);
    sViewsWithIds.put(R.id.cl_reason_three, 7);
    sViewsWithIds.put(R.id.cl_reason_two, 8);
    sViewsWithIds.put(R.id.iv_back, 9);
    sViewsWithIds.put(R.id.tv_reason_three, 10);
    sViewsWithIds.put(R.id.tv_reason_two, 11);
    sViewsWithIds.put(R.id.tv_tips_one, 12);
    sViewsWithIds.put(R.id.tv_unregister, 13);
  }

  public ActivityUnregisterBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root,
        mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }

  private ActivityUnregisterBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0, (CheckBox) bindings[1], (CheckBox) bindings[2],
        (CheckBox) bindings[3], (CheckBox) bindings[4], (LinearLayout) bindings[5],
        (LinearLayout) bindings[6], (LinearLayout) bindings[7], (LinearLayout) bindings[8],
        (ImageView) bindings[9], (TextView) bindings[10], (TextView) bindings[11],
        (TextView) bindings[12], (TextView) bindings[13]);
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
