/*
 * Holds an item's hot image, its title text and a RecyclerView, rcvContent, which lets the item
 * carry its own nested list of content. The protected constructor sets all three as final fields,
 * once and in that order.
 */
package com.evnelia.dudu.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ItemTabListFirstBinding extends ViewDataBinding {
  @NonNull
  public final ImageView hot;

  @NonNull
  public final RecyclerView rcvContent;

  @NonNull
  public final TextView tvTitle;

  protected ItemTabListFirstBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView hot, RecyclerView rcvContent, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.hot = hot;
    this.rcvContent = rcvContent;
    this.tvTitle = tvTitle;
  }
}
