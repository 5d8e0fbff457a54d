/*
 * Holds typed references to five views of a fragment layout: a FrameLayout, an EditText, a
 * RelativeLayout, a TextView and a ViewPager. A subclass passes them to the protected constructor,
 * which stores each one after ViewDataBinding has received the root and tracked-field count. The
 * fields cannot be reassigned.
 */
package com.evnelia.dudu.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

public abstract class FragmentHomeRingBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final EditText etStr;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final TextView tvTextSize;

  @NonNull
  public final ViewPager viewpager;

  protected FragmentHomeRingBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout container, EditText etStr, RelativeLayout rlTop, TextView tvTextSize, ViewPager viewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.etStr = etStr;
    this.rlTop = rlTop;
    this.tvTextSize = tvTextSize;
    this.viewpager = viewpager;
  }
}
