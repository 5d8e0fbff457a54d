/*
 * Binds the set charge dialog layout by walking the inflated tree once through mapBindings, which
 * fills an array indexed by the id table. The slots are then cast into the ten fields of the base
 * class. No variables or observed fields exist, so the dirty flags only record whether the
 * scheduled executeBindings has run yet.
 */
package com.evnelia.dudu.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.callshowhkfy.ddcol.R;

public class FragmentDialogSetChargeBindingImpl extends FragmentDialogSetChargeBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Numbers follow the tab pairs in order, layout then text, with cancel and confirm last at 9
    // and 10.
    sViewsWithIds.put(R.id.tab_layout1, 1);
    sViewsWithIds.put(R.id.tab_text1, 2);
    sViewsWithIds.put(R.id.tab_layout2, 3);
    sViewsWithIds.put(R.id.tab_text2, 4);
    sViewsWithIds.put(R.id.tab_layout3, 5);
    sViewsWithIds.put(R.id.tab_text3, 6);
    sViewsWithIds.put(R.id.tab_layout4, 7);
    sViewsWithIds.put(R.id.tab_text4, 8);
    sViewsWithIds.put(R.id.cancel_button, 9);
    sViewsWithIds.put(R.id.confirm_button, 10);
  }
  @NonNull
  private final android.widget.LinearLayout rootLayout;

  private long dirtyFlags = -1L;

  public FragmentDialogSetChargeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Eleven slots: the root LinearLayout at 0 plus the ten identified views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  private FragmentDialogSetChargeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots are read out of order to match the base constructor; for example, cancelButton takes
    // bindings[9] and tabLayout1 takes bindings[1].
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[10]
        , (android.widget.LinearLayout) bindings[1]
        , (android.widget.LinearLayout) bindings[3]
        , (android.widget.LinearLayout) bindings[5]
        , (android.widget.LinearLayout) bindings[7]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[8]
        );
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    // Tags the root with this binding so the library can later find the binding from the view.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
    // Accepts any variable id and keeps nothing, since the layout declares no variables.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      dirtyFlags = 0;
    }
  }
}
