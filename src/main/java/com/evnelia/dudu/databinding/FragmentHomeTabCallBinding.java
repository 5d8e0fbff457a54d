/*
 * Gives a fragment layout typed access to ten views: four ImageView buttons, a FrameLayout, two
 * RecyclerViews, a LinearLayout and two TextViews. The fields are public and final, set once by
 * the protected constructor after ViewDataBinding has taken the root view.
 */
package com.evnelia.dudu.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentHomeTabCallBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnAvatarClassify;

  @NonNull
  public final ImageView btnTabOne;

  @NonNull
  public final ImageView btnTabTwo;

  @NonNull
  public final ImageView btnVideoClassify;

  @NonNull
  public final FrameLayout flAd;

  @NonNull
  public final RecyclerView rvAvatar;

  @NonNull
  public final RecyclerView rvVideo;

  @NonNull
  public final LinearLayout searchBar;

  @NonNull
  public final TextView tvHotAvatarMore;

  @NonNull
  public final TextView tvHotVideoMore;

  /**
   * Parameters are in field-name order, not layout order. The four ImageViews come first and the
   * two RecyclerViews sit together, so the compiler would not catch a subclass swapping rvAvatar
   * and rvVideo.
   */
  protected FragmentHomeTabCallBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView btnAvatarClassify, ImageView btnTabOne, ImageView btnTabTwo, ImageView btnVideoClassify, FrameLayout flAd, RecyclerView rvAvatar, RecyclerView rvVideo, LinearLayout searchBar, TextView tvHotAvatarMore, TextView tvHotVideoMore) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAvatarClassify = btnAvatarClassify;
    this.btnTabOne = btnTabOne;
    this.btnTabTwo = btnTabTwo;
    this.btnVideoClassify = btnVideoClassify;
    this.flAd = flAd;
    this.rvAvatar = rvAvatar;
    this.rvVideo = rvVideo;
    this.searchBar = searchBar;
    this.tvHotAvatarMore = tvHotAvatarMore;
    this.tvHotVideoMore = tvHotVideoMore;
  }
}
