/*
 * Exposes nine view references for one layout: four ImageView controls, three LinearLayout
 * containers, a TextView named tvIndicator and a ViewPager. Each is final and set once, so none
 * can be swapped after construction.
 */
package com.evnelia.dudu.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

public abstract class ActivityImageViewPreviewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivDownloadAd;

  @NonNull
  public final ImageView ivSetDesktopAd;

  @NonNull
  public final ImageView ivSetDesktopLockAd;

  @NonNull
  public final LinearLayout llDownload;

  @NonNull
  public final LinearLayout llSetDesktop;

  @NonNull
  public final LinearLayout llSetDesktopLock;

  @NonNull
  public final TextView tvIndicator;

  @NonNull
  public final ViewPager viewPager;

  /**
   * There are four ImageView parameters in a row and then three LinearLayout parameters, all in
   * alphabetical field order. Because same-typed arguments in the wrong position would still
   * compile, a subclass must match each view by its place in this order.
   */
  protected ActivityImageViewPreviewBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivBack, ImageView ivDownloadAd, ImageView ivSetDesktopAd, ImageView ivSetDesktopLockAd, LinearLayout llDownload, LinearLayout llSetDesktop, LinearLayout llSetDesktopLock, TextView tvIndicator, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.ivDownloadAd = ivDownloadAd;
    this.ivSetDesktopAd = ivSetDesktopAd;
    this.ivSetDesktopLockAd = ivSetDesktopLockAd;
    this.llDownload = llDownload;
    this.llSetDesktop = llSetDesktop;
    this.llSetDesktopLock = llSetDesktopLock;
    this.tvIndicator = tvIndicator;
    this.viewPager = viewPager;
  }
}
