/*
 * Binds the home call tab layout. mapBindings walks the inflated tree once and fills an
 * eleven-slot array from the id table, and the private constructor casts the slots into the base
 * fields. Dirty flags record whether the rebind it schedules has run. The layout declares no
 * variables or observed fields, so executeBindings has nothing to set and only clears the flags.
 */
package com.evnelia.dudu.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.callshowhkfy.ddcol.R;

public class FragmentHomeTabCallBindingImpl extends FragmentHomeTabCallBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slots follow the layout order from 1 to 10; for example, the video list is at 8 and the
    // avatar list at 10.
    sViewsWithIds.put(R.id.search_bar, 1);
    sViewsWithIds.put(R.id.btn_video_classify, 2);
    sViewsWithIds.put(R.id.btn_avatar_classify, 3);
    sViewsWithIds.put(R.id.btn_tab_one, 4);
    sViewsWithIds.put(R.id.btn_tab_two, 5);
    sViewsWithIds.put(R.id.fl_ad, 6);
    sViewsWithIds.put(R.id.tv_hot_video_more, 7);
    sViewsWithIds.put(R.id.rv_video, 8);
    sViewsWithIds.put(R.id.tv_hot_avatar_more, 9);
    sViewsWithIds.put(R.id.rv_avatar, 10);
  }
  @NonNull
  private final android.widget.LinearLayout rootLayout;

  private long dirtyFlags = -1L;

  public FragmentHomeTabCallBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  private FragmentHomeTabCallBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Casts by slot in field-name order; btnAvatarClassify takes bindings[3] while
    // btnVideoClassify takes bindings[2].
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[3]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.FrameLayout) bindings[6]
        , (androidx.recyclerview.widget.RecyclerView) bindings[10]
        , (androidx.recyclerview.widget.RecyclerView) bindings[8]
        , (android.widget.LinearLayout) bindings[1]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[7]
        );
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Sets the flag and schedules executeBindings, after which hasPendingBindings returns false.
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
    // Returns true for any id without storing a value.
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
      // Clearing under the lock keeps the write consistent with hasPendingBindings and
      // invalidateAll, which take the same monitor.
      dirtyFlags = 0;
    }
  }
}
