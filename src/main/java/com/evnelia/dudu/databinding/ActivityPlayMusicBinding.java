/*
 * Holds final references to the views of a music player screen that pages its content with a
 * ViewPager2. It also covers the five transport buttons, a seek bar with current and end time
 * labels, the favourite row and icon, ring, video and clock views, and the back button and status
 * bar view. The class is abstract. A subclass resolves all 17 views once and hands them to the
 * protected constructor, and after that the references stay fixed.
 */
package com.evnelia.dudu.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.allen.library.shape.ShapeConstraintLayout;
import com.allen.library.shape.ShapeLinearLayout;

public abstract class ActivityPlayMusicBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageButton btMenu;

  @NonNull
  public final AppCompatImageButton btModel;

  @NonNull
  public final AppCompatImageButton btNext;

  @NonNull
  public final AppCompatImageButton btPlay;

  @NonNull
  public final AppCompatImageButton btPrevious;

  /**
   * The shape-styled ConstraintLayout type is what the subclass casts to, so the layout view must
   * really be of that class.
   */
  @NonNull
  public final ShapeConstraintLayout clPlayBottom;

  @NonNull
  public final AppCompatTextView currentTime;

  @NonNull
  public final AppCompatTextView endTime;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final ImageView ivClock;

  @NonNull
  public final AppCompatImageView ivFavorite;

  @NonNull
  public final ShapeLinearLayout llFavorite;

  @NonNull
  public final AppCompatSeekBar progressBar;

  @NonNull
  public final TextView tvRing;

  @NonNull
  public final TextView tvVideo;

  /**
   * Typed as a plain View, so only generic View methods are available without a cast.
   */
  @NonNull
  public final View vStatusBar;

  /**
   * The subclass fills this from the view whose id is viewPager2, not viewPager.
   */
  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Each argument goes unchanged into the field of the same name. The five AppCompatImageButton
   * parameters come first and share a type, so passing them in a different order would compile but
   * wire the wrong buttons.
   */
  protected ActivityPlayMusicBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageButton btMenu, AppCompatImageButton btModel, AppCompatImageButton btNext,
      AppCompatImageButton btPlay, AppCompatImageButton btPrevious,
      ShapeConstraintLayout clPlayBottom, AppCompatTextView currentTime,
      AppCompatTextView endTime, AppCompatImageView ivBack, ImageView ivClock,
      AppCompatImageView ivFavorite, ShapeLinearLayout llFavorite,
      AppCompatSeekBar progressBar, TextView tvRing, TextView tvVideo, View vStatusBar,
      ViewPager2 viewPager) {
    // The count of observed local fields goes to the base class; the shown subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.btMenu = btMenu;
    this.btModel = btModel;
    this.btNext = btNext;
    this.btPlay = btPlay;
    this.btPrevious = btPrevious;
    this.clPlayBottom = clPlayBottom;
    this.currentTime = currentTime;
    this.endTime = endTime;
    this.ivBack = ivBack;
    this.ivClock = ivClock;
    this.ivFavorite = ivFavorite;
    this.llFavorite = llFavorite;
    this.progressBar = progressBar;
    this.tvRing = tvRing;
    this.tvVideo = tvVideo;
    this.vStatusBar = vStatusBar;
    this.viewPager = viewPager;
  }
}
