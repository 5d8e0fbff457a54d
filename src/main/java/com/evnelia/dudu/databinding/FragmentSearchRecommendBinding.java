/*
 * Holds three RecyclerViews and one ImageView from a single layout, each assigned once through the
 * protected constructor by a subclass that locates them in the inflated tree.
 */
package com.evnelia.dudu.databinding;

import android.view.View;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentSearchRecommendBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView discoveredRecyclerView;

  @NonNull
  public final RecyclerView historyRecyclerView;

  @NonNull
  public final ImageView refreshButton;

  @NonNull
  public final RecyclerView tagsRecyclerView;

  /**
   * The three RecyclerViews share a type, so passing them in a different order from the parameters
   * would bind the wrong list without any error.
   */
  protected FragmentSearchRecommendBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView discoveredRecyclerView, RecyclerView historyRecyclerView, ImageView refreshButton, RecyclerView tagsRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.discoveredRecyclerView = discoveredRecyclerView;
    this.historyRecyclerView = historyRecyclerView;
    this.refreshButton = refreshButton;
    this.tagsRecyclerView = tagsRecyclerView;
  }
}
