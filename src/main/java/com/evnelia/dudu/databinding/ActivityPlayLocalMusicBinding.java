/*
 * Holds final references to the views of a local music player screen. These are the back button,
 * status bar view, title and artist texts, favourite, download and crbt rows, lyrics and cover
 * views, a seek bar with current and end time, and the five transport buttons. The class is
 * abstract. A concrete subclass finds every view in the inflated tree once and passes it through
 * the protected constructor, and the fields never change after that.
 */
package com.evnelia.dudu.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.allen.library.shape.ShapeConstraintLayout;
import com.allen.library.shape.ShapeFrameLayout;
import com.allen.library.shape.ShapeLinearLayout;
import com.evnelia.dudu.ui.lyrics.LrcView;

public abstract class ActivityPlayLocalMusicBinding extends ViewDataBinding {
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

  @NonNull
  public final ConstraintLayout cl;

  /**
   * Typed as the shape-styled ConstraintLayout, while cl is a plain ConstraintLayout. The subclass
   * casts each slot to exactly these types, so changing a view's class in the layout must be
   * mirrored here.
   */
  @NonNull
  public final ShapeConstraintLayout clPlayBottom;

  @NonNull
  public final AppCompatTextView currentTime;

  @NonNull
  public final AppCompatTextView endTime;

  @NonNull
  public final FrameLayout flBottom;

  @NonNull
  public final ShapeFrameLayout flContent;

  @NonNull
  public final ShapeFrameLayout flCover;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final ImageFilterView ivCover;

  @NonNull
  public final AppCompatImageView ivCrbt;

  @NonNull
  public final AppCompatImageView ivDownload;

  /**
   * A separate field from ivDownload, so both views can be reached independently.
   */
  @NonNull
  public final AppCompatImageView ivDownloadAd;

  @NonNull
  public final AppCompatImageView ivFavorite;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final ShapeLinearLayout llCrbt;

  @NonNull
  public final ShapeLinearLayout llDownload;

  @NonNull
  public final ShapeLinearLayout llFavorite;

  /**
   * LrcView is a class from this project's own lyrics package, so its methods are callable on this
   * field without a cast.
   */
  @NonNull
  public final LrcView lyricsView;

  @NonNull
  public final AppCompatSeekBar progressBar;

  @NonNull
  public final AppCompatTextView tvArtist;

  @NonNull
  public final TextView tvRing;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Typed as a plain View, so only generic View methods are available without a cast.
   */
  @NonNull
  public final View vStatusBar;

  /**
   * Takes 28 views in alphabetical field order and stores each unchanged into the field of the
   * same name. Five parameters are AppCompatImageButton and five are AppCompatImageView, so a
   * swapped argument would compile yet wire the wrong view.
   */
  protected ActivityPlayLocalMusicBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageButton btMenu, AppCompatImageButton btModel, AppCompatImageButton btNext,
      AppCompatImageButton btPlay, AppCompatImageButton btPrevious, ConstraintLayout cl,
      ShapeConstraintLayout clPlayBottom, AppCompatTextView currentTime,
      AppCompatTextView endTime, FrameLayout flBottom, ShapeFrameLayout flContent,
      ShapeFrameLayout flCover, AppCompatImageView ivBack, ImageFilterView ivCover,
      AppCompatImageView ivCrbt, AppCompatImageView ivDownload, AppCompatImageView ivDownloadAd,
      AppCompatImageView ivFavorite, LinearLayout llBottom, ShapeLinearLayout llCrbt,
      ShapeLinearLayout llDownload, ShapeLinearLayout llFavorite, LrcView lyricsView,
      AppCompatSeekBar progressBar, AppCompatTextView tvArtist, TextView tvRing,
      AppCompatTextView tvTitle, View vStatusBar) {
    // _localFieldCount tells the base class how many observed objects to track. The shown subclass
    // passes 0 because nothing here is observed.
    super(_bindingComponent, _root, _localFieldCount);
    this.btMenu = btMenu;
    this.btModel = btModel;
    this.btNext = btNext;
    this.btPlay = btPlay;
    this.btPrevious = btPrevious;
    this.cl = cl;
    this.clPlayBottom = clPlayBottom;
    this.currentTime = currentTime;
    this.endTime = endTime;
    this.flBottom = flBottom;
    this.flContent = flContent;
    this.flCover = flCover;
    this.ivBack = ivBack;
    this.ivCover = ivCover;
    this.ivCrbt = ivCrbt;
    this.ivDownload = ivDownload;
    this.ivDownloadAd = ivDownloadAd;
    this.ivFavorite = ivFavorite;
    this.llBottom = llBottom;
    this.llCrbt = llCrbt;
    this.llDownload = llDownload;
    this.llFavorite = llFavorite;
    this.lyricsView = lyricsView;
    this.progressBar = progressBar;
    this.tvArtist = tvArtist;
    this.tvRing = tvRing;
    this.tvTitle = tvTitle;
    this.vStatusBar = vStatusBar;
  }
}
