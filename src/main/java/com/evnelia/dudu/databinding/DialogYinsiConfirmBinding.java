/*
 * Holds two TextViews, tvAgree and tvExit, from the dialog_yinsi_confirm layout. The static
 * inflate builds the view tree and returns a binding whose fields point at those two views.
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

public abstract class DialogYinsiConfirmBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvAgree;

  @NonNull
  public final TextView tvExit;

  protected DialogYinsiConfirmBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvAgree, TextView tvExit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvAgree = tvAgree;
    this.tvExit = tvExit;
  }

  @NonNull
  public static DialogYinsiConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with attachToParent false, so the returned root is detached. The
    // default component comes from DataBindingUtil.
    return ViewDataBinding.<DialogYinsiConfirmBinding>inflateInternal(inflater, R.layout.dialog_yinsi_confirm, null, false, DataBindingUtil.getDefaultComponent());
  }
}
