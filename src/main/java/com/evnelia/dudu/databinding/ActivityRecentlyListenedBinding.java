/*
 * Holds a RecyclerView named recycleView and a nested title-bar binding for one layout. Both are
 * final and must be passed by the subclass together with the root view and the observed-field
 * count.
 */
package com.evnelia.dudu.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ActivityRecentlyListenedBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final IncludeTitleBarBinding toolbar;

  protected ActivityRecentlyListenedBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recycleView, IncludeTitleBarBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recycleView = recycleView;
    this.toolbar = toolbar;
  }
}
