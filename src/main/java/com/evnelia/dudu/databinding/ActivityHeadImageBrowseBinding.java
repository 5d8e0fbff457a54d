/*
 * Holds references to a LinearLayout, two ImageView controls and a ViewPager2 for one layout, each
 * final and assigned once in the protected constructor.
 */
package com.evnelia.dudu.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

public abstract class ActivityHeadImageBrowseBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout butHeadDownloadWallpaper;

  @NonNull
  public final ImageView headButBack;

  @NonNull
  public final ViewPager2 headPager;

  @NonNull
  public final ImageView ivDownloadAd;

  /**
   * The argument order is alphabetical by field name; two ImageView parameters sit apart here, so
   * the positions must be matched carefully.
   */
  protected ActivityHeadImageBrowseBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout butHeadDownloadWallpaper, ImageView headButBack, ViewPager2 headPager, ImageView ivDownloadAd) {
    super(_bindingComponent, _root, _localFieldCount);
    this.butHeadDownloadWallpaper = butHeadDownloadWallpaper;
    this.headButBack = headButBack;
    this.headPager = headPager;
    this.ivDownloadAd = ivDownloadAd;
  }
}
