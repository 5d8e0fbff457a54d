/*
 * Holds final references to the views of a ranking list screen: a refresh layout wrapping a
 * RecyclerView, a back button, a top background image, a title and a status bar view. The class is
 * abstract. A subclass finds each view once and passes it through the protected constructor.
 */
package com.evnelia.dudu.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class ActivityRankingListBinding extends ViewDataBinding {
  @NonNull
  public final SmartRefreshLayout fragmentSmartRefresh;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final ImageView ivTopBg;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vStatusBar;

  /**
   * Stores each argument in the field of the same name. The subclass must follow this exact order;
   * the parameter types differ, so a swap fails only when the casts run.
   */
  protected ActivityRankingListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SmartRefreshLayout fragmentSmartRefresh, AppCompatImageView ivBack, ImageView ivTopBg,
      RecyclerView recycleView, TextView tvTitle, View vStatusBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentSmartRefresh = fragmentSmartRefresh;
    this.ivBack = ivBack;
    this.ivTopBg = ivTopBg;
    this.recycleView = recycleView;
    this.tvTitle = tvTitle;
    this.vStatusBar = vStatusBar;
  }
}
