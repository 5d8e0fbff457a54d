/*
 * Holds the views of a login layout: phone and code EditTexts, TextViews used as login, send and
 * agreement actions, and the included title bar binding. Each field is set once by the protected
 * constructor.
 */
package com.evnelia.dudu.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivitySmsLoginBinding extends ViewDataBinding {
  @NonNull
  public final TextView btLogin;

  @NonNull
  public final TextView btWxLogin;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final IncludeTitleBarBinding toolbar;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvSendSms;

  /**
   * Parameter order is alphabetical by field name, from btLogin through tvSendSms, and any
   * subclass must pass its views in this order.
   */
  protected ActivitySmsLoginBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView btLogin, TextView btWxLogin, EditText etCode, EditText etPhone, IncludeTitleBarBinding toolbar, TextView tvAgreement, TextView tvSendSms) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btLogin = btLogin;
    this.btWxLogin = btWxLogin;
    this.etCode = etCode;
    this.etPhone = etPhone;
    this.toolbar = toolbar;
    this.tvAgreement = tvAgreement;
    this.tvSendSms = tvSendSms;
  }
}
