/*
 * Binds the settings layout. The public constructor walks the inflated view tree once through
 * mapBindings, guided by a table from view id to array slot, and passes the typed slots to the
 * abstract parent. The layout declares no variables, so the only binding work is forwarding
 * invalidation, pending checks, lifecycle owner and execution to the included title bar binding.
 * dirtyFlags is read and written under this object's monitor and decides what hasPendingBindings
 * reports.
 */
package com.evnelia.dudu.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.callshowhkfy.ddcol.R;

public class ActivitySetBindingImpl extends ActivitySetBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // The size 13 matches the count given to mapBindings. Slot 0 is the root, slot 1 is the title
    // bar binding, and slots 2 to 12 are the id-mapped views.
    sIncludes = new ViewDataBinding.IncludedLayouts(13);
    // The include sits under slot 0 (the root), and its binding is stored in slot 1, inflated from
    // the title bar layout.
    sIncludes.setIncludes(0, new String[]{"include_title_bar"}, new int[]{1}, new int[]{R.layout.include_title_bar});
    // Each entry maps a view id to its slot in the bindings array. The constructor reads the slots
    // back by these numbers, so a change here must be matched in the casts below.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ll_person, 2);
    sViewsWithIds.put(R.id.rl_clear_cache, 3);
    sViewsWithIds.put(R.id.rl_cd_sound, 4);
    sViewsWithIds.put(R.id.sw_cd_sound, 5);
    sViewsWithIds.put(R.id.rl_play_continuously, 6);
    sViewsWithIds.put(R.id.sw_play_continuously, 7);
    sViewsWithIds.put(R.id.rl_timed_stop, 8);
    sViewsWithIds.put(R.id.sw_timed_stop, 9);
    sViewsWithIds.put(R.id.rl_about, 10);
    sViewsWithIds.put(R.id.tv_logout, 11);
    sViewsWithIds.put(R.id.tv_unregister, 12);
  }
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  /**
   * Starts at -1, with all bits set, so the binding counts as pending until the constructor's
   * invalidateAll replaces the value with 0x2.
   */
  private long dirtyFlags = -1L;

  public ActivitySetBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }
  private ActivitySetBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The third argument, 1, is the local field count. Slots are cast in the parent's alphabetical
    // parameter order, not in slot order: rlAbout comes from slot 10 but is the second view
    // passed.
    super(bindingComponent, root, 1
        , (android.widget.LinearLayout) bindings[2]
        , (android.widget.RelativeLayout) bindings[10]
        , (android.widget.RelativeLayout) bindings[4]
        , (android.widget.RelativeLayout) bindings[3]
        , (android.widget.RelativeLayout) bindings[6]
        , (android.widget.RelativeLayout) bindings[8]
        , (android.widget.Switch) bindings[5]
        , (android.widget.Switch) bindings[7]
        , (android.widget.Switch) bindings[9]
        , (com.evnelia.dudu.databinding.IncludeTitleBarBinding) bindings[1]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[12]
        );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clears the tag that marked the root for mapBindings, before setRootTag attaches this binding
    // to the root view.
    this.rootLayout.setTag(null);
    // Registers the title bar binding as a child so that it is executed together with this
    // binding.
    setContainedBinding(this.toolbar);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Sets bit 0x2 to mark a full rebind. Bit 0x1 is the one onFieldChange sets for local field
      // 0.
      dirtyFlags = 0x2L;
    }
    // Invalidates the child as well, so a full rebind also reaches the title bar.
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
    // Reports true when only the title bar has work, even if this binding's own flags are 0.
    if (toolbar.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Stores nothing and returns true for any variable id.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only local field 0 with field id 0 sets bit 0x1 and returns true to ask for a rebind. Every
    // other combination reports no change.
    switch (localFieldId) {
      case 0:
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
    // Gives the title bar binding the same lifecycle owner as the parent binding.
    toolbar.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Clears the flags first. No views are bound here, so the only remaining work is executing
      // the title bar binding.
      dirtyFlags = 0;
    }
    executeBindingsOn(toolbar);
  }
}
