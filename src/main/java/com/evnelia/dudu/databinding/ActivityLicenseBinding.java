/*
 * Holds three LinearLayout containers named firstLayout, secondLayout and thirdLayout, and a
 * nested title-bar binding, for one layout.
 */
package com.evnelia.dudu.databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityLicenseBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout firstLayout;

  @NonNull
  public final LinearLayout secondLayout;

  @NonNull
  public final LinearLayout thirdLayout;

  @NonNull
  public final IncludeTitleBarBinding toolbar;

  /**
   * The three same-typed layouts come before the toolbar in alphabetical field order; a subclass
   * that swaps them would still compile.
   */
  protected ActivityLicenseBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout firstLayout, LinearLayout secondLayout, LinearLayout thirdLayout, IncludeTitleBarBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstLayout = firstLayout;
    this.secondLayout = secondLayout;
    this.thirdLayout = thirdLayout;
    this.toolbar = toolbar;
  }
}
