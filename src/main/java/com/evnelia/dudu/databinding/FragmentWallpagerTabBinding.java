/*
 * Holds two TextViews, a divider View and a ViewPager2 from one layout. A subclass locates them,
 * and the protected constructor assigns each field once.
 */
package com.evnelia.dudu.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

public abstract class FragmentWallpagerTabBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvStatic;

  @NonNull
  public final TextView tvTrends;

  @NonNull
  public final View viewDivider;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * tvStatic and tvTrends are both TextView, so the argument order must match the parameter order
   * exactly.
   */
  protected FragmentWallpagerTabBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvStatic, TextView tvTrends, View viewDivider, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvStatic = tvStatic;
    this.tvTrends = tvTrends;
    this.viewDivider = viewDivider;
    this.viewPager = viewPager;
  }
}
