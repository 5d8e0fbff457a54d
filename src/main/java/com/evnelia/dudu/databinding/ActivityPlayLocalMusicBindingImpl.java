/*
 * Builds the local music player binding by having mapBindings walk the inflated tree once into a
 * 29-slot array. Slot 0 is the FrameLayout root and slots 1 to 28 are the views in the id table.
 * The constructor casts each slot to its field type for the parent. Nothing is included or
 * observed, so the only state is a dirty flag: invalidateAll sets it to 0x1 and executeBindings
 * resets it to 0 without writing to any view.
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

public class ActivityPlayLocalMusicBindingImpl extends ActivityPlayLocalMusicBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // With no include tags, mapBindings receives null and fills only the root slot and the id
    // slots.
    sIncludes = null;
    // Each value is the view's slot in the bindings array. Slot 0 is not listed because the root
    // is located by its tag, not by an id.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.vStatusBar, 1);
    sViewsWithIds.put(R.id.cl, 2);
    sViewsWithIds.put(R.id.ivBack, 3);
    sViewsWithIds.put(R.id.tv_ring, 4);
    sViewsWithIds.put(R.id.flContent, 5);
    // Two ids come from other modules' R classes instead of this app's, so the layout must use
    // those exact ids for slots 6 and 11 to be filled.
    sViewsWithIds.put(com.cssq.base.R.id.tvTitle, 6);
    sViewsWithIds.put(R.id.tvArtist, 7);
    sViewsWithIds.put(R.id.llBottom, 8);
    sViewsWithIds.put(R.id.ll_favorite, 9);
    sViewsWithIds.put(R.id.ivFavorite, 10);
    sViewsWithIds.put(com.cssq.ad.R.id.ll_download, 11);
    sViewsWithIds.put(R.id.ivDownload, 12);
    sViewsWithIds.put(R.id.ivDownloadAd, 13);
    sViewsWithIds.put(R.id.ll_crbt, 14);
    sViewsWithIds.put(R.id.ivCrbt, 15);
    sViewsWithIds.put(R.id.lyricsView, 16);
    sViewsWithIds.put(R.id.flCover, 17);
    sViewsWithIds.put(R.id.ivCover, 18);
    sViewsWithIds.put(R.id.fl_bottom, 19);
    sViewsWithIds.put(R.id.progressBar, 20);
    sViewsWithIds.put(R.id.currentTime, 21);
    sViewsWithIds.put(R.id.endTime, 22);
    // The view with id clPlayBottom2 lands in slot 23, which the constructor stores as
    // clPlayBottom.
    sViewsWithIds.put(R.id.clPlayBottom2, 23);
    sViewsWithIds.put(R.id.btModel, 24);
    sViewsWithIds.put(R.id.btPrevious, 25);
    sViewsWithIds.put(R.id.btPlay, 26);
    sViewsWithIds.put(R.id.btNext, 27);
    sViewsWithIds.put(R.id.btMenu, 28);
  }
  @NonNull
  private final FrameLayout rootLayout;

  /**
   * Every bit is set until the constructor's invalidateAll narrows it to 0x1. Either way,
   * hasPendingBindings reports true until executeBindings runs.
   */
  private long dirtyFlags = -1L;

  public ActivityPlayLocalMusicBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 29 is the root plus 28 id entries. A new id placed in slot 29 would need this raised to 30,
    // or mapBindings would have no room for it.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
  }
  private ActivityPlayLocalMusicBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The 0 observed fields matches onFieldChange, which ignores every change. The casts follow
    // the parent's parameter order; for example, bindings[28] becomes btMenu and bindings[24]
    // becomes btModel.
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatImageButton) bindings[28]
        , (androidx.appcompat.widget.AppCompatImageButton) bindings[24]
        , (androidx.appcompat.widget.AppCompatImageButton) bindings[27]
        , (androidx.appcompat.widget.AppCompatImageButton) bindings[26]
        , (androidx.appcompat.widget.AppCompatImageButton) bindings[25]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
        , (com.allen.library.shape.ShapeConstraintLayout) bindings[23]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[21]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[22]
        , (android.widget.FrameLayout) bindings[19]
        , (com.allen.library.shape.ShapeFrameLayout) bindings[5]
        , (com.allen.library.shape.ShapeFrameLayout) bindings[17]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
        , (androidx.constraintlayout.utils.widget.ImageFilterView) bindings[18]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[15]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
        , (android.widget.LinearLayout) bindings[8]
        , (com.allen.library.shape.ShapeLinearLayout) bindings[14]
        , (com.allen.library.shape.ShapeLinearLayout) bindings[11]
        , (com.allen.library.shape.ShapeLinearLayout) bindings[9]
        , (com.evnelia.dudu.ui.lyrics.LrcView) bindings[16]
        , (androidx.appcompat.widget.AppCompatSeekBar) bindings[20]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
        , (android.widget.TextView) bindings[4]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
        , (android.view.View) bindings[1]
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
        // Bit 0x1 is the only flag in use, and it just marks the binding as needing a pass.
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
    // Nothing is stored, and every id is reported as set.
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
          // Only the flag is reset; no views are written because nothing is bound.
          this.dirtyFlags = 0;
      }
  }
}
