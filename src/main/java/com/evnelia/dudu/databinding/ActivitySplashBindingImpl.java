/*
 * Binds the splash layout. mapBindings fills three slots: the root, the included loading layout
 * binding, and splashAdContainer. The layout has no variables, so the methods only keep dirtyFlags
 * and pass invalidation, pending checks, lifecycle owner and execution on to the loading binding.
 */
package com.evnelia.dudu.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.callshowhkfy.ddcol.R;

public class ActivitySplashBindingImpl extends ActivitySplashBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Slot 0 is the root FrameLayout, slot 1 is the loading binding inflated from the include, and
    // slot 2 is the id-mapped splashAdContainer.
    sIncludes = new ViewDataBinding.IncludedLayouts(3);
    sIncludes.setIncludes(0, new String[]{"include_splash_layout_loading"}, new int[]{1}, new int[]{R.layout.include_splash_layout_loading});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.splashAdContainer, 2);
  }
  @NonNull
  private final android.widget.FrameLayout rootLayout;

  /**
   * Starts at -1 so the binding reads as pending until invalidateAll sets it to 0x2.
   */
  private long dirtyFlags = -1L;

  public ActivitySplashBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private ActivitySplashBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The local field count is 1. The slot casts follow the parent's parameter order, which is
    // splashAdContainer from slot 2 and then the loading binding from slot 1.
    super(bindingComponent, root, 1
        , (android.widget.FrameLayout) bindings[2]
        , (com.evnelia.dudu.databinding.IncludeSplashLayoutLoadingBinding) bindings[1]
        );
    this.rootLayout = (android.widget.FrameLayout) bindings[0];
    // Removes the tag mapBindings used on the root, before setRootTag links this binding to the
    // root view.
    this.rootLayout.setTag(null);
    // Makes the loading binding a child, so executeBindingsOn can drive it later.
    setContainedBinding(this.splashLoading);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 0x2 means a full rebind, separate from the 0x1 bit set by onFieldChange.
      dirtyFlags = 0x2L;
    }
    // Also invalidates the loading binding, so its views are refreshed on the same pass.
    splashLoading.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    // Work that is pending only in the child still counts as pending for this binding.
    if (splashLoading.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Ignores both arguments and returns true for any variable id.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0:
        // Only the pair local field 0 and field id 0 marks bit 0x1 and returns true. Everything
        // else returns false.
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
    // The loading binding receives the same lifecycle owner as this binding.
    splashLoading.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Resets the flags, then executes the child. This binding has no views of its own to update.
      dirtyFlags = 0;
    }
    executeBindingsOn(splashLoading);
  }
}
