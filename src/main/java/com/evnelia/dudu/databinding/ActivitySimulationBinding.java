/*
 * Holds an ImageView named ivHangUp and four TextViews named tvLocation, tvName, tvNumber and
 * tvTime. The layout includes no nested binding, so every field is a plain view.
 */
package com.evnelia.dudu.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivitySimulationBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivHangUp;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvTime;

  /**
   * Takes the views in the alphabetical order of their field names, which is the order a subclass
   * must cast its mapped slots in.
   */
  protected ActivitySimulationBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivHangUp, TextView tvLocation, TextView tvName, TextView tvNumber, TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivHangUp = ivHangUp;
    this.tvLocation = tvLocation;
    this.tvName = tvName;
    this.tvNumber = tvNumber;
    this.tvTime = tvTime;
  }
}
