/*
 * Holds the views of a layout with three EditText inputs, an ad FrameLayout and ImageView, and a
 * LinearLayout. A subclass passes them to the protected constructor, which stores each once.
 */
package com.evnelia.dudu.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentSimulationBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout adFrame;

  @NonNull
  public final EditText etContact;

  @NonNull
  public final EditText etLocation;

  @NonNull
  public final EditText etNumber;

  @NonNull
  public final ImageView ivAd;

  @NonNull
  public final LinearLayout startLayout;

  /**
   * The three EditText parameters share a type and sit side by side, so a swap by the caller would
   * pass the compiler unnoticed.
   */
  protected FragmentSimulationBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout adFrame, EditText etContact, EditText etLocation, EditText etNumber, ImageView ivAd, LinearLayout startLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adFrame = adFrame;
    this.etContact = etContact;
    this.etLocation = etLocation;
    this.etNumber = etNumber;
    this.ivAd = ivAd;
    this.startLayout = startLayout;
  }
}
