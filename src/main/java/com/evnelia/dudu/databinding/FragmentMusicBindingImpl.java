/*
 * Fills FragmentMusicBinding from an inflated root. A static table gives 16 view ids their slots,
 * and the resulting array slots are cast into the parent's fields, with the root ConstraintLayout
 * in slot 0. With no variables or expressions, rebinding comes down to one dirty flag that
 * invalidateAll sets, executeBindings clears and hasPendingBindings reads.
 */
package com.evnelia.dudu.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.callshowhkfy.ddcol.R;

public class FragmentMusicBindingImpl extends FragmentMusicBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Slots follow this table, not field order: for example, R.id.lyrics_view is slot 7 and
    // R.id.lyrics_view2 is slot 8.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.v_status_bar, 1);
    sViewsWithIds.put(R.id.fl_music, 2);
    sViewsWithIds.put(R.id.fl_cover, 3);
    sViewsWithIds.put(R.id.iv_cover, 4);
    sViewsWithIds.put(R.id.tv_title, 5);
    sViewsWithIds.put(R.id.tv_artist, 6);
    sViewsWithIds.put(R.id.lyrics_view, 7);
    sViewsWithIds.put(R.id.lyrics_view2, 8);
    sViewsWithIds.put(R.id.bt_model, 9);
    sViewsWithIds.put(R.id.ll_bottom, 10);
    sViewsWithIds.put(R.id.ll_ring, 11);
    sViewsWithIds.put(R.id.ll_crbt, 12);
    sViewsWithIds.put(R.id.iv_crbt, 13);
    sViewsWithIds.put(R.id.iv_crbt_ad, 14);
    sViewsWithIds.put(R.id.ll_download, 15);
    sViewsWithIds.put(R.id.iv_download_ad, 16);
  }
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  /**
   * Starts with every bit set. The constructor's invalidateAll replaces it with 1, and only
   * executeBindings brings it to 0.
   */
  private long dirtyFlags = -1L;

  public FragmentMusicBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The 17 slots are root slot 0 plus ids 1 to 16, so this count must cover the highest slot in
    // the table.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
  }
  private FragmentMusicBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The first view argument is btModel, taken from slot 9 because R.id.bt_model maps to 9. A
    // wrong slot for an ImageView would bind another ImageView with no error.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[9]
        , (android.widget.FrameLayout) bindings[3]
        , (android.widget.FrameLayout) bindings[2]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.ImageView) bindings[13]
        , (android.widget.ImageView) bindings[14]
        , (android.widget.ImageView) bindings[16]
        , (android.widget.LinearLayout) bindings[10]
        , (android.widget.LinearLayout) bindings[12]
        , (android.widget.LinearLayout) bindings[15]
        , (android.widget.LinearLayout) bindings[11]
        , (com.evnelia.dudu.ui.lyrics.LrcView) bindings[7]
        , (com.evnelia.dudu.ui.lyrics.LrcView) bindings[8]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[5]
        , (android.view.View) bindings[1]
        );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    // Stores this binding on the root view after the root's own tag has been cleared.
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
