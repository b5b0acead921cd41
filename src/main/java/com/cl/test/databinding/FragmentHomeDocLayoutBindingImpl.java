/*
 * The implementation of FragmentHomeDocLayoutBinding that the data-binding compiler would
 * generate. mapBindings collects the root (index 0, by its "layout/fragment_home_doc_layout_0"
 * tag) and the views listed in sViewsWithIds by id. The layout binds no variables, so there is
 * never anything to execute.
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
import androidx.recyclerview.widget.RecyclerView;

import com.shxs.bjkc.R;

public class FragmentHomeDocLayoutBindingImpl extends FragmentHomeDocLayoutBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.cl_tip, 1);
    sViewsWithIds.put(R.id.cl_top, 2);
    sViewsWithIds.put(R.id.iv_check, 3);
    sViewsWithIds.put(R.id.rv_contact_list, 4);
    sViewsWithIds.put(R.id.tv_title, 5);
  }

  public FragmentHomeDocLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root,
        mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private FragmentHomeDocLayoutBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0, (FrameLayout) bindings[1], (LinearLayout) bindings[2],
        (ImageView) bindings[3], (RecyclerView) bindings[4], (TextView) bindings[5]);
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
