/*
 * Keeps references to a layout built from three LinearLayout panels, their label, icon and frame
 * views, and a ViewPager2. FragmentSearchResultBindingImpl finds each view and hands it to the
 * protected constructor. The fields stay fixed after construction.
 */
package com.evnelia.dudu.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

public abstract class FragmentSearchResultBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout crbtPanel;

  /**
   * firstFrame and secondFrame are plain View, so any view class fits them.
   */
  @NonNull
  public final View firstFrame;

  @NonNull
  public final ImageView firstIcon;

  @NonNull
  public final TextView firstLabel;

  @NonNull
  public final LinearLayout ringPanel;

  @NonNull
  public final View secondFrame;

  @NonNull
  public final ImageView secondIcon;

  @NonNull
  public final TextView secondLabel;

  /**
   * The third label has no matching icon or frame field, unlike the first two.
   */
  @NonNull
  public final TextView thirdLabel;

  @NonNull
  public final LinearLayout videoPanel;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Parameters come in alphabetical field order, which differs from the slot order the subclass
   * reads from.
   */
  protected FragmentSearchResultBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout crbtPanel, View firstFrame, ImageView firstIcon, TextView firstLabel, LinearLayout ringPanel, View secondFrame, ImageView secondIcon, TextView secondLabel, TextView thirdLabel, LinearLayout videoPanel, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.crbtPanel = crbtPanel;
    this.firstFrame = firstFrame;
    this.firstIcon = firstIcon;
    this.firstLabel = firstLabel;
    this.ringPanel = ringPanel;
    this.secondFrame = secondFrame;
    this.secondIcon = secondIcon;
    this.secondLabel = secondLabel;
    this.thirdLabel = thirdLabel;
    this.videoPanel = videoPanel;
    this.viewPager = viewPager;
  }
}
