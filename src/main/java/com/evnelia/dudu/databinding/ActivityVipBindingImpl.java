/*
 * Binds the layout behind ActivityVipBinding. mapBindings walks the inflated tree once and fills
 * 18 slots from an id-to-slot table plus one include, and the private constructor casts them in
 * the parent's alphabetical parameter order. No variables are declared, so invalidation, pending
 * checks, lifecycle owner and execution only touch dirtyFlags and the included title bar binding.
 * Reads and writes of dirtyFlags happen under this object's monitor.
 */
package com.evnelia.dudu.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.callshowhkfy.ddcol.R;

public class ActivityVipBindingImpl extends ActivityVipBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // The size 18 matches mapBindings: slot 0 is the root, slot 1 is the title bar binding, and
    // slots 2 to 17 hold the sixteen id-mapped views.
    sIncludes = new ViewDataBinding.IncludedLayouts(18);
    // The include belongs to the root at index 0, and its binding is stored in slot 1.
    sIncludes.setIncludes(0, new String[]{"include_title_bar"}, new int[]{1}, new int[]{R.layout.include_title_bar});
    // Each entry gives the slot a view id lands in. The casts below must use the same numbers, for
    // example tv_price in slot 12.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iv_avatar, 2);
    sViewsWithIds.put(R.id.tv_nickname, 3);
    sViewsWithIds.put(R.id.iv_vip_badge, 4);
    sViewsWithIds.put(R.id.tv_vip_status, 5);
    sViewsWithIds.put(R.id.recycler_view, 6);
    sViewsWithIds.put(R.id.ll_wechat_pay, 7);
    sViewsWithIds.put(R.id.iv_wechat_select, 8);
    sViewsWithIds.put(R.id.ll_alipay_pay, 9);
    sViewsWithIds.put(R.id.iv_alipay_select, 10);
    sViewsWithIds.put(R.id.ll_buy, 11);
    sViewsWithIds.put(R.id.tv_price, 12);
    sViewsWithIds.put(R.id.tv_discount, 13);
    sViewsWithIds.put(R.id.tv_buy, 14);
    sViewsWithIds.put(R.id.cb_agreement, 15);
    sViewsWithIds.put(R.id.tv_agreement, 16);
    sViewsWithIds.put(R.id.tv_cancel_auto_renewal, 17);
  }
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  /**
   * Starts at -1 with every bit set, so the binding reads as pending until invalidateAll stores
   * 0x2.
   */
  private long dirtyFlags = -1L;

  public ActivityVipBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Hands the 18 mapped slots to the private constructor for casting.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
  }
  private ActivityVipBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The local field count is 1. Casts run in parameter order rather than slot order: cbAgreement
    // is first but comes from slot 15, and tvVipStatus is last from slot 5.
    super(bindingComponent, root, 1
        , (cn.refactor.library.SmoothCheckBox) bindings[15]
        , (android.widget.ImageView) bindings[10]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.ImageView) bindings[8]
        , (android.widget.LinearLayout) bindings[9]
        , (android.widget.LinearLayout) bindings[11]
        , (android.widget.LinearLayout) bindings[7]
        , (androidx.recyclerview.widget.RecyclerView) bindings[6]
        , (com.evnelia.dudu.databinding.IncludeTitleBarBinding) bindings[1]
        , (android.widget.TextView) bindings[16]
        , (android.widget.TextView) bindings[14]
        , (android.widget.TextView) bindings[17]
        , (android.widget.TextView) bindings[13]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[5]
        );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Removes the tag used to find the root during mapping, before setRootTag attaches this
    // binding to the root view.
    this.rootLayout.setTag(null);
    // Registers the title bar binding as a child so that it is executed along with this one.
    setContainedBinding(this.toolbar);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 0x2 marks a full rebind. Bit 0x1 belongs to local field 0 in onFieldChange.
      dirtyFlags = 0x2L;
    }
    // Invalidates the title bar as well, so the full rebind covers the child.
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
    // This binding counts as pending when only the title bar has work, even with dirtyFlags at 0.
    if (toolbar.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Stores nothing and returns true for every variable id.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // A change in local field 0 with field id 0 sets bit 0x1 and returns true, which requests a
    // rebind. Every other case returns false.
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
    // Forwards the owner so the title bar binding uses the same lifecycle.
    toolbar.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Clears the flags first. The only work left is executing the title bar binding, since no
      // views here have expressions.
      dirtyFlags = 0;
    }
    executeBindingsOn(toolbar);
  }
}
