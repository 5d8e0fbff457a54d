/*
 * Exposes a search history row's close image and name text as final fields, assigned by the
 * protected constructor once ViewDataBinding has stored component, root and field count.
 */
package com.evnelia.dudu.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemSearchHistoryBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvName;

  protected ItemSearchHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivClose, TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.tvName = tvName;
  }
}
