/*
 * Gives typed access to a ShapeConstraintLayout, an ImageView, a Switch, a nested title-bar
 * binding and three TextView labels for one layout. Each is final, so the set of views cannot
 * change after construction.
 */
package com.evnelia.dudu.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import com.allen.library.shape.ShapeConstraintLayout;

public abstract class ActivityFlashPreviewBinding extends ViewDataBinding {
  @NonNull
  public final ShapeConstraintLayout clTab1;

  @NonNull
  public final ImageView iv1;

  @NonNull
  public final Switch switchBtn;

  @NonNull
  public final IncludeTitleBarBinding toolbar;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPreview;

  /**
   * Parameters follow alphabetical field order (clTab1, iv1, switchBtn, toolbar, then the three
   * text views). The concrete subclass has to pass matching views in exactly this sequence.
   */
  protected ActivityFlashPreviewBinding(Object _bindingComponent, View _root, int _localFieldCount, ShapeConstraintLayout clTab1, ImageView iv1, Switch switchBtn, IncludeTitleBarBinding toolbar, TextView tvContent, TextView tvName, TextView tvPreview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clTab1 = clTab1;
    this.iv1 = iv1;
    this.switchBtn = switchBtn;
    this.toolbar = toolbar;
    this.tvContent = tvContent;
    this.tvName = tvName;
    this.tvPreview = tvPreview;
  }
}
