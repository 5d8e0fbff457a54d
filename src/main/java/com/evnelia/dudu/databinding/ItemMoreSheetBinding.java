/*
 * Holds a sheet item's icon image, ad image and name text. The protected constructor takes them in
 * that order from a concrete subclass and stores each in a final field.
 */
package com.evnelia.dudu.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemMoreSheetBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView ivAd;

  @NonNull
  public final TextView nameText;

  protected ItemMoreSheetBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView icon, ImageView ivAd, TextView nameText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.ivAd = ivAd;
    this.nameText = nameText;
  }
}
