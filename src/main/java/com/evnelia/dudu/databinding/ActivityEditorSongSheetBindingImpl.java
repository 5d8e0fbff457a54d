/*
 * Concrete binding for a layout with an included white title bar and eight views found by id.
 * mapBindings fills a ten-slot array from the static tables, and the constructor casts each slot
 * into the parent field that matches it by parameter position. The dirty-flag methods pass
 * invalidation, pending checks, the lifecycle owner and rebinding on to the nested
 * includeTitleBar. All access to the flags happens inside synchronized blocks.
 */
package com.evnelia.dudu.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.callshowhkfy.ddcol.R;

public class ActivityEditorSongSheetBindingImpl extends ActivityEditorSongSheetBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // The ten slots are: 0 for the root, 1 for the included title bar, and 2 to 9 for the eight
    // ids listed below.
    sIncludes = new ViewDataBinding.IncludedLayouts(10);
    sIncludes.setIncludes(0, new String[]{"include_title_bar_white"}, new int[]{1}, new int[]{R.layout.include_title_bar_white});
    sViewsWithIds = new SparseIntArray();
    // Slot numbers follow the order in which the views appear in the layout, not the order of the
    // fields. For example, shape_text is the last id and takes slot 9.
    sViewsWithIds.put(R.id.v_status_bar, 2);
    sViewsWithIds.put(R.id.first_layout, 3);
    sViewsWithIds.put(R.id.filter_image, 4);
    sViewsWithIds.put(R.id.second_layout, 5);
    sViewsWithIds.put(R.id.first_text, 6);
    sViewsWithIds.put(R.id.third_layout, 7);
    sViewsWithIds.put(R.id.second_text, 8);
    sViewsWithIds.put(R.id.shape_text, 9);
  }
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  /**
   * With every bit set at first, the binding reports pending work until its first pass.
   */
  private long dirtyFlags = -1L;

  public ActivityEditorSongSheetBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The array size of 10 must cover slots 0 through 9 used in the casts below.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  private ActivityEditorSongSheetBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // There is one observed local field. Slots are remapped to alphabetical parameter order:
    // filterImage comes from slot 4 and goes first, while vStatusBar comes from slot 2 and goes
    // last.
    super(bindingComponent, root, 1
        , (android.widget.ImageView) bindings[4]
        , (android.widget.LinearLayout) bindings[3]
        , (android.widget.TextView) bindings[6]
        , (com.evnelia.dudu.databinding.IncludeTitleBarWhiteBinding) bindings[1]
        , (android.widget.LinearLayout) bindings[5]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[9]
        , (android.widget.LinearLayout) bindings[7]
        , (android.view.View) bindings[2]
        );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // The root layout's tag is cleared after mapping, before setRootTag links the binding to the
    // root view.
    this.rootLayout.setTag(null);
    // Declaring the include as contained routes its rebind requests through this parent binding.
    setContainedBinding(this.includeTitleBar);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x2 is the full-refresh bit and 0x1 is the bit onFieldChange sets; hasPendingBindings only
      // checks for any nonzero value.
      dirtyFlags = 0x2L;
    }
    includeTitleBar.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    // Pending work inside the nested title bar makes this binding pending even when its own flags
    // are clear.
    if (includeTitleBar.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // No variables are declared, so every id returns true and nothing is kept.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0:
        // Only local field 0 with field id 0 sets bit 0x1 and returns true; everything else is
        // ignored.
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
    // The nested binding gets the same lifecycle owner, so observers in both stop and start
    // together.
    includeTitleBar.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Clearing the flags before the nested pass means a change raised during it sets them again
      // instead of being dropped.
      dirtyFlags = 0;
    }
    // No expressions are bound here; the pass only runs the title bar's own pending bindings.
    executeBindingsOn(includeTitleBar);
  }
}
