/*
 * Binding for a bottom sheet dialog with two plain text views, textSet and textSetCancel, and two
 * ShapeTextView options, tvAudioAndVideo and tvVideo. The static inflate creates the layout
 * unattached, for the caller to hand to a dialog or another container.
 */
package com.evnelia.dudu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.allen.library.shape.ShapeTextView;
import com.callshowhkfy.ddcol.R;

public abstract class SetIncomeCallVideoBottomSheetDialogBinding extends ViewDataBinding {
  @NonNull
  public final TextView textSet;

  @NonNull
  public final TextView textSetCancel;

  @NonNull
  public final ShapeTextView tvAudioAndVideo;

  @NonNull
  public final ShapeTextView tvVideo;

  protected SetIncomeCallVideoBottomSheetDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView textSet, TextView textSetCancel, ShapeTextView tvAudioAndVideo, ShapeTextView tvVideo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textSet = textSet;
    this.textSetCancel = textSetCancel;
    this.tvAudioAndVideo = tvAudioAndVideo;
    this.tvVideo = tvVideo;
  }

  @NonNull
  public static SetIncomeCallVideoBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and attach set to false mean no parent layout params are applied. The caller
    // must add the returned binding's root to a container or set it as content.
    return ViewDataBinding.<SetIncomeCallVideoBottomSheetDialogBinding>inflateInternal(inflater, R.layout.set_income_call_video_bottom_sheet_dialog, null, false, DataBindingUtil.getDefaultComponent());
  }
}
