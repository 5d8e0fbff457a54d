/*
 * Gives a dialog layout typed fields for a RecyclerView and three text views named title, cancel
 * and confirm, and builds itself through the static inflate. The constructor hands the root to
 * ViewDataBinding before storing the four views.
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

public abstract class FragmentDialogSetTimerBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvTitle;

  protected FragmentDialogSetTimerBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView, TextView tvCancel, TextView tvConfirm, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static FragmentDialogSetTimerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates fragment_dialog_set_timer with a null parent and attach set to false, using the
    // default binding component, so the returned root stays detached.
    return ViewDataBinding.<FragmentDialogSetTimerBinding>inflateInternal(inflater, R.layout.fragment_dialog_set_timer, null, false, DataBindingUtil.getDefaultComponent());
  }
}
