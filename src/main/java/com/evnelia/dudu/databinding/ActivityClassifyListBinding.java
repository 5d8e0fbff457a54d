/*
 * Holds a RecyclerView, a LinearLayout named searchLayout and a nested title-bar binding for one
 * layout, each final and set once.
 */
package com.evnelia.dudu.databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ActivityClassifyListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout searchLayout;

  @NonNull
  public final IncludeTitleBarBinding toolbar;

  /**
   * Parameters run in alphabetical order of field name, and the concrete subclass must match that
   * order when it picks array slots.
   */
  protected ActivityClassifyListBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView, LinearLayout searchLayout, IncludeTitleBarBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.searchLayout = searchLayout;
    this.toolbar = toolbar;
  }
}
