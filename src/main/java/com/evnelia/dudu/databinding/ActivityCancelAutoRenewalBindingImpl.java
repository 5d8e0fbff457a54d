/*
 * Concrete binding for a layout whose only bound piece is an included title bar. The static tables
 * tell mapBindings where the include sits, and the constructor casts the mapped array into fields.
 * The dirty-flag methods pass invalidation, pending checks, the lifecycle owner and rebinding on
 * to the nested toolbar binding. Dirty flags are read and written only under the instance lock.
 */
package com.evnelia.dudu.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.callshowhkfy.ddcol.R;

public class ActivityCancelAutoRenewalBindingImpl extends ActivityCancelAutoRenewalBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // There are two slots in the mapped array: slot 0 is the root layout and slot 1 is the
    // included title bar, registered under the root (index 0) together with its layout resource.
    sIncludes = new ViewDataBinding.IncludedLayouts(2);
    sIncludes.setIncludes(0, new String[]{"include_title_bar"}, new int[]{1}, new int[]{R.layout.include_title_bar});
    sViewsWithIds = null;
  }
  @NonNull
  private final android.widget.LinearLayout rootLayout;

  /**
   * Starting with every bit set makes the binding count as pending until the first executeBindings
   * clears it.
   */
  private long dirtyFlags = -1L;

  public ActivityCancelAutoRenewalBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks the view tree once and fills an array of 2 entries, matching the include
    // table above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private ActivityCancelAutoRenewalBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 1 is the number of observed local fields; onFieldChange reacts only to local field 0.
    super(bindingComponent, root, 1
        , (com.evnelia.dudu.databinding.IncludeTitleBarBinding) bindings[1]
        );
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    // The root layout's tag is cleared after mapping, and setRootTag then ties this binding to the
    // root view.
    this.rootLayout.setTag(null);
    // Registering the toolbar as contained routes its rebind requests through this binding.
    setContainedBinding(this.toolbar);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 0x2 marks a full refresh, and bit 0x1 is the one onFieldChange sets; either bit alone
      // makes hasPendingBindings return true.
      dirtyFlags = 0x2L;
    }
    toolbar.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    // Even with no local flags set, a pending change in the nested toolbar still counts as pending
    // here.
    if (toolbar.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // The layout declares no variables, so every id is accepted and true is returned without
    // storing anything.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0:
        // Only field id 0 on local field 0 sets bit 0x1 and returns true; any other id returns
        // false and schedules nothing.
        if (fieldId == 0) {
          synchronized(this) {
            dirtyFlags |= 0x1L;
          }
          return true;
        }
        return false;
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    toolbar.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Flags are cleared first, under the lock, so a change that arrives during the toolbar pass
      // sets them again rather than being lost.
      dirtyFlags = 0;
    }
    // This binding has no expressions of its own; it only runs whatever the nested toolbar has
    // pending.
    executeBindingsOn(toolbar);
  }
}
