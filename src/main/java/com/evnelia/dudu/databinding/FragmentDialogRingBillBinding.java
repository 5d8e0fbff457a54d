/*
 * Gives a dialog layout typed access to its add text view, list and shaped linear layout, and
 * offers a static inflate that builds the whole binding from a LayoutInflater. The constructor
 * stores the three views once, after the ViewDataBinding base has taken the root.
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
import com.allen.library.shape.ShapeLinearLayout;
import com.callshowhkfy.ddcol.R;

public abstract class FragmentDialogRingBillBinding extends ViewDataBinding {
  @NonNull
  public final TextView addRingBillText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ShapeLinearLayout shapeLinearLayout;

  protected FragmentDialogRingBillBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView addRingBillText, RecyclerView recyclerView, ShapeLinearLayout shapeLinearLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addRingBillText = addRingBillText;
    this.recyclerView = recyclerView;
    this.shapeLinearLayout = shapeLinearLayout;
  }

  @NonNull
  public static FragmentDialogRingBillBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates fragment_dialog_ring_bill with no parent and without attaching, using the default
    // binding component; the caller must add the returned root view to a container itself.
    return ViewDataBinding.<FragmentDialogRingBillBinding>inflateInternal(inflater, R.layout.fragment_dialog_ring_bill, null, false, DataBindingUtil.getDefaultComponent());
  }
}
