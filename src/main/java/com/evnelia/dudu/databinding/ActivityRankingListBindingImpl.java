/*
 * Builds the ranking list binding by having mapBindings walk the inflated tree once into a 7-slot
 * array. Slot 0 is the ConstraintLayout root and slots 1 to 6 are the views in the id table. The
 * constructor casts each slot to its field type for the parent. Nothing is included or observed,
 * so the only state is a dirty flag that invalidateAll sets and executeBindings clears.
 */
package com.evnelia.dudu.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.callshowhkfy.ddcol.R;

public class ActivityRankingListBindingImpl extends ActivityRankingListBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.v_status_bar, 1);
    sViewsWithIds.put(R.id.iv_top_bg, 2);
    sViewsWithIds.put(R.id.iv_back, 3);
    // This id comes from another module's R class, so the layout must use that exact id for slot 4
    // to be filled.
    sViewsWithIds.put(com.cssq.ad.R.id.tv_title, 4);
    sViewsWithIds.put(R.id.fragment_smart_refresh, 5);
    sViewsWithIds.put(R.id.recycle_view, 6);
  }
  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * All bits are set until the constructor's invalidateAll narrows it to 0x1.
   */
  private long dirtyFlags = -1L;

  public ActivityRankingListBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 7 is the root plus six id entries.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private ActivityRankingListBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Zero observed fields; for example, bindings[5] is cast to SmartRefreshLayout and stored as
    // fragmentSmartRefresh.
    super(bindingComponent, root, 0
        , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[5]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
        , (android.widget.ImageView) bindings[2]
        , (androidx.recyclerview.widget.RecyclerView) bindings[6]
        , (android.widget.TextView) bindings[4]
        , (android.view.View) bindings[1]
        );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clears the tag that mapBindings used to locate the root.
    this.rootLayout.setTag(null);
    // Tags the root view with this binding so the binding can be recovered from the view later.
    setRootTag(root);
    // binding invalidate all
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
    // Nothing is stored, and every id is reported as set.
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
      synchronized(this) {
          // Only the flag is reset, since no views are bound to expressions.
          this.dirtyFlags = 0;
      }
  }
}
