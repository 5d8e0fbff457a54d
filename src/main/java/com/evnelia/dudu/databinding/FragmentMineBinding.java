/*
 * Holds direct references to one layout's views so code can reach them without lookups: an ad
 * FrameLayout, two ImageViews, ten LinearLayout rows, a Switch, nine TextViews and a status bar
 * View. The class is abstract. FragmentMineBindingImpl finds each view in the inflated tree and
 * passes it to the protected constructor, which copies it into a public final field. Nothing here
 * reads or writes view content, so the fields never change after construction.
 */
package com.evnelia.dudu.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Callers hold this abstract type, and the concrete subclass decides which inflated view lands in
 * each field.
 */
public abstract class FragmentMineBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flAdContainer;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivForeverVip;

  @NonNull
  public final LinearLayout llAdolescentMode;

  @NonNull
  public final LinearLayout llCard;

  @NonNull
  public final LinearLayout llDownloadRing;

  @NonNull
  public final LinearLayout llFavoriteAudio;

  @NonNull
  public final LinearLayout llFavoriteVideo;

  @NonNull
  public final LinearLayout llFeedback;

  @NonNull
  public final LinearLayout llLicense;

  @NonNull
  public final LinearLayout llNickName;

  @NonNull
  public final LinearLayout llSet;

  @NonNull
  public final LinearLayout llVip;

  /**
   * Declared as the platform Switch, so the layout must hold an android.widget.Switch at this id
   * or the subclass cast fails.
   */
  @NonNull
  public final Switch switchAdolescentMode;

  @NonNull
  public final TextView tvEditAvatar;

  @NonNull
  public final TextView tvIcp;

  @NonNull
  public final TextView tvMemberFreeTime;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvOpenVip;

  @NonNull
  public final TextView tvRecent;

  @NonNull
  public final TextView tvVipDesc;

  @NonNull
  public final TextView tvVipStatus;

  @NonNull
  public final TextView tvVipTag;

  @NonNull
  public final TextView tvVipTitle;

  /**
   * Typed as plain View, so any view class in the layout fits this field, but callers get only
   * View methods without a cast.
   */
  @NonNull
  public final View vStatusBar;

  /**
   * Parameters come in the same order as the fields, which is alphabetical, not layout order. The
   * subclass must pass each view in exactly this order, because swapping two same-typed neighbours
   * such as llFavoriteAudio and llFavoriteVideo would still compile and bind the wrong view
   * without any error.
   */
  protected FragmentMineBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout flAdContainer, ImageView ivAvatar, ImageView ivForeverVip, LinearLayout llAdolescentMode, LinearLayout llCard, LinearLayout llDownloadRing, LinearLayout llFavoriteAudio, LinearLayout llFavoriteVideo, LinearLayout llFeedback, LinearLayout llLicense, LinearLayout llNickName, LinearLayout llSet, LinearLayout llVip, Switch switchAdolescentMode, TextView tvEditAvatar, TextView tvIcp, TextView tvMemberFreeTime, TextView tvNickName, TextView tvOpenVip, TextView tvRecent, TextView tvVipDesc, TextView tvVipStatus, TextView tvVipTag, TextView tvVipTitle, View vStatusBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flAdContainer = flAdContainer;
    this.ivAvatar = ivAvatar;
    this.ivForeverVip = ivForeverVip;
    this.llAdolescentMode = llAdolescentMode;
    this.llCard = llCard;
    this.llDownloadRing = llDownloadRing;
    this.llFavoriteAudio = llFavoriteAudio;
    this.llFavoriteVideo = llFavoriteVideo;
    this.llFeedback = llFeedback;
    this.llLicense = llLicense;
    this.llNickName = llNickName;
    this.llSet = llSet;
    this.llVip = llVip;
    this.switchAdolescentMode = switchAdolescentMode;
    this.tvEditAvatar = tvEditAvatar;
    this.tvIcp = tvIcp;
    this.tvMemberFreeTime = tvMemberFreeTime;
    this.tvNickName = tvNickName;
    this.tvOpenVip = tvOpenVip;
    this.tvRecent = tvRecent;
    this.tvVipDesc = tvVipDesc;
    this.tvVipStatus = tvVipStatus;
    this.tvVipTag = tvVipTag;
    this.tvVipTitle = tvVipTitle;
    this.vStatusBar = vStatusBar;
  }
}
