/*
 * Abstract binding base that exposes one TextView, supplied by the concrete subclass, and forwards
 * the other constructor arguments to ViewDataBinding.
 */
package com.evnelia.dudu.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemSimpleListTextBinding extends ViewDataBinding {
  @NonNull
  public final TextView textView;

  protected ItemSimpleListTextBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textView = textView;
  }
}
