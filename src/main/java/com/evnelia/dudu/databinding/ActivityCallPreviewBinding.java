/*
 * Gives typed access to a back-button ImageView and a plain View named vStatusBar, both final and
 * fixed at construction.
 */
package com.evnelia.dudu.databinding;

import android.view.View;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityCallPreviewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backButton;

  @NonNull
  public final View vStatusBar;

  /**
   * Both views arrive already found; nothing here looks them up.
   */
  protected ActivityCallPreviewBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView backButton, View vStatusBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.vStatusBar = vStatusBar;
  }
}
