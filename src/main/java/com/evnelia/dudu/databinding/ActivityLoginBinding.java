/*
 * Gives typed access to three TextView controls and a nested title-bar binding for one layout. All
 * four are final and set once, in alphabetical field order, after the base class has received the
 * root view and observed-field count.
 */
package com.evnelia.dudu.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityLoginBinding extends ViewDataBinding {
  @NonNull
  public final TextView btWxLogin;

  @NonNull
  public final TextView loginButton;

  @NonNull
  public final IncludeTitleBarBinding toolbar;

  @NonNull
  public final TextView tvAgreement;

  protected ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView btWxLogin, TextView loginButton, IncludeTitleBarBinding toolbar, TextView tvAgreement) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btWxLogin = btWxLogin;
    this.loginButton = loginButton;
    this.toolbar = toolbar;
    this.tvAgreement = tvAgreement;
  }
}
