/*
 * Builds the profile screen binding by having mapBindings walk the inflated tree once into an
 * 18-slot array. Slot 0 is the root, slot 1 is the included title bar binding, and slots 2 to 17
 * are the views in the id table; the constructor hands these slots to the parent. The title bar is
 * the only observed field. Its changes set a dirty bit, and pending checks and lifecycle owners
 * are passed on to it. Because no variables or expressions are bound, executeBindings only clears
 * the bits and rebinds the title bar.
 */
package com.evnelia.dudu.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.callshowhkfy.ddcol.R;

public class ActivityPersonBindingImpl extends ActivityPersonBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // The size 18 matches the slot count given to mapBindings. The entry for slot 0 says the root
    // holds one include, include_title_bar, and its binding goes into slot 1.
    sIncludes = new ViewDataBinding.IncludedLayouts(18);
    sIncludes.setIncludes(0, 
        new String[] {"include_title_bar"},
        new int[] {1},
        new int[] {R.layout.include_title_bar});
    // Each id maps to its slot in the bindings array. For example, R.id.tv_logout goes to slot 16,
    // which the constructor casts to ShapeTextView and stores as tvLogout.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iv_top_bg, 2);
    sViewsWithIds.put(R.id.rl_head, 3);
    sViewsWithIds.put(R.id.iv_head, 4);
    sViewsWithIds.put(R.id.rl_nick, 5);
    sViewsWithIds.put(R.id.tv_nick_name, 6);
    sViewsWithIds.put(R.id.rl_mobile, 7);
    sViewsWithIds.put(R.id.tv_mobile, 8);
    sViewsWithIds.put(R.id.tv_id, 9);
    sViewsWithIds.put(R.id.rl_birthday, 10);
    sViewsWithIds.put(R.id.tv_birthday, 11);
    sViewsWithIds.put(R.id.rl_sex, 12);
    sViewsWithIds.put(R.id.tv_sex, 13);
    sViewsWithIds.put(R.id.rl_constellation, 14);
    sViewsWithIds.put(R.id.tv_constellation, 15);
    sViewsWithIds.put(R.id.tv_logout, 16);
    sViewsWithIds.put(R.id.tv_unregister, 17);
  }
  @NonNull
  private final RelativeLayout rootLayout;

  /**
   * Starts with every bit set, and the constructor's invalidateAll at once narrows it to 0x2. Bit
   * 0x1 marks a title bar change and bit 0x2 a full invalidation. Every later access happens under
   * the instance lock.
   */
  private long dirtyFlags = -1L;

  public ActivityPersonBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
  }
  private ActivityPersonBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The 1 is the number of observed local fields; local id 0 is the title bar, which is what
    // onFieldChange expects. The casts must follow the parent constructor's parameter order.
    super(bindingComponent, root, 1
        , (androidx.constraintlayout.utils.widget.ImageFilterView) bindings[4]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.RelativeLayout) bindings[10]
        , (android.widget.RelativeLayout) bindings[14]
        , (android.widget.LinearLayout) bindings[3]
        , (android.widget.RelativeLayout) bindings[7]
        , (android.widget.RelativeLayout) bindings[5]
        , (android.widget.RelativeLayout) bindings[12]
        , (com.evnelia.dudu.databinding.IncludeTitleBarBinding) bindings[1]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[15]
        , (android.widget.TextView) bindings[9]
        , (com.allen.library.shape.ShapeTextView) bindings[16]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[13]
        , (com.allen.library.shape.ShapeTextView) bindings[17]
        );
    this.rootLayout = (android.widget.RelativeLayout) bindings[0];
    // Clears the tag that mapBindings used to find the root, so the view no longer carries that
    // marker.
    this.rootLayout.setTag(null);
    // Registers the title bar as a child so that its changes arrive in onFieldChange with local id
    // 0.
    setContainedBinding(this.titleBar);
    // Tags the root view with this binding so the binding can be recovered from the view later.
    setRootTag(root);
    // binding invalidate all
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x2L;
    }
    // The child is invalidated too, so both bindings are refreshed on the next rebind pass.
    titleBar.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    // Checked after this binding's own flags, so a clean parent still reports pending work when
    // only the title bar is dirty.
    if (titleBar.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Nothing is stored, and every id is reported as set.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeTitleBar((com.evnelia.dudu.databinding.IncludeTitleBarBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeTitleBar(IncludeTitleBarBinding TitleBar, int fieldId) {
    // 0 is the "all fields" id
    if (fieldId == 0) {
      synchronized(this) {
              dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Forwarded so the included title bar observes the same lifecycle as this binding.
    this.titleBar.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected void executeBindings() {
      synchronized(this) {
          // The flags are cleared under the lock before the child rebinds, so a change arriving
          // during that rebind sets a fresh bit and is not lost.
          this.dirtyFlags = 0;
      }
      // Trigger child bindings
      executeBindingsOn(titleBar);
  }
}
