/*
 * Exposes a dialog layout with four tab rows, each a LinearLayout paired with a TextView numbered
 * 1 to 4, plus cancel and confirm text views. Callers obtain an instance through inflate, which
 * inflates the layout detached with the default component. The constructor then fixes all ten view
 * references after the base class has taken the root.
 */
package com.evnelia.dudu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.callshowhkfy.ddcol.R;

public abstract class FragmentDialogSetChargeBinding extends ViewDataBinding {
  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final LinearLayout tabLayout1;

  @NonNull
  public final LinearLayout tabLayout2;

  @NonNull
  public final LinearLayout tabLayout3;

  @NonNull
  public final LinearLayout tabLayout4;

  @NonNull
  public final TextView tabText1;

  @NonNull
  public final TextView tabText2;

  @NonNull
  public final TextView tabText3;

  @NonNull
  public final TextView tabText4;

  /**
   * Parameters come in field-name order, so a subclass must pass each layout and text view in the
   * matching position; the types alone cannot catch a swap between, say, tabText1 and tabText2.
   */
  protected FragmentDialogSetChargeBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView cancelButton, TextView confirmButton, LinearLayout tabLayout1, LinearLayout tabLayout2, LinearLayout tabLayout3, LinearLayout tabLayout4, TextView tabText1, TextView tabText2, TextView tabText3, TextView tabText4) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.tabLayout1 = tabLayout1;
    this.tabLayout2 = tabLayout2;
    this.tabLayout3 = tabLayout3;
    this.tabLayout4 = tabLayout4;
    this.tabText1 = tabText1;
    this.tabText2 = tabText2;
    this.tabText3 = tabText3;
    this.tabText4 = tabText4;
  }

  @NonNull
  public static FragmentDialogSetChargeBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<FragmentDialogSetChargeBinding>inflateInternal(inflater, R.layout.fragment_dialog_set_charge, null, false, DataBindingUtil.getDefaultComponent());
  }
}
