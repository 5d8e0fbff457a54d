/*
 * Holds the four parts of its layout: an ImageView named ivAd, a LinearLayout named llSetCallShow,
 * the included title bar binding and a VideoView from the doikki video player library. Each field
 * is final and assigned once by the protected constructor, in the alphabetical order of the field
 * names.
 */
package com.evnelia.dudu.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import xyz.doikki.videoplayer.player.VideoView;

public abstract class ActivitySetVideoRingelvesBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivAd;

  @NonNull
  public final LinearLayout llSetCallShow;

  @NonNull
  public final IncludeTitleBarBinding toolbar;

  @NonNull
  public final VideoView videoView;

  protected ActivitySetVideoRingelvesBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivAd, LinearLayout llSetCallShow, IncludeTitleBarBinding toolbar, VideoView videoView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAd = ivAd;
    this.llSetCallShow = llSetCallShow;
    this.toolbar = toolbar;
    this.videoView = videoView;
  }
}
