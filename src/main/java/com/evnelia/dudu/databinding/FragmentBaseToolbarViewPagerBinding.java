/*
 * Holds the views of a tabbed paging layout: a TabLayout, a ViewPager2, a LinearLayout named
 * nullDataView and a View named stateTopView. All four are final and assigned once by the
 * protected constructor.
 */
package com.evnelia.dudu.databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;

public abstract class FragmentBaseToolbarViewPagerBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout nullDataView;

  @NonNull
  public final View stateTopView;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * Only the references are kept here. Pairing the tabs with the pager, and setting the pager's
   * adapter, happen outside this class.
   */
  @NonNull
  public final ViewPager2 viewPager;

  protected FragmentBaseToolbarViewPagerBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout nullDataView, View stateTopView, TabLayout tabLayout, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nullDataView = nullDataView;
    this.stateTopView = stateTopView;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }
}
