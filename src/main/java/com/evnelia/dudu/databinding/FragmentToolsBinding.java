/*
 * Keeps references to one layout's four btnFlash FrameLayouts, an ad FrameLayout, four ImageViews
 * and a status bar View. FragmentToolsBindingImpl locates them, and the protected constructor
 * stores each in a final field.
 */
package com.evnelia.dudu.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentToolsBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout btnFlashCall;

  @NonNull
  public final FrameLayout btnFlashMsg;

  @NonNull
  public final FrameLayout btnFlashQq;

  @NonNull
  public final FrameLayout btnFlashWechat;

  @NonNull
  public final FrameLayout flAd;

  /**
   * ivAd1 to ivAd4 are separate fields, each placed in the slot after a btnFlash frame: for
   * example, ivAd1 at slot 3 follows btn_flash_call at 2.
   */
  @NonNull
  public final ImageView ivAd1;

  @NonNull
  public final ImageView ivAd2;

  @NonNull
  public final ImageView ivAd3;

  @NonNull
  public final ImageView ivAd4;

  @NonNull
  public final View vStatusBar;

  protected FragmentToolsBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout btnFlashCall, FrameLayout btnFlashMsg, FrameLayout btnFlashQq, FrameLayout btnFlashWechat, FrameLayout flAd, ImageView ivAd1, ImageView ivAd2, ImageView ivAd3, ImageView ivAd4, View vStatusBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnFlashCall = btnFlashCall;
    this.btnFlashMsg = btnFlashMsg;
    this.btnFlashQq = btnFlashQq;
    this.btnFlashWechat = btnFlashWechat;
    this.flAd = flAd;
    this.ivAd1 = ivAd1;
    this.ivAd2 = ivAd2;
    this.ivAd3 = ivAd3;
    this.ivAd4 = ivAd4;
    this.vStatusBar = vStatusBar;
  }
}
