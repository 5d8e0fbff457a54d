/*
 * Holds a home tab item's indicator text and name text as final non-null fields, set once by the
 * protected constructor that a concrete binding calls.
 */
package com.evnelia.dudu.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemHomeTabLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView indicatorText;

  @NonNull
  public final TextView tvName;

  protected ItemHomeTabLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView indicatorText, TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.indicatorText = indicatorText;
    this.tvName = tvName;
  }
}
