/*
 * Exposes a fragment layout's RecyclerTabLayout and ViewPager as final fields, both set once in
 * the protected constructor after ViewDataBinding receives the root and tracked-field count.
 */
package com.evnelia.dudu.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;
import com.evnelia.dudu.ui.home.RecyclerTabLayout;

public abstract class FragmentHistoryBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerTabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  protected FragmentHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerTabLayout tabLayout, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }
}
