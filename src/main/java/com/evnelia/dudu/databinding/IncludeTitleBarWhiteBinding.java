/*
 * Holds an ImageView, a TextView and a status bar View from one layout, each set once by the
 * protected constructor. Unlike IncludeTitleBarBinding, it has no right-side text field and names
 * its fields backButton and titleText.
 */
package com.evnelia.dudu.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class IncludeTitleBarWhiteBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View vStatusBar;

  protected IncludeTitleBarWhiteBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView backButton, TextView titleText, View vStatusBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.titleText = titleText;
    this.vStatusBar = vStatusBar;
  }
}
