/*
 * Concrete binding for a layout with an included title bar and two views found by id. The static
 * tables tell mapBindings where the include and the ids sit, and the constructor casts the
 * resulting four-slot array into the parent's fields. Invalidation, pending checks, the lifecycle
 * owner and rebinding are all passed on to the nested toolbar binding. The dirty flags are guarded
 * by the instance lock.
 */
package com.evnelia.dudu.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.callshowhkfy.ddcol.R;

public class ActivityClassifyListBindingImpl extends ActivityClassifyListBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // The four slots are: 0 for the root, 1 for the included title bar, and 2 and 3 for the search
    // layout and the recycler view from the id table.
    sIncludes = new ViewDataBinding.IncludedLayouts(4);
    sIncludes.setIncludes(0, new String[]{"include_title_bar"}, new int[]{1}, new int[]{R.layout.include_title_bar});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.search_layout, 2);
    sViewsWithIds.put(R.id.recycler_view, 3);
  }
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  /**
   * Every bit is set at first, so the binding stays pending until the first executeBindings.
   */
  private long dirtyFlags = -1L;

  public ActivityClassifyListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The size 4 must equal the highest slot index plus one, or the casts below would read past
    // the array.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private ActivityClassifyListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // There is one observed local field. Slots are reordered to the parent's parameter order:
    // recyclerView comes from slot 3 and is passed first, then searchLayout from slot 2, then the
    // toolbar from slot 1.
    super(bindingComponent, root, 1
        , (androidx.recyclerview.widget.RecyclerView) bindings[3]
        , (android.widget.LinearLayout) bindings[2]
        , (com.evnelia.dudu.databinding.IncludeTitleBarBinding) bindings[1]
        );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // The root layout's tag is cleared after mapping, and setRootTag then associates this binding
    // with the root view.
    this.rootLayout.setTag(null);
    // Marking the toolbar as contained makes its rebind requests go through this binding.
    setContainedBinding(this.toolbar);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 0x2 is the full-refresh bit and bit 0x1 comes from onFieldChange; any set bit counts
      // as pending.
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
    // A change waiting in the nested toolbar makes this binding pending too, even when its own
    // flags are zero.
    if (toolbar.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // This layout has no variables, so any id returns true with nothing stored.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0:
        // Only field id 0 on local field 0 marks bit 0x1 and asks for a rebind; every other
        // combination returns false.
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
    // The lifecycle owner is passed down so the nested toolbar observes the same owner as this
    // binding.
    toolbar.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // The flags are reset before the toolbar runs, so a change raised during that pass is kept
      // for the next one.
      dirtyFlags = 0;
    }
    // This is the only work of the pass: the toolbar's own pending bindings are executed.
    executeBindingsOn(toolbar);
  }
}
