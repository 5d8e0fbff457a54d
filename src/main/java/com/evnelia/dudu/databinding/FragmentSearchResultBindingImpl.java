/*
 * Builds FragmentSearchResultBinding from an inflated root whose top view is a LinearLayout. A
 * static table gives 11 view ids slots 1 to 11, mapBindings fills a 12-slot array, and the private
 * constructor casts each slot into a parent field. The dirty flag is the only state and records
 * whether a rebind is pending, though executeBindings has nothing to write.
 */
package com.evnelia.dudu.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.callshowhkfy.ddcol.R;

public class FragmentSearchResultBindingImpl extends FragmentSearchResultBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Each panel is followed by its own group: ring_panel is 1 with its label, icon and frame at 2
    // to 4, video_panel is 5 with its group at 6 to 8, then view_pager is 9, crbt_panel 10 and
    // third_label 11.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ring_panel, 1);
    sViewsWithIds.put(R.id.first_label, 2);
    sViewsWithIds.put(R.id.first_icon, 3);
    sViewsWithIds.put(R.id.first_frame, 4);
    sViewsWithIds.put(R.id.video_panel, 5);
    sViewsWithIds.put(R.id.second_label, 6);
    sViewsWithIds.put(R.id.second_icon, 7);
    sViewsWithIds.put(R.id.second_frame, 8);
    sViewsWithIds.put(R.id.view_pager, 9);
    sViewsWithIds.put(R.id.crbt_panel, 10);
    sViewsWithIds.put(R.id.third_label, 11);
  }
  @NonNull
  private final android.widget.LinearLayout rootLayout;

  private long dirtyFlags = -1L;

  public FragmentSearchResultBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The 12 slots are root slot 0 plus the 11 mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }
  private FragmentSearchResultBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // crbtPanel comes first in the argument list yet reads slot 10, because arguments follow field
    // order while slots follow the table.
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[10]
        , (android.view.View) bindings[4]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.TextView) bindings[2]
        , (android.widget.LinearLayout) bindings[1]
        , (android.view.View) bindings[8]
        , (android.widget.ImageView) bindings[7]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[11]
        , (android.widget.LinearLayout) bindings[5]
        , (androidx.viewpager2.widget.ViewPager2) bindings[9]
        );
    // The root here is a LinearLayout, so the layout's outer element must be one for this cast to
    // succeed.
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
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
