/*
 * The implementation of ActivityMainBinding that the data-binding compiler would generate.
 * mapBindings collects the root (index 0, by its "layout/activity_main_0" tag) and the views
 * listed in sViewsWithIds by id. The layout binds no variables, so there is never anything to
 * execute.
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
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.shxs.bjkc.R;

public class ActivityMainBindingImpl extends ActivityMainBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.cl_pay_banner, 1);
    sViewsWithIds.put(R.id.iv_close, 2);
    sViewsWithIds.put(R.id.main_bnv, 3);
    sViewsWithIds.put(R.id.main_vp, 4);
    sViewsWithIds.put(R.id.tv_time1, 5);
    sViewsWithIds.put(R.id.tv_time2, 6);
  }

  public ActivityMainBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root,
        mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private ActivityMainBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0, (LinearLayout) bindings[1], (ImageView) bindings[2],
        (BottomNavigationView) bindings[3], (ViewPager2) bindings[4], (TextView) bindings[5],
        (TextView) bindings[6]);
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
