/*
 * Builds the music player binding by having mapBindings walk the inflated tree once into an
 * 18-slot array. Slot 0 is the FrameLayout root and slots 1 to 17 are the views in the id table.
 * The constructor casts each slot to its field type for the parent. There are no includes,
 * observed fields or variables, so a rebind only resets the dirty flag that invalidateAll set.
 */
package com.evnelia.dudu.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.callshowhkfy.ddcol.R;

public class ActivityPlayMusicBindingImpl extends ActivityPlayMusicBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // No include tags, so only the root slot and the id slots are filled.
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // For example, the view with id viewPager2 goes to slot 1, which the constructor casts to
    // ViewPager2 and stores as viewPager.
    sViewsWithIds.put(R.id.viewPager2, 1);
    sViewsWithIds.put(R.id.vStatusBar, 2);
    sViewsWithIds.put(R.id.ivBack, 3);
    sViewsWithIds.put(R.id.tv_ring, 4);
    sViewsWithIds.put(R.id.tv_video, 5);
    sViewsWithIds.put(R.id.iv_clock, 6);
    sViewsWithIds.put(R.id.progressBar, 7);
    sViewsWithIds.put(R.id.currentTime, 8);
    sViewsWithIds.put(R.id.endTime, 9);
    // The view with id clPlayBottom2 lands in slot 10 and becomes clPlayBottom.
    sViewsWithIds.put(R.id.clPlayBottom2, 10);
    sViewsWithIds.put(R.id.ll_favorite, 11);
    sViewsWithIds.put(R.id.ivFavorite, 12);
    sViewsWithIds.put(R.id.btModel, 13);
    sViewsWithIds.put(R.id.btPrevious, 14);
    sViewsWithIds.put(R.id.btPlay, 15);
    sViewsWithIds.put(R.id.btNext, 16);
    sViewsWithIds.put(R.id.btMenu, 17);
  }
  @NonNull
  private final FrameLayout rootLayout;

  /**
   * All bits are set until the constructor's invalidateAll narrows it to 0x1; any nonzero value
   * counts as pending.
   */
  private long dirtyFlags = -1L;

  public ActivityPlayMusicBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 18 is the root plus 17 id entries, and it must grow along with the id table.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
  }
  private ActivityPlayMusicBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Zero observed fields, matching onFieldChange, which always returns false. The casts must
    // follow the parent's parameter order.
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatImageButton) bindings[17]
        , (androidx.appcompat.widget.AppCompatImageButton) bindings[13]
        , (androidx.appcompat.widget.AppCompatImageButton) bindings[16]
        , (androidx.appcompat.widget.AppCompatImageButton) bindings[15]
        , (androidx.appcompat.widget.AppCompatImageButton) bindings[14]
        , (com.allen.library.shape.ShapeConstraintLayout) bindings[10]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
        , (android.widget.ImageView) bindings[6]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
        , (com.allen.library.shape.ShapeLinearLayout) bindings[11]
        , (androidx.appcompat.widget.AppCompatSeekBar) bindings[7]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.view.View) bindings[2]
        , (androidx.viewpager2.widget.ViewPager2) bindings[1]
        );
    this.rootLayout = (android.widget.FrameLayout) bindings[0];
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
          // Only the flag is cleared, since no expressions are bound to any view.
          this.dirtyFlags = 0;
      }
  }
}
