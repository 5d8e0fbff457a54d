/*
 * Holds the views of a list layout with its own header: back and cover ImageViews, title, name and
 * description TextViews, edit and play-all TextViews, a View named vStatusBar, and a RecyclerView.
 * No title bar binding is included, so every header element is a field of its own.
 */
package com.evnelia.dudu.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ActivitySongSheetBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnEdit;

  @NonNull
  public final TextView btnPlayAll;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCover;

  /**
   * This field only holds the RecyclerView. No adapter or layout manager is set by this class.
   */
  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vStatusBar;

  /**
   * Views arrive in the alphabetical order of their field names, from btnEdit to vStatusBar.
   */
  protected ActivitySongSheetBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView btnEdit, TextView btnPlayAll, ImageView ivBack, ImageView ivCover, RecyclerView recycleView, TextView tvDesc, TextView tvName, TextView tvTitle, View vStatusBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnEdit = btnEdit;
    this.btnPlayAll = btnPlayAll;
    this.ivBack = ivBack;
    this.ivCover = ivCover;
    this.recycleView = recycleView;
    this.tvDesc = tvDesc;
    this.tvName = tvName;
    this.tvTitle = tvTitle;
    this.vStatusBar = vStatusBar;
  }
}
