/*
 * Holds the three parts of its layout: an ImageView named ivAd, a ShapeLinearLayout from an
 * external shape view library, and the included title bar binding. The protected constructor
 * assigns all three once.
 */
package com.evnelia.dudu.databinding;

import android.view.View;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import com.allen.library.shape.ShapeLinearLayout;

public abstract class ActivitySetWallpagerBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivAd;

  @NonNull
  public final ShapeLinearLayout shapeLinearLayout;

  @NonNull
  public final IncludeTitleBarBinding toolbar;

  protected ActivitySetWallpagerBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivAd, ShapeLinearLayout shapeLinearLayout, IncludeTitleBarBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAd = ivAd;
    this.shapeLinearLayout = shapeLinearLayout;
    this.toolbar = toolbar;
  }
}
