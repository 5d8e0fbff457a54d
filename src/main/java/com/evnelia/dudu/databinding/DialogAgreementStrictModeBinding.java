/*
 * Holds a RecyclerView and two TextViews named tvAgree and tvRefuse, and offers a static inflate
 * that builds the binding from the dialog_agreement_strict_mode layout. inflate is the entry
 * point: it creates the view tree and returns the binding that holds these fields.
 */
package com.evnelia.dudu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.callshowhkfy.ddcol.R;

public abstract class DialogAgreementStrictModeBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvAgree;

  @NonNull
  public final TextView tvRefuse;

  protected DialogAgreementStrictModeBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView, TextView tvAgree, TextView tvRefuse) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.tvAgree = tvAgree;
    this.tvRefuse = tvRefuse;
  }

  @NonNull
  public static DialogAgreementStrictModeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and with attachToParent false, so the returned root is detached
    // and must be added by the caller. The binding component is the one DataBindingUtil currently
    // holds as its default.
    return ViewDataBinding.<DialogAgreementStrictModeBinding>inflateInternal(inflater, R.layout.dialog_agreement_strict_mode, null, false, DataBindingUtil.getDefaultComponent());
  }
}
