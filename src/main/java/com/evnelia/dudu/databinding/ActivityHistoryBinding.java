/*
 * Gives typed access to a FrameLayout named flContent and a nested title-bar binding, both final
 * and supplied by the subclass together with the root view and the observed-field count.
 */
package com.evnelia.dudu.databinding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityHistoryBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final IncludeTitleBarBinding toolbar;

  protected ActivityHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout flContent, IncludeTitleBarBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flContent = flContent;
    this.toolbar = toolbar;
  }
}
