/*
 * Binds the set ring dialog layout. mapBindings fills a fifteen-slot array from the id table, the
 * private constructor casts each slot into the matching base field, and the inherited rebind
 * machinery later calls executeBindings. Because the layout has no variables or observed fields,
 * binding work consists only of clearing the dirty flags.
 */
package com.evnelia.dudu.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.callshowhkfy.ddcol.R;

public class FragmentDialogSetRingBindingImpl extends FragmentDialogSetRingBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Each option row takes three consecutive slots (layout, icon, then text), so option two spans
    // 4 to 6; reset uses 10 and 11, the ad image 12, and the buttons 13 and 14.
    sViewsWithIds.put(R.id.option_one_layout, 1);
    sViewsWithIds.put(R.id.option_one_icon, 2);
    sViewsWithIds.put(R.id.option_one_text, 3);
    sViewsWithIds.put(R.id.option_two_layout, 4);
    sViewsWithIds.put(R.id.option_two_icon, 5);
    sViewsWithIds.put(R.id.option_two_text, 6);
    sViewsWithIds.put(R.id.option_three_layout, 7);
    sViewsWithIds.put(R.id.option_three_icon, 8);
    sViewsWithIds.put(R.id.option_three_text, 9);
    sViewsWithIds.put(R.id.reset_layout, 10);
    sViewsWithIds.put(R.id.reset_text, 11);
    sViewsWithIds.put(R.id.iv_ad, 12);
    sViewsWithIds.put(R.id.cancel_button, 13);
    sViewsWithIds.put(R.id.confirm_button, 14);
  }
  @NonNull
  private final android.widget.LinearLayout rootLayout;

  /**
   * All bits are set at start, so hasPendingBindings reports true even before invalidateAll runs.
   */
  private long dirtyFlags = -1L;

  public FragmentDialogSetRingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
  }
  private FragmentDialogSetRingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot picks mirror the base constructor's field-name order; for example, optionThreeIcon
    // reads bindings[8], not the slot right after optionOneText.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[13]
        , (android.widget.TextView) bindings[14]
        , (android.widget.ImageView) bindings[12]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.LinearLayout) bindings[1]
        , (android.widget.TextView) bindings[3]
        , (android.widget.ImageView) bindings[8]
        , (android.widget.LinearLayout) bindings[7]
        , (android.widget.TextView) bindings[9]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.LinearLayout) bindings[4]
        , (android.widget.TextView) bindings[6]
        , (android.widget.LinearLayout) bindings[10]
        , (android.widget.TextView) bindings[11]
        );
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Requests the first rebind; hasPendingBindings turns false once executeBindings has run.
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
      // Any nonzero value, including the initial -1, counts as pending.
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing is observed, so no field change ever triggers a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      dirtyFlags = 0;
    }
  }
}
