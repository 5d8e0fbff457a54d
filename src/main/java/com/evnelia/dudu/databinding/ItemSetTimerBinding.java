/*
 * Holds a timer row's ivNext image and tvName text as final fields; a concrete subclass passes
 * both to the protected constructor after the base setup runs.
 */
package com.evnelia.dudu.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemSetTimerBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final TextView tvName;

  protected ItemSetTimerBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivNext, TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivNext = ivNext;
    this.tvName = tvName;
  }
}
