/*
 * Holds typed references to an item's image and music name text; the protected constructor stores
 * both after ViewDataBinding keeps the component, root and local field count.
 */
package com.evnelia.dudu.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemHomeTabCallLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView musicNameText;

  protected ItemHomeTabCallLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imageView, TextView musicNameText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.musicNameText = musicNameText;
  }
}
