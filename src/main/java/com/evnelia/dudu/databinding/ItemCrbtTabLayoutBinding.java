/*
 * Exposes a tab item's indicator and name text views as final fields; a concrete subclass passes
 * both to the protected constructor after ViewDataBinding stores the component and root.
 */
package com.evnelia.dudu.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemCrbtTabLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvIndicator;

  @NonNull
  public final TextView tvName;

  protected ItemCrbtTabLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvIndicator, TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvIndicator = tvIndicator;
    this.tvName = tvName;
  }
}
