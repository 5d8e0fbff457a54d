/*
 * Binding without child view fields; its constructor only passes component, root and local field
 * count on to ViewDataBinding.
 */
package com.evnelia.dudu.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemSongSheetBinding extends ViewDataBinding {
  protected ItemSongSheetBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
