/*
 * Builds a FragmentMineBinding from an inflated root. The static table gives each view id a slot,
 * mapBindings walks the tree once to fill a 26-slot array, and the private constructor casts each
 * slot into the parent's fields. The layout binds no variables or expressions, so the rebind cycle
 * tracks only one dirty flag: invalidateAll sets it and asks for a rebind, executeBindings clears
 * it, and hasPendingBindings reports it.
 */
package com.evnelia.dudu.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.callshowhkfy.ddcol.R;

public class FragmentMineBindingImpl extends FragmentMineBinding {

  /**
   * Null because no included layouts take part in the mapping.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Keys are view ids and values are slots in the bindings array. Slot 0 holds the root, so
    // numbering starts at 1.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.v_status_bar, 1);
    sViewsWithIds.put(R.id.iv_avatar, 2);
    sViewsWithIds.put(R.id.tv_edit_avatar, 3);
    sViewsWithIds.put(R.id.ll_nick_name, 4);
    sViewsWithIds.put(R.id.tv_nick_name, 5);
    sViewsWithIds.put(R.id.ll_vip, 6);
    sViewsWithIds.put(R.id.tv_vip_title, 7);
    sViewsWithIds.put(R.id.tv_vip_tag, 8);
    sViewsWithIds.put(R.id.iv_forever_vip, 9);
    sViewsWithIds.put(R.id.tv_vip_status, 10);
    sViewsWithIds.put(R.id.tv_vip_desc, 11);
    sViewsWithIds.put(R.id.tv_member_free_time, 12);
    sViewsWithIds.put(R.id.tv_open_vip, 13);
    sViewsWithIds.put(R.id.ll_favorite_audio, 14);
    sViewsWithIds.put(R.id.ll_favorite_video, 15);
    sViewsWithIds.put(R.id.ll_download_ring, 16);
    sViewsWithIds.put(R.id.ll_card, 17);
    sViewsWithIds.put(R.id.ll_adolescent_mode, 18);
    sViewsWithIds.put(R.id.switch_adolescent_mode, 19);
    sViewsWithIds.put(R.id.ll_license, 20);
    sViewsWithIds.put(R.id.ll_set, 21);
    sViewsWithIds.put(R.id.ll_feedback, 22);
    sViewsWithIds.put(R.id.fl_ad_container, 23);
    sViewsWithIds.put(R.id.tv_icp, 24);
    sViewsWithIds.put(R.id.tv_recent, 25);
  }
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  /**
   * Starts with every bit set, and the constructor's invalidateAll replaces it with 1, so a fresh
   * binding reports pending work until executeBindings runs.
   */
  private long dirtyFlags = -1L;

  public FragmentMineBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The count 26 is root slot 0 plus the 25 ids numbered 1 to 25. Adding an id needs both a
    // table entry and a larger count.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
  }
  private FragmentMineBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Passes 0 observed fields. Each cast must match the slot the table gives its id: for example,
    // flAdContainer takes bindings[23] because R.id.fl_ad_container maps to 23.
    super(bindingComponent, root, 0
        , (android.widget.FrameLayout) bindings[23]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.ImageView) bindings[9]
        , (android.widget.LinearLayout) bindings[18]
        , (android.widget.LinearLayout) bindings[17]
        , (android.widget.LinearLayout) bindings[16]
        , (android.widget.LinearLayout) bindings[14]
        , (android.widget.LinearLayout) bindings[15]
        , (android.widget.LinearLayout) bindings[22]
        , (android.widget.LinearLayout) bindings[20]
        , (android.widget.LinearLayout) bindings[4]
        , (android.widget.LinearLayout) bindings[21]
        , (android.widget.LinearLayout) bindings[6]
        , (android.widget.Switch) bindings[19]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[24]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[13]
        , (android.widget.TextView) bindings[25]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[7]
        , (android.view.View) bindings[1]
        );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clears the layout tag left on the root, then setRootTag attaches this binding to the root so
    // it can be found from the view.
    this.rootLayout.setTag(null);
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
    // No variable field exists here, so nothing is stored and any id yields true.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The local field count is 0, so there is no observable to react to.
    return false;
  }

  @Override
  protected void executeBindings() {
    // Only resets the flag that hasPendingBindings checks; no view is written.
    synchronized(this) {
      dirtyFlags = 0;
    }
  }
}
