/*
 * Abstract binding base that publishes a single ImageView received from the subclass constructor
 * and passes the rest of its arguments to ViewDataBinding.
 */
package com.evnelia.dudu.databinding;

import android.view.View;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemTabListSecondAvatarBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView;

  protected ItemTabListSecondAvatarBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
  }
}
