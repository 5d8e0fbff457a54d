/*
 * Holds typed references to the views of one layout, so callers reach them through fields instead
 * of looking each one up by id. It has three LinearLayout rows and three TextView labels. The
 * toolbar is itself a nested binding for an included title bar, not a plain view.
 */
package com.evnelia.dudu.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityAboutBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llContact;

  @NonNull
  public final LinearLayout llFiling;

  @NonNull
  public final LinearLayout llPolicy;

  @NonNull
  public final IncludeTitleBarBinding toolbar;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final TextView tvChannel;

  @NonNull
  public final TextView tvVersion;

  /**
   * The base class receives the root view and the observed-field count first; then each view is
   * stored once and never reassigned.
   */
  protected ActivityAboutBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout llContact, LinearLayout llFiling, LinearLayout llPolicy, IncludeTitleBarBinding toolbar, TextView tvAppName, TextView tvChannel, TextView tvVersion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llContact = llContact;
    this.llFiling = llFiling;
    this.llPolicy = llPolicy;
    this.toolbar = toolbar;
    this.tvAppName = tvAppName;
    this.tvChannel = tvChannel;
    this.tvVersion = tvVersion;
  }
}
