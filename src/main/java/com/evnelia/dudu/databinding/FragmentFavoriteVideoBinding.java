/*
 * Exposes a fragment layout's SmartRefreshLayout and its RecyclerView, named videoList, as final
 * fields set once by the protected constructor after the ViewDataBinding base has been given the
 * root view.
 */
package com.evnelia.dudu.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class FragmentFavoriteVideoBinding extends ViewDataBinding {
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView videoList;

  protected FragmentFavoriteVideoBinding(Object _bindingComponent, View _root, int _localFieldCount, SmartRefreshLayout refreshLayout, RecyclerView videoList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.refreshLayout = refreshLayout;
    this.videoList = videoList;
  }
}
