/*
 * Gives typed access to an ImageView named closeButton and a TextView named tipText. Both are
 * final and fixed when the subclass calls the protected constructor.
 */
package com.evnelia.dudu.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityPermissionGuideNewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView tipText;

  protected ActivityPermissionGuideNewBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView closeButton, TextView tipText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.tipText = tipText;
  }
}
