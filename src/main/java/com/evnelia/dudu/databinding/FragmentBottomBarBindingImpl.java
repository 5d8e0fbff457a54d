/*
 * Binds the bar layout. mapBindings fills 8 slots, the root plus seven id-mapped views, with no
 * includes, and the constructor casts them into the parent's fields. There are no variables, no
 * observed fields and no child bindings, so the methods only set and clear dirtyFlags.
 */
package com.evnelia.dudu.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.callshowhkfy.ddcol.R;

public class FragmentBottomBarBindingImpl extends FragmentBottomBarBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // The layout has no include tags, so there is no include table and only the id-to-slot map is
    // used.
    sIncludes = null;
    // Slots 1 to 7 hold the id-mapped views, and slot 0 is left for the root. The constructor's
    // casts depend on these numbers.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.filter_icon, 1);
    sViewsWithIds.put(R.id.label, 2);
    sViewsWithIds.put(R.id.hint_text, 3);
    sViewsWithIds.put(R.id.second_icon, 4);
    sViewsWithIds.put(R.id.third_icon, 5);
    sViewsWithIds.put(R.id.bt_download, 6);
    sViewsWithIds.put(R.id.iv_download_ad, 7);
  }
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  /**
   * Starts at -1 so the binding reads as pending until invalidateAll sets it to 0x1.
   */
  private long dirtyFlags = -1L;

  public FragmentBottomBarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The count 8 covers the root at slot 0 plus the seven mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private FragmentBottomBarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The local field count is 0 because nothing is observed. Casts follow the alphabetical
    // parameter order: btDownload comes first, from slot 6.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[6]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[3]
        , (android.widget.ImageView) bindings[7]
        , (android.widget.TextView) bindings[2]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.ImageView) bindings[5]
        );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Removes the tag that mapBindings used on the root, before setRootTag links this binding to
    // the root view.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Here 0x1 is the only flag, since no field bits are needed, and it marks a full rebind.
      dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // No child bindings exist, so pending depends only on dirtyFlags being nonzero.
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Ignores the id and value and reports true for any variable id.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Always false, since there are no observed fields that could request a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Clearing the flags is the whole pass, because the layout has no expressions or children to
      // execute.
      dirtyFlags = 0;
    }
  }
}
