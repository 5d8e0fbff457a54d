/*
 * Keeps typed references to one layout's views, including two LrcView instances from the app's
 * lyrics package, four ImageViews, two FrameLayouts and four LinearLayout rows.
 * FragmentMusicBindingImpl locates each view and passes it to the protected constructor, which
 * stores it in a public final field. The class itself never touches view content.
 */
package com.evnelia.dudu.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import com.evnelia.dudu.ui.lyrics.LrcView;

public abstract class FragmentMusicBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btModel;

  @NonNull
  public final FrameLayout flCover;

  @NonNull
  public final FrameLayout flMusic;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivCrbt;

  @NonNull
  public final ImageView ivCrbtAd;

  @NonNull
  public final ImageView ivDownloadAd;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llCrbt;

  @NonNull
  public final LinearLayout llDownload;

  @NonNull
  public final LinearLayout llRing;

  /**
   * LrcView is the app's own view type, so the layout must declare this exact class at this id for
   * the subclass cast to succeed.
   */
  @NonNull
  public final LrcView lyricsView;

  /**
   * A second, separate LrcView. The subclass fills the two lyrics fields independently, from slots
   * 7 and 8.
   */
  @NonNull
  public final LrcView lyricsView2;

  @NonNull
  public final TextView tvArtist;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vStatusBar;

  /**
   * Parameter order is alphabetical by field name and must match the argument order the subclass
   * uses.
   */
  protected FragmentMusicBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView btModel, FrameLayout flCover, FrameLayout flMusic, ImageView ivCover, ImageView ivCrbt, ImageView ivCrbtAd, ImageView ivDownloadAd, LinearLayout llBottom, LinearLayout llCrbt, LinearLayout llDownload, LinearLayout llRing, LrcView lyricsView, LrcView lyricsView2, TextView tvArtist, TextView tvTitle, View vStatusBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btModel = btModel;
    this.flCover = flCover;
    this.flMusic = flMusic;
    this.ivCover = ivCover;
    this.ivCrbt = ivCrbt;
    this.ivCrbtAd = ivCrbtAd;
    this.ivDownloadAd = ivDownloadAd;
    this.llBottom = llBottom;
    this.llCrbt = llCrbt;
    this.llDownload = llDownload;
    this.llRing = llRing;
    this.lyricsView = lyricsView;
    this.lyricsView2 = lyricsView2;
    this.tvArtist = tvArtist;
    this.tvTitle = tvTitle;
    this.vStatusBar = vStatusBar;
  }
}
