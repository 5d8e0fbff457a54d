/*
 * Holds a VIP item's root layout, a ShapeConstraintLayout, along with text views for title,
 * description, price and original price. Exposing layoutRoot gives callers the card container
 * itself, not just its texts. The protected constructor sets all five fields once, in declaration
 * order.
 */
package com.evnelia.dudu.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import com.allen.library.shape.ShapeConstraintLayout;

public abstract class ItemVipBinding extends ViewDataBinding {
  @NonNull
  public final ShapeConstraintLayout layoutRoot;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvOriginalPrice;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvTitle;

  protected ItemVipBinding(Object _bindingComponent, View _root, int _localFieldCount, ShapeConstraintLayout layoutRoot, TextView tvDesc, TextView tvOriginalPrice, TextView tvPrice, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutRoot = layoutRoot;
    this.tvDesc = tvDesc;
    this.tvOriginalPrice = tvOriginalPrice;
    this.tvPrice = tvPrice;
    this.tvTitle = tvTitle;
  }
}
