/*
 * Holds the seventeen views of its layout as final fields: a profile area (avatar, nickname,
 * badge, status), a RecyclerView, two payment option rows each with a selection image, a buy row
 * with price, discount and buy texts, an agreement checkbox with its text, a cancel text and the
 * title bar binding. ActivityVipBindingImpl resolves and passes them in.
 */
package com.evnelia.dudu.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import cn.refactor.library.SmoothCheckBox;

public abstract class ActivityVipBinding extends ViewDataBinding {
  /**
   * This field is a SmoothCheckBox from an external library rather than an
   * android.widget.CheckBox, so its checked-state calls come from that library.
   */
  @NonNull
  public final SmoothCheckBox cbAgreement;

  @NonNull
  public final ImageView ivAlipaySelect;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivVipBadge;

  @NonNull
  public final ImageView ivWechatSelect;

  @NonNull
  public final LinearLayout llAlipayPay;

  @NonNull
  public final LinearLayout llBuy;

  @NonNull
  public final LinearLayout llWechatPay;

  /**
   * Only the reference is held here. The RecyclerView gets no adapter from this class.
   */
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * A nested binding, reached through its own fields, whose lifecycle and rebinds the Impl
   * forwards.
   */
  @NonNull
  public final IncludeTitleBarBinding toolbar;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvBuy;

  @NonNull
  public final TextView tvCancelAutoRenewal;

  @NonNull
  public final TextView tvDiscount;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvVipStatus;

  /**
   * All seventeen parameters come in the alphabetical order of their field names, from cbAgreement
   * to tvVipStatus. The Impl casts its slots in this order.
   */
  protected ActivityVipBinding(Object _bindingComponent, View _root, int _localFieldCount, SmoothCheckBox cbAgreement, ImageView ivAlipaySelect, ImageView ivAvatar, ImageView ivVipBadge, ImageView ivWechatSelect, LinearLayout llAlipayPay, LinearLayout llBuy, LinearLayout llWechatPay, RecyclerView recyclerView, IncludeTitleBarBinding toolbar, TextView tvAgreement, TextView tvBuy, TextView tvCancelAutoRenewal, TextView tvDiscount, TextView tvNickname, TextView tvPrice, TextView tvVipStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbAgreement = cbAgreement;
    this.ivAlipaySelect = ivAlipaySelect;
    this.ivAvatar = ivAvatar;
    this.ivVipBadge = ivVipBadge;
    this.ivWechatSelect = ivWechatSelect;
    this.llAlipayPay = llAlipayPay;
    this.llBuy = llBuy;
    this.llWechatPay = llWechatPay;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.tvAgreement = tvAgreement;
    this.tvBuy = tvBuy;
    this.tvCancelAutoRenewal = tvCancelAutoRenewal;
    this.tvDiscount = tvDiscount;
    this.tvNickname = tvNickname;
    this.tvPrice = tvPrice;
    this.tvVipStatus = tvVipStatus;
  }
}
