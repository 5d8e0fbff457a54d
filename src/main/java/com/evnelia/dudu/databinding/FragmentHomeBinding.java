/*
 * Exposes the three views of a fragment layout (a RecyclerTabLayout, a TextView and a ViewPager)
 * as final fields that the protected constructor sets once after the ViewDataBinding base has
 * taken the root view.
 */
package com.evnelia.dudu.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;
import com.evnelia.dudu.ui.home.RecyclerTabLayout;

public abstract class FragmentHomeBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerTabLayout tabLayout;

  @NonNull
  public final TextView tvHot;

  @NonNull
  public final ViewPager viewPager;

  protected FragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerTabLayout tabLayout, TextView tvHot, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabLayout = tabLayout;
    this.tvHot = tvHot;
    this.viewPager = viewPager;
  }
}
