/*
 * Gives typed access to a RecyclerView and a nested title-bar binding for one layout. Both are
 * final and must be supplied by the subclass constructor, along with the root view and
 * observed-field count that go to the base class.
 */
package com.evnelia.dudu.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ActivityCardBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final IncludeTitleBarBinding toolbar;

  protected ActivityCardBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView, IncludeTitleBarBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }
}
