/*
 * Binding for a pager page holding four images: ivAd, ivCover, ivLast and ivNext. Besides the
 * final fields set by the protected constructor, it offers a static inflate that builds the layout
 * without a parent.
 */
package com.evnelia.dudu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.callshowhkfy.ddcol.R;

public abstract class ItemVpLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivAd;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivLast;

  @NonNull
  public final ImageView ivNext;

  protected ItemVpLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivAd, ImageView ivCover, ImageView ivLast, ImageView ivNext) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAd = ivAd;
    this.ivCover = ivCover;
    this.ivLast = ivLast;
    this.ivNext = ivNext;
  }

  @NonNull
  public static ItemVpLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attach set to false returns an unattached root that the caller must add
    // to a container. The default binding component is used.
    return ViewDataBinding.<ItemVpLayoutBinding>inflateInternal(inflater, R.layout.item_vp_layout, null, false, DataBindingUtil.getDefaultComponent());
  }
}
