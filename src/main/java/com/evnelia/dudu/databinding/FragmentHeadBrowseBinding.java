/*
 * Holds the single ImageView of a fragment layout, stored by the protected constructor once the
 * ViewDataBinding base has the root view.
 */
package com.evnelia.dudu.databinding;

import android.view.View;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentHeadBrowseBinding extends ViewDataBinding {
  @NonNull
  public final ImageView headImageView;

  protected FragmentHeadBrowseBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView headImageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headImageView = headImageView;
  }
}
