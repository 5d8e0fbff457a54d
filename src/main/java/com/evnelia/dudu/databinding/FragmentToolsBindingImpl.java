/*
 * Fills FragmentToolsBinding from an inflated LinearLayout root. The static table gives ten ids
 * slots 1 to 10, mapBindings fills an 11-slot array, and the private constructor casts the slots
 * into the parent's fields. The single dirty flag, set by invalidateAll and cleared by
 * executeBindings, is all the state kept, since no variables exist.
 */
package com.evnelia.dudu.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.callshowhkfy.ddcol.R;

public class FragmentToolsBindingImpl extends FragmentToolsBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Each btn_flash id is followed by an iv_ad id, so slots 2 to 9 alternate between them and
    // fl_ad ends the run at 10.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.v_status_bar, 1);
    sViewsWithIds.put(R.id.btn_flash_call, 2);
    sViewsWithIds.put(R.id.iv_ad1, 3);
    sViewsWithIds.put(R.id.btn_flash_wechat, 4);
    sViewsWithIds.put(R.id.iv_ad2, 5);
    sViewsWithIds.put(R.id.btn_flash_qq, 6);
    sViewsWithIds.put(R.id.iv_ad3, 7);
    sViewsWithIds.put(R.id.btn_flash_msg, 8);
    sViewsWithIds.put(R.id.iv_ad4, 9);
    sViewsWithIds.put(R.id.fl_ad, 10);
  }
  @NonNull
  private final android.widget.LinearLayout rootLayout;

  private long dirtyFlags = -1L;

  public FragmentToolsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The 11 slots are root slot 0 plus the ten mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  private FragmentToolsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the parent's field order, so btnFlashMsg is second but reads slot 8, and
    // btnFlashWechat is fourth but reads slot 4.
    super(bindingComponent, root, 0
        , (android.widget.FrameLayout) bindings[2]
        , (android.widget.FrameLayout) bindings[8]
        , (android.widget.FrameLayout) bindings[6]
        , (android.widget.FrameLayout) bindings[4]
        , (android.widget.FrameLayout) bindings[10]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.ImageView) bindings[7]
        , (android.widget.ImageView) bindings[9]
        , (android.view.View) bindings[1]
        );
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Sets the flag to 1, so hasPendingBindings returns true until the scheduled pass clears it.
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
