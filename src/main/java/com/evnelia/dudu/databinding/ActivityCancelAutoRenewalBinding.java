/*
 * Exposes a single field, the nested binding of an included title bar, which is the only part of
 * this layout reached through the binding.
 */
package com.evnelia.dudu.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityCancelAutoRenewalBinding extends ViewDataBinding {
  @NonNull
  public final IncludeTitleBarBinding toolbar;

  protected ActivityCancelAutoRenewalBinding(Object _bindingComponent, View _root, int _localFieldCount, IncludeTitleBarBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
  }
}
