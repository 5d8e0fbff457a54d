/*
 * Exposes a single FrameLayout named contentFrame, set once in the constructor after the base
 * class receives the root view and the observed-field count.
 */
package com.evnelia.dudu.databinding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityMineBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout contentFrame;

  protected ActivityMineBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout contentFrame) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentFrame = contentFrame;
  }
}
