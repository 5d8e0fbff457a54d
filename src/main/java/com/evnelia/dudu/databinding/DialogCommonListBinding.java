/*
 * Holds one RecyclerView from the dialog_common_list layout and provides a static inflate that
 * creates the view tree and returns this binding. Callers get the list through the field.
 */
package com.evnelia.dudu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.callshowhkfy.ddcol.R;

public abstract class DialogCommonListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  protected DialogCommonListBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static DialogCommonListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToParent false, so the caller decides where the returned
    // root goes. It uses DataBindingUtil's default binding component.
    return ViewDataBinding.<DialogCommonListBinding>inflateInternal(inflater, R.layout.dialog_common_list, null, false, DataBindingUtil.getDefaultComponent());
  }
}
