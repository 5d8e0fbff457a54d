/*
 * Exposes the views of a form: a TextView named btCommit, two EditText inputs, a back ImageView, a
 * TextView named tvLimit and a plain status-bar View. All six are final and set once.
 */
package com.evnelia.dudu.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityFeedbackBinding extends ViewDataBinding {
  @NonNull
  public final TextView btCommit;

  @NonNull
  public final EditText etContact;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvLimit;

  @NonNull
  public final View vStatusBar;

  /**
   * The six views arrive in alphabetical field order; the base class first receives the root view
   * and the observed-field count.
   */
  protected ActivityFeedbackBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView btCommit, EditText etContact, EditText etContent, ImageView ivBack, TextView tvLimit, View vStatusBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btCommit = btCommit;
    this.etContact = etContact;
    this.etContent = etContent;
    this.ivBack = ivBack;
    this.tvLimit = tvLimit;
    this.vStatusBar = vStatusBar;
  }
}
