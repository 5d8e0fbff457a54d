/*
 * Exposes the views of a settings layout as final fields. These are the rows named about, clear
 * cache and three toggle rows, each paired with its own Switch, plus a LinearLayout, two text
 * actions and the included title bar binding. ActivitySetBindingImpl resolves the views from the
 * inflated tree and passes them in, while this abstract class only stores them.
 */
package com.evnelia.dudu.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivitySetBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llPerson;

  @NonNull
  public final RelativeLayout rlAbout;

  @NonNull
  public final RelativeLayout rlCdSound;

  @NonNull
  public final RelativeLayout rlClearCache;

  @NonNull
  public final RelativeLayout rlPlayContinuously;

  @NonNull
  public final RelativeLayout rlTimedStop;

  @NonNull
  public final Switch swCdSound;

  @NonNull
  public final Switch swPlayContinuously;

  @NonNull
  public final Switch swTimedStop;

  /**
   * This field is a nested binding rather than a view, so the subclass forwards invalidation,
   * pending checks and the lifecycle owner to it.
   */
  @NonNull
  public final IncludeTitleBarBinding toolbar;

  @NonNull
  public final TextView tvLogout;

  @NonNull
  public final TextView tvUnregister;

  /**
   * Parameters follow the alphabetical order of the field names, and a subclass must cast its
   * mapped slots in this same order. _localFieldCount goes to ViewDataBinding to size its
   * per-field observer slots.
   */
  protected ActivitySetBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout llPerson, RelativeLayout rlAbout, RelativeLayout rlCdSound, RelativeLayout rlClearCache, RelativeLayout rlPlayContinuously, RelativeLayout rlTimedStop, Switch swCdSound, Switch swPlayContinuously, Switch swTimedStop, IncludeTitleBarBinding toolbar, TextView tvLogout, TextView tvUnregister) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llPerson = llPerson;
    this.rlAbout = rlAbout;
    this.rlCdSound = rlCdSound;
    this.rlClearCache = rlClearCache;
    this.rlPlayContinuously = rlPlayContinuously;
    this.rlTimedStop = rlTimedStop;
    this.swCdSound = swCdSound;
    this.swPlayContinuously = swPlayContinuously;
    this.swTimedStop = swTimedStop;
    this.toolbar = toolbar;
    this.tvLogout = tvLogout;
    this.tvUnregister = tvUnregister;
  }
}
