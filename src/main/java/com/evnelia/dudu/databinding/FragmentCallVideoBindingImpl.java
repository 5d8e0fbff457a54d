/*
 * Binds the call video fragment layout. The static id table tells ViewDataBinding.mapBindings
 * which array slot each identified view lands in, and the private constructor casts those slots
 * into the base class fields. Dirty flags track whether a rebind is still pending. The layout has
 * no variables or observed fields, so executeBindings only clears the flags.
 */
package com.evnelia.dudu.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.callshowhkfy.ddcol.R;

public class FragmentCallVideoBindingImpl extends FragmentCallVideoBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Slot numbers start at 1 because mapBindings puts the root view in slot 0; for example, the
    // view with id tv_quote is stored at bindings[5] and becomes tvQuote.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iv_header, 1);
    sViewsWithIds.put(R.id.v_status_bar, 2);
    sViewsWithIds.put(R.id.tv_title, 3);
    sViewsWithIds.put(R.id.tv_subtitle, 4);
    sViewsWithIds.put(R.id.tv_quote, 5);
    sViewsWithIds.put(R.id.tv_quote_en, 6);
    sViewsWithIds.put(R.id.rv_tab, 7);
    sViewsWithIds.put(R.id.view_pager, 8);
  }
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  /**
   * Starts with every bit set, so the binding counts as pending before the first invalidateAll.
   */
  private long dirtyFlags = -1L;

  public FragmentCallVideoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Nine slots: the root plus the eight identified views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private FragmentCallVideoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (androidx.recyclerview.widget.RecyclerView) bindings[7]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[3]
        , (android.view.View) bindings[2]
        , (androidx.viewpager2.widget.ViewPager2) bindings[8]
        );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Marks the binding dirty and schedules the first pass through executeBindings.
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
