/*
 * Keeps typed references to a bell list item's cover image and name text; a concrete subclass
 * hands both views to the protected constructor, which stores each once in a final field.
 */
package com.evnelia.dudu.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemBellListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final TextView tvRingBillName;

  protected ItemBellListBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivCover, TextView tvRingBillName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCover = ivCover;
    this.tvRingBillName = tvRingBillName;
  }
}
