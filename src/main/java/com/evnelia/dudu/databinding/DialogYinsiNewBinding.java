/*
 * Holds two TextViews, tvAgree and tvRefuse, from the dialog_yinsi_new layout. The static inflate
 * creates the views and returns the binding that exposes them.
 */
package com.evnelia.dudu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.callshowhkfy.ddcol.R;

public abstract class DialogYinsiNewBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvAgree;

  @NonNull
  public final TextView tvRefuse;

  protected DialogYinsiNewBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvAgree, TextView tvRefuse) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvAgree = tvAgree;
    this.tvRefuse = tvRefuse;
  }

  @NonNull
  public static DialogYinsiNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates into no parent with attachToParent false and uses DataBindingUtil's default
    // component, so the caller must place the returned root view itself.
    return ViewDataBinding.<DialogYinsiNewBinding>inflateInternal(inflater, R.layout.dialog_yinsi_new, null, false, DataBindingUtil.getDefaultComponent());
  }
}
