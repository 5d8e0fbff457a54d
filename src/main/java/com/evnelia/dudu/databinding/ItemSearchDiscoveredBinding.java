/*
 * Holds a search-discovery item's image plus number and title text views; the protected
 * constructor receives them in that order from a concrete subclass and keeps each in a final
 * field.
 */
package com.evnelia.dudu.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemSearchDiscoveredBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iv;

  @NonNull
  public final TextView tvNo;

  @NonNull
  public final TextView tvTitle;

  protected ItemSearchDiscoveredBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView iv, TextView tvNo, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iv = iv;
    this.tvNo = tvNo;
    this.tvTitle = tvTitle;
  }
}
