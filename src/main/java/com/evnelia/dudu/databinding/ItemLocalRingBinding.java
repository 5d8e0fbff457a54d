/*
 * Exposes a local ring row's duration, singer and title text views as final fields. A concrete
 * subclass passes the three views to the protected constructor in that order, after the base
 * stores its setup values.
 */
package com.evnelia.dudu.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemLocalRingBinding extends ViewDataBinding {
  @NonNull
  public final TextView durationText;

  @NonNull
  public final TextView singerText;

  @NonNull
  public final TextView titleText;

  protected ItemLocalRingBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView durationText, TextView singerText, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.durationText = durationText;
    this.singerText = singerText;
    this.titleText = titleText;
  }
}
