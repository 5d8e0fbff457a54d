/*
 * Keeps a LinearLayout, a RecyclerView and a SmartRefreshLayout from one layout. A subclass finds
 * them, and the protected constructor stores each in a final field.
 */
package com.evnelia.dudu.databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class FragmentWallpaperVideoBinding extends ViewDataBinding {
  /**
   * Nothing here changes its visibility; showing or hiding it is up to callers.
   */
  @NonNull
  public final LinearLayout nullDataView;

  @NonNull
  public final RecyclerView recyclerList;

  @NonNull
  public final SmartRefreshLayout smartRefresh;

  protected FragmentWallpaperVideoBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout nullDataView, RecyclerView recyclerList, SmartRefreshLayout smartRefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nullDataView = nullDataView;
    this.recyclerList = recyclerList;
    this.smartRefresh = smartRefresh;
  }
}
