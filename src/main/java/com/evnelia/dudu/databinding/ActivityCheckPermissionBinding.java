/*
 * Exposes ten final view references for one layout: five ConstraintLayout containers (prefix cl),
 * one FrameLayout (prefix fl) and four ImageView fields (prefix iv). Each is set exactly once in
 * the protected constructor, so a subclass must resolve every view before calling super.
 */
package com.evnelia.dudu.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityCheckPermissionBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clAutoStart;

  @NonNull
  public final ConstraintLayout clBackgroundPopup;

  @NonNull
  public final ConstraintLayout clFloatWindow;

  @NonNull
  public final ConstraintLayout clPermissions;

  @NonNull
  public final ConstraintLayout clSystemSettings;

  @NonNull
  public final FrameLayout flLockscreen;

  @NonNull
  public final ImageView ivBackgroundPopup;

  @NonNull
  public final ImageView ivFloatWindow;

  @NonNull
  public final ImageView ivPermissions;

  @NonNull
  public final ImageView ivSystemSettings;

  /**
   * Arguments follow alphabetical order of field name, not the order of the views in the layout.
   * For example, clAutoStart is first and ivSystemSettings is last, so a caller must match
   * positions exactly; swapping two same-typed arguments would still compile.
   */
  protected ActivityCheckPermissionBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout clAutoStart, ConstraintLayout clBackgroundPopup, ConstraintLayout clFloatWindow, ConstraintLayout clPermissions, ConstraintLayout clSystemSettings, FrameLayout flLockscreen, ImageView ivBackgroundPopup, ImageView ivFloatWindow, ImageView ivPermissions, ImageView ivSystemSettings) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clAutoStart = clAutoStart;
    this.clBackgroundPopup = clBackgroundPopup;
    this.clFloatWindow = clFloatWindow;
    this.clPermissions = clPermissions;
    this.clSystemSettings = clSystemSettings;
    this.flLockscreen = flLockscreen;
    this.ivBackgroundPopup = ivBackgroundPopup;
    this.ivFloatWindow = ivFloatWindow;
    this.ivPermissions = ivPermissions;
    this.ivSystemSettings = ivSystemSettings;
  }
}
