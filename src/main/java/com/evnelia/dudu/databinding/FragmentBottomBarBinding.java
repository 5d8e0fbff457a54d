/*
 * Holds the seven views of a bar layout: ImageViews named btDownload, filterIcon, ivDownloadAd,
 * secondIcon and thirdIcon, and TextViews named hintText and label. FragmentBottomBarBindingImpl
 * resolves them and passes them in. The layout includes no nested binding.
 */
package com.evnelia.dudu.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentBottomBarBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btDownload;

  @NonNull
  public final ImageView filterIcon;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final ImageView ivDownloadAd;

  @NonNull
  public final TextView label;

  @NonNull
  public final ImageView secondIcon;

  @NonNull
  public final ImageView thirdIcon;

  /**
   * Takes the seven views in the alphabetical order of their field names. The subclass casts its
   * mapped slots in this same order.
   */
  protected FragmentBottomBarBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView btDownload, ImageView filterIcon, TextView hintText, ImageView ivDownloadAd, TextView label, ImageView secondIcon, ImageView thirdIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btDownload = btDownload;
    this.filterIcon = filterIcon;
    this.hintText = hintText;
    this.ivDownloadAd = ivDownloadAd;
    this.label = label;
    this.secondIcon = secondIcon;
    this.thirdIcon = thirdIcon;
  }
}
