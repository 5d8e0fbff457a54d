/*
 * Concrete binding for a layout with no data variables and no includes. A static id table maps ten
 * view ids to array slots, mapBindings fills an 11-entry array from the view tree, and the
 * constructor hands the slots to the parent in the parent's parameter order. Only one refresh bit
 * is tracked, so executeBindings has nothing to apply beyond clearing it.
 */
package com.evnelia.dudu.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.callshowhkfy.ddcol.R;

public class ActivityCheckPermissionBindingImpl extends ActivityCheckPermissionBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // With no included layouts, mapBindings needs only the id table.
    sIncludes = null;
    // Each id gets its own slot from 1 to 10; slot 0 is kept for the root layout, which is why the
    // array size below is 11.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.cl_permissions, 1);
    sViewsWithIds.put(R.id.iv_permissions, 2);
    sViewsWithIds.put(R.id.cl_float_window, 3);
    sViewsWithIds.put(R.id.iv_float_window, 4);
    sViewsWithIds.put(R.id.cl_system_settings, 5);
    sViewsWithIds.put(R.id.iv_system_settings, 6);
    sViewsWithIds.put(R.id.fl_lockscreen, 7);
    sViewsWithIds.put(R.id.cl_background_popup, 8);
    sViewsWithIds.put(R.id.iv_background_popup, 9);
    sViewsWithIds.put(R.id.cl_auto_start, 10);
  }
  @NonNull
  private final android.widget.LinearLayout rootLayout;

  /**
   * Starting at all bits set keeps hasPendingBindings true until the first pass clears it.
   */
  private long dirtyFlags = -1L;

  public ActivityCheckPermissionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  private ActivityCheckPermissionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // There are zero observed local fields. The slots are reordered to match the parent's
    // alphabetical list: clAutoStart, mapped to slot 10, is passed first, and clPermissions, from
    // slot 1, is fourth.
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
        , (android.widget.FrameLayout) bindings[7]
        , (android.widget.ImageView) bindings[9]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.ImageView) bindings[6]
        );
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    // The root layout's tag is cleared after mapping, before setRootTag links this binding to the
    // root view.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 0x1 is the only bit this class uses; it stands for a full refresh.
      dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // No variables exist for this layout, so any id is reported as set and nothing is stored.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With no observed fields, every change notification is ignored.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Nothing is bound from data here, so clearing the flag under the lock is the whole pass.
      dirtyFlags = 0;
    }
  }
}
