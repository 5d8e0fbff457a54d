/*
 * Wraps a dialog layout holding an image view and a list, exposing both as final fields and
 * creating the binding through the static inflate. The protected constructor hands the root to
 * ViewDataBinding before storing the two views.
 */
package com.evnelia.dudu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.callshowhkfy.ddcol.R;

public abstract class FragmentDialogRingListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RecyclerView recyclerView;

  protected FragmentDialogRingListBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imageView, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static FragmentDialogRingListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with attach set to false, so the result stays detached until the caller
    // adds its root.
    return ViewDataBinding.<FragmentDialogRingListBinding>inflateInternal(inflater, R.layout.fragment_dialog_ring_list, null, false, DataBindingUtil.getDefaultComponent());
  }
}
