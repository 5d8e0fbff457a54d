/*
 * Base binding for a home list item: avatar and ad images, title and subtitle texts, and plain
 * head and foot views. ItemHomeLayoutBindingImpl fills these fields by casting entries of its
 * mapped view array, so this constructor's parameter order must match the indexes that class
 * passes.
 */
package com.evnelia.dudu.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemHomeLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView avatarView;

  @NonNull
  public final View footView;

  @NonNull
  public final View headView;

  @NonNull
  public final ImageView ivAd;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView titleView;

  protected ItemHomeLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView avatarView, View footView, View headView, ImageView ivAd, TextView subtitleView, TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarView = avatarView;
    this.footView = footView;
    this.headView = headView;
    this.ivAd = ivAd;
    this.subtitleView = subtitleView;
    this.titleView = titleView;
  }
}
