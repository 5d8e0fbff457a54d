/*
 * Holds final references to the views of a profile screen, so callers can reach them without
 * looking each one up. It covers the head image, the nickname, mobile, id, birthday, sex and
 * constellation rows, and the logout and unregister buttons. The class is abstract. A concrete
 * subclass finds every view in the inflated tree and passes it up through the protected
 * constructor, and after that the references never change.
 */
package com.evnelia.dudu.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.databinding.ViewDataBinding;

import com.allen.library.shape.ShapeTextView;

public abstract class ActivityPersonBinding extends ViewDataBinding {
  @NonNull
  public final ImageFilterView ivHead;

  @NonNull
  public final ImageView ivTopBg;

  @NonNull
  public final RelativeLayout rlBirthday;

  @NonNull
  public final RelativeLayout rlConstellation;

  /**
   * Typed as LinearLayout even though its name matches the RelativeLayout rows, so any cast of
   * this field must use LinearLayout.
   */
  @NonNull
  public final LinearLayout rlHead;

  @NonNull
  public final RelativeLayout rlMobile;

  @NonNull
  public final RelativeLayout rlNick;

  @NonNull
  public final RelativeLayout rlSex;

  /**
   * Unlike the other fields this is a child binding, not a View. The title bar's own views are
   * reached through it, and the subclass drives its rebinding.
   */
  @NonNull
  public final IncludeTitleBarBinding titleBar;

  @NonNull
  public final TextView tvBirthday;

  @NonNull
  public final TextView tvConstellation;

  @NonNull
  public final TextView tvId;

  @NonNull
  public final ShapeTextView tvLogout;

  @NonNull
  public final TextView tvMobile;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvSex;

  @NonNull
  public final ShapeTextView tvUnregister;

  /**
   * Each argument is stored unchanged into the field of the same name. Subclasses must pass them
   * in exactly this order: several neighbours share a type, so a swap would still compile but wire
   * the wrong view.
   */
  protected ActivityPersonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageFilterView ivHead, ImageView ivTopBg, RelativeLayout rlBirthday,
      RelativeLayout rlConstellation, LinearLayout rlHead, RelativeLayout rlMobile,
      RelativeLayout rlNick, RelativeLayout rlSex, IncludeTitleBarBinding titleBar,
      TextView tvBirthday, TextView tvConstellation, TextView tvId, ShapeTextView tvLogout,
      TextView tvMobile, TextView tvNickName, TextView tvSex, ShapeTextView tvUnregister) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivHead = ivHead;
    this.ivTopBg = ivTopBg;
    this.rlBirthday = rlBirthday;
    this.rlConstellation = rlConstellation;
    this.rlHead = rlHead;
    this.rlMobile = rlMobile;
    this.rlNick = rlNick;
    this.rlSex = rlSex;
    this.titleBar = titleBar;
    this.tvBirthday = tvBirthday;
    this.tvConstellation = tvConstellation;
    this.tvId = tvId;
    this.tvLogout = tvLogout;
    this.tvMobile = tvMobile;
    this.tvNickName = tvNickName;
    this.tvSex = tvSex;
    this.tvUnregister = tvUnregister;
  }
}
