/*
 * Holds two ImageView and three TextView references for one layout. Each is final, so a subclass
 * must pass all five views, already resolved, when it calls super.
 */
package com.evnelia.dudu.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityCallingSimulationBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivHangUp;

  @NonNull
  public final ImageView ivPickUp;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNumber;

  /**
   * Parameters run in alphabetical order of field name: ivHangUp comes before ivPickUp, and the
   * three text views follow.
   */
  protected ActivityCallingSimulationBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivHangUp, ImageView ivPickUp, TextView tvLocation, TextView tvName, TextView tvNumber) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivHangUp = ivHangUp;
    this.ivPickUp = ivPickUp;
    this.tvLocation = tvLocation;
    this.tvName = tvName;
    this.tvNumber = tvNumber;
  }
}
