/*
 * Exposes a dialog layout built from three option rows, each a LinearLayout with an ImageView icon
 * and a TextView. It also exposes a reset row of layout and text, an ad image view, and cancel and
 * confirm text views. Instances come from inflate, which inflates the layout detached with the
 * default component. Every one of the fourteen references is fixed in the constructor after the
 * ViewDataBinding base is set up.
 */
package com.evnelia.dudu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.callshowhkfy.ddcol.R;

public abstract class FragmentDialogSetRingBinding extends ViewDataBinding {
  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final ImageView ivAd;

  @NonNull
  public final ImageView optionOneIcon;

  @NonNull
  public final LinearLayout optionOneLayout;

  @NonNull
  public final TextView optionOneText;

  @NonNull
  public final ImageView optionThreeIcon;

  @NonNull
  public final LinearLayout optionThreeLayout;

  @NonNull
  public final TextView optionThreeText;

  @NonNull
  public final ImageView optionTwoIcon;

  @NonNull
  public final LinearLayout optionTwoLayout;

  @NonNull
  public final TextView optionTwoText;

  @NonNull
  public final LinearLayout resetLayout;

  @NonNull
  public final TextView resetText;

  /**
   * The fourteen parameters follow field-name order, not the order of rows in the layout: options
   * run One, Three, Two, so a subclass must match positions carefully.
   */
  protected FragmentDialogSetRingBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView cancelButton, TextView confirmButton, ImageView ivAd, ImageView optionOneIcon, LinearLayout optionOneLayout, TextView optionOneText, ImageView optionThreeIcon, LinearLayout optionThreeLayout, TextView optionThreeText, ImageView optionTwoIcon, LinearLayout optionTwoLayout, TextView optionTwoText, LinearLayout resetLayout, TextView resetText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.ivAd = ivAd;
    this.optionOneIcon = optionOneIcon;
    this.optionOneLayout = optionOneLayout;
    this.optionOneText = optionOneText;
    this.optionThreeIcon = optionThreeIcon;
    this.optionThreeLayout = optionThreeLayout;
    this.optionThreeText = optionThreeText;
    this.optionTwoIcon = optionTwoIcon;
    this.optionTwoLayout = optionTwoLayout;
    this.optionTwoText = optionTwoText;
    this.resetLayout = resetLayout;
    this.resetText = resetText;
  }

  @NonNull
  public static FragmentDialogSetRingBinding inflate(@NonNull LayoutInflater inflater) {
    // The returned root has no parent, so whoever shows it must attach it.
    return ViewDataBinding.<FragmentDialogSetRingBinding>inflateInternal(inflater, R.layout.fragment_dialog_set_ring, null, false, DataBindingUtil.getDefaultComponent());
  }
}
