/*
 * Holds two FrameLayout containers and a TabLayout for one layout, with no nested bindings. All
 * three are final and set once, in alphabetical field order, after the root is handed to the base
 * class.
 */
package com.evnelia.dudu.databinding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.tabs.TabLayout;

public abstract class ActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final FrameLayout flPlayBar;

  @NonNull
  public final TabLayout tabLayout;

  protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout flContent, FrameLayout flPlayBar, TabLayout tabLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flContent = flContent;
    this.flPlayBar = flPlayBar;
    this.tabLayout = tabLayout;
  }
}
