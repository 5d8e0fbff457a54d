/*
 * Exposes the views of a form: two EditText inputs, two tappable TextView controls and a nested
 * title-bar binding. All five are final and set once.
 */
package com.evnelia.dudu.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityBindMobileBinding extends ViewDataBinding {
  @NonNull
  public final EditText codeEditText;

  @NonNull
  public final EditText phoneEditText;

  @NonNull
  public final TextView sendCodeText;

  @NonNull
  public final TextView submitButton;

  @NonNull
  public final IncludeTitleBarBinding toolbar;

  /**
   * A subclass must resolve every view before it calls this constructor, because the fields cannot
   * change afterwards; the base class keeps the root and the count of observed fields.
   */
  protected ActivityBindMobileBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText codeEditText, EditText phoneEditText, TextView sendCodeText, TextView submitButton, IncludeTitleBarBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.codeEditText = codeEditText;
    this.phoneEditText = phoneEditText;
    this.sendCodeText = sendCodeText;
    this.submitButton = submitButton;
    this.toolbar = toolbar;
  }
}
