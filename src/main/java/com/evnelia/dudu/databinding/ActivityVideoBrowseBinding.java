/*
 * Holds the views of a paged video layout: a ViewPager2, a back ImageView, three LinearLayouts
 * named for collect, download and wallpaper, and two ImageViews named ivDownloadAd and
 * ivSettingsAd. No title bar binding is included. Every field is final and set once by the
 * protected constructor.
 */
package com.evnelia.dudu.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

public abstract class ActivityVideoBrowseBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout butVideoBrowseCollect;

  @NonNull
  public final LinearLayout butVideoBrowseDownload;

  @NonNull
  public final LinearLayout butVideoBrowseWallpaper;

  @NonNull
  public final ImageView ivDownloadAd;

  @NonNull
  public final ImageView ivSettingsAd;

  @NonNull
  public final ImageView videoButBack;

  /**
   * This field only holds the pager. An adapter must be set elsewhere before any page can show.
   */
  @NonNull
  public final ViewPager2 videoPager;

  /**
   * Parameters follow the alphabetical order of the field names, which the subclass must match
   * when casting.
   */
  protected ActivityVideoBrowseBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout butVideoBrowseCollect, LinearLayout butVideoBrowseDownload, LinearLayout butVideoBrowseWallpaper, ImageView ivDownloadAd, ImageView ivSettingsAd, ImageView videoButBack, ViewPager2 videoPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.butVideoBrowseCollect = butVideoBrowseCollect;
    this.butVideoBrowseDownload = butVideoBrowseDownload;
    this.butVideoBrowseWallpaper = butVideoBrowseWallpaper;
    this.ivDownloadAd = ivDownloadAd;
    this.ivSettingsAd = ivSettingsAd;
    this.videoButBack = videoButBack;
    this.videoPager = videoPager;
  }
}
