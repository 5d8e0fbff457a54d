/*
 * Keeps a back ImageView, two TextViews and a status bar View from one layout. A subclass supplies
 * them to the protected constructor, which stores each once.
 */
package com.evnelia.dudu.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class IncludeTitleBarBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vStatusBar;

  /**
   * tvRight and tvTitle share a type, so the caller must pass them in parameter order.
   */
  protected IncludeTitleBarBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivBack, TextView tvRight, TextView tvTitle, View vStatusBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.tvRight = tvRight;
    this.tvTitle = tvTitle;
    this.vStatusBar = vStatusBar;
  }
}
