/*
 * Exposes a fragment layout with a RelativeLayout, a LinearLayout, an ImageView, three TextViews
 * and a ViewPager2 as public final fields. The protected constructor stores all seven after the
 * ViewDataBinding base has taken the root. A subclass must pass them in field-name order, with the
 * text views tvCall, tvRings and tvWallpaper in that sequence.
 */
package com.evnelia.dudu.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

public abstract class FragmentHomeTabBinding extends ViewDataBinding {
  @NonNull
  public final ImageView commentBtn;

  @NonNull
  public final LinearLayout llSearch;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final TextView tvCall;

  @NonNull
  public final TextView tvRings;

  @NonNull
  public final TextView tvWallpaper;

  @NonNull
  public final ViewPager2 viewpager;

  protected FragmentHomeTabBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView commentBtn, LinearLayout llSearch, RelativeLayout rlTop, TextView tvCall, TextView tvRings, TextView tvWallpaper, ViewPager2 viewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commentBtn = commentBtn;
    this.llSearch = llSearch;
    this.rlTop = rlTop;
    this.tvCall = tvCall;
    this.tvRings = tvRings;
    this.tvWallpaper = tvWallpaper;
    this.viewpager = viewpager;
  }
}
