/*
 * Keeps references to four views of one layout: an ImageView, a SmartRefreshLayout from the scwang
 * refresh library, a RecyclerView and a TextView. A subclass finds them, and the protected
 * constructor stores each in a public final field.
 */
package com.evnelia.dudu.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class FragmentRingHistoryBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btModel;

  /**
   * Typed as the library's SmartRefreshLayout, so the layout must use that class at this id.
   */
  @NonNull
  public final SmartRefreshLayout fragmentSmartRefresh;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvPlay;

  protected FragmentRingHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView btModel, SmartRefreshLayout fragmentSmartRefresh, RecyclerView recyclerView, TextView tvPlay) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btModel = btModel;
    this.fragmentSmartRefresh = fragmentSmartRefresh;
    this.recyclerView = recyclerView;
    this.tvPlay = tvPlay;
  }
}
