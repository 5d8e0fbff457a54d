/*
 * Exposes the views of one fragment layout as public final fields typed to their widget classes.
 * Callers reach a header image, a status bar view, four text views, a tab list and a ViewPager2
 * without lookups by id. A subclass fills every field once through the protected constructor, and
 * the fields never change afterward.
 */
package com.evnelia.dudu.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

public abstract class FragmentCallVideoBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivHeader;

  @NonNull
  public final RecyclerView rvTab;

  @NonNull
  public final TextView tvQuote;

  @NonNull
  public final TextView tvQuoteEn;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vStatusBar;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Forwards the component, root and tracked-field count to ViewDataBinding first, then stores
   * each view reference exactly as given.
   */
  protected FragmentCallVideoBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivHeader, RecyclerView rvTab, TextView tvQuote, TextView tvQuoteEn, TextView tvSubtitle, TextView tvTitle, View vStatusBar, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivHeader = ivHeader;
    this.rvTab = rvTab;
    this.tvQuote = tvQuote;
    this.tvQuoteEn = tvQuoteEn;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
    this.vStatusBar = vStatusBar;
    this.viewPager = viewPager;
  }
}
