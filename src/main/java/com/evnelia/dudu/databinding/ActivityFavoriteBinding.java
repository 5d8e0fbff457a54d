/*
 * Holds a nested white title-bar binding, two ShapeTextView controls named tvRing and tvVideo, and
 * a ViewPager2. The base class receives the root and observed-field count before these final
 * fields are set.
 */
package com.evnelia.dudu.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.allen.library.shape.ShapeTextView;

public abstract class ActivityFavoriteBinding extends ViewDataBinding {
  @NonNull
  public final IncludeTitleBarWhiteBinding toolbar;

  @NonNull
  public final ShapeTextView tvRing;

  @NonNull
  public final ShapeTextView tvVideo;

  @NonNull
  public final ViewPager2 viewPager2;

  /**
   * A subclass must supply all four references, already resolved, in alphabetical field order.
   */
  protected ActivityFavoriteBinding(Object _bindingComponent, View _root, int _localFieldCount, IncludeTitleBarWhiteBinding toolbar, ShapeTextView tvRing, ShapeTextView tvVideo, ViewPager2 viewPager2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.tvRing = tvRing;
    this.tvVideo = tvVideo;
    this.viewPager2 = viewPager2;
  }
}
