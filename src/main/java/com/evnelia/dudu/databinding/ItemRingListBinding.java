/*
 * Gives a ring list row direct access to its cover image, a plain musicVisualizer view, and text
 * views for duration, listener, name, number and singer. Each is a final non-null field assigned
 * once in the protected constructor. A concrete subclass must supply the seven views in
 * declaration order, after the component, root and local field count.
 */
package com.evnelia.dudu.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemRingListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final View musicVisualizer;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvListener;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvSigner;

  protected ItemRingListBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivCover, View musicVisualizer, TextView tvDuration, TextView tvListener, TextView tvName, TextView tvNum, TextView tvSigner) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCover = ivCover;
    this.musicVisualizer = musicVisualizer;
    this.tvDuration = tvDuration;
    this.tvListener = tvListener;
    this.tvName = tvName;
    this.tvNum = tvNum;
    this.tvSigner = tvSigner;
  }
}
