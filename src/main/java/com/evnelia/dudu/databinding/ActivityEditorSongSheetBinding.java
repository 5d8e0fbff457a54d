/*
 * Exposes nine view references for one layout: an ImageView, three LinearLayout containers, three
 * TextView labels and a plain View named vStatusBar. The ninth, includeTitleBar, is a nested
 * binding for the white title-bar include rather than a view.
 */
package com.evnelia.dudu.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityEditorSongSheetBinding extends ViewDataBinding {
  @NonNull
  public final ImageView filterImage;

  @NonNull
  public final LinearLayout firstLayout;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final IncludeTitleBarWhiteBinding includeTitleBar;

  @NonNull
  public final LinearLayout secondLayout;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView shapeText;

  @NonNull
  public final LinearLayout thirdLayout;

  @NonNull
  public final View vStatusBar;

  /**
   * Arguments follow alphabetical field order, which differs from the order of ids in the layout.
   * A subclass must therefore pass each view by parameter position, not by slot number.
   */
  protected ActivityEditorSongSheetBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView filterImage, LinearLayout firstLayout, TextView firstText, IncludeTitleBarWhiteBinding includeTitleBar, LinearLayout secondLayout, TextView secondText, TextView shapeText, LinearLayout thirdLayout, View vStatusBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.filterImage = filterImage;
    this.firstLayout = firstLayout;
    this.firstText = firstText;
    this.includeTitleBar = includeTitleBar;
    this.secondLayout = secondLayout;
    this.secondText = secondText;
    this.shapeText = shapeText;
    this.thirdLayout = thirdLayout;
    this.vStatusBar = vStatusBar;
  }
}
