/*
 * Gives a ranking list row typed access to its rank and title text views; both are assigned once
 * in the protected constructor after the ViewDataBinding base is set up.
 */
package com.evnelia.dudu.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemItemRankingListBinding extends ViewDataBinding {
  @NonNull
  public final TextView rankText;

  @NonNull
  public final TextView titleText;

  protected ItemItemRankingListBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView rankText, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rankText = rankText;
    this.titleText = titleText;
  }
}
