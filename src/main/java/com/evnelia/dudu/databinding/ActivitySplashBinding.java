/*
 * Holds the splashAdContainer FrameLayout and the binding of the included loading layout, both
 * assigned once by the protected constructor.
 */
package com.evnelia.dudu.databinding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivitySplashBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout splashAdContainer;

  @NonNull
  public final IncludeSplashLayoutLoadingBinding splashLoading;

  protected ActivitySplashBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout splashAdContainer, IncludeSplashLayoutLoadingBinding splashLoading) {
    super(_bindingComponent, _root, _localFieldCount);
    this.splashAdContainer = splashAdContainer;
    this.splashLoading = splashLoading;
  }
}
