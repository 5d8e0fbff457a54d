/*
 * Holds the four views of a fragment layout as fixed public fields: an ImageView, a TextView, a
 * RecyclerView and a SmartRefreshLayout. A subclass supplies them through the protected
 * constructor, which first lets ViewDataBinding take the root and tracked-field count.
 */
package com.evnelia.dudu.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class FragmentFavoriteRingBinding extends ViewDataBinding {
  @NonNull
  public final ImageView modelButton;

  @NonNull
  public final TextView playText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  protected FragmentFavoriteRingBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView modelButton, TextView playText, RecyclerView recyclerView, SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.modelButton = modelButton;
    this.playText = playText;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }
}
