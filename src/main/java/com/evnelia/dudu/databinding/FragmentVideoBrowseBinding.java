/*
 * Wraps one SurfaceView from a layout in a final field, set once by the protected constructor for
 * a subclass that finds it in the inflated tree.
 */
package com.evnelia.dudu.databinding;

import android.view.SurfaceView;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentVideoBrowseBinding extends ViewDataBinding {
  @NonNull
  public final SurfaceView videoView;

  protected FragmentVideoBrowseBinding(Object _bindingComponent, View _root, int _localFieldCount, SurfaceView videoView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.videoView = videoView;
  }
}
