/*
 * Base binding for a fragment layout that exposes its ViewPager2 as a final field, set once by the
 * subclass constructor.
 */
package com.evnelia.dudu.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

public abstract class FragmentTiktokBinding extends ViewDataBinding {
  @NonNull
  public final ViewPager2 viewPager;

  protected FragmentTiktokBinding(Object _bindingComponent, View _root, int _localFieldCount, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.viewPager = viewPager;
  }
}
