/*
 * Holds the three views of a fragment layout as fixed public fields: a Banner, a RecyclerView and
 * a SmartRefreshLayout. A subclass passes them to the protected constructor, which stores them
 * after ViewDataBinding has been set up with the root and tracked-field count.
 */
package com.evnelia.dudu.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public abstract class FragmentCallVideoVpBinding extends ViewDataBinding {
  @NonNull
  public final Banner banner;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  protected FragmentCallVideoVpBinding(Object _bindingComponent, View _root, int _localFieldCount, Banner banner, RecyclerView recyclerView, SmartRefreshLayout smartRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.banner = banner;
    this.recyclerView = recyclerView;
    this.smartRefreshLayout = smartRefreshLayout;
  }
}
