/*
 * Holds the views of a password layout: a commit TextView, two password EditTexts, two ImageViews
 * named ivShowPwd1 and ivShowPwd2, and the included title bar binding. The protected constructor
 * sets them once, in the alphabetical order of their field names.
 */
package com.evnelia.dudu.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivitySetPasswordBinding extends ViewDataBinding {
  @NonNull
  public final TextView btCommit;

  @NonNull
  public final EditText etPassword1;

  @NonNull
  public final EditText etPassword2;

  @NonNull
  public final ImageView ivShowPwd1;

  @NonNull
  public final ImageView ivShowPwd2;

  /**
   * This field is a binding rather than a view, so the title bar's own views are reached through
   * its fields.
   */
  @NonNull
  public final IncludeTitleBarBinding toolbar;

  protected ActivitySetPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView btCommit, EditText etPassword1, EditText etPassword2, ImageView ivShowPwd1, ImageView ivShowPwd2, IncludeTitleBarBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btCommit = btCommit;
    this.etPassword1 = etPassword1;
    this.etPassword2 = etPassword2;
    this.ivShowPwd1 = ivShowPwd1;
    this.ivShowPwd2 = ivShowPwd2;
    this.toolbar = toolbar;
  }
}
