/*
 * Binding with no child view fields; its constructor only forwards component, root and local field
 * count to ViewDataBinding.
 */
package com.evnelia.dudu.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemHistoryRingBinding extends ViewDataBinding {
  protected ItemHistoryRingBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
