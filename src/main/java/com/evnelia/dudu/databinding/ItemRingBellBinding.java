/*
 * Binding holding a disc image plus top and bottom text views; all three are final non-null
 * fields. The protected constructor sets them in the order bottom text, disc image, top text,
 * after ViewDataBinding's own setup.
 */
package com.evnelia.dudu.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemRingBellBinding extends ViewDataBinding {
  @NonNull
  public final TextView bottomText;

  @NonNull
  public final ImageView discImage;

  @NonNull
  public final TextView topText;

  protected ItemRingBellBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView bottomText, ImageView discImage, TextView topText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomText = bottomText;
    this.discImage = discImage;
    this.topText = topText;
  }
}
