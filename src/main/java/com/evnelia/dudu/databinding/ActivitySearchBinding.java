/*
 * Holds typed references to the four views of a search layout (an EditText, a back ImageView, a
 * TextView and a plain View), so callers reach them as fields instead of looking them up by id. A
 * subclass passes the views into the protected constructor once, and the fields never change
 * afterwards.
 */
package com.evnelia.dudu.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivitySearchBinding extends ViewDataBinding {
  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView ivSearchBack;

  @NonNull
  public final TextView tvSearch;

  @NonNull
  public final View view;

  protected ActivitySearchBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText etSearch, ImageView ivSearchBack, TextView tvSearch, View view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etSearch = etSearch;
    this.ivSearchBack = ivSearchBack;
    this.tvSearch = tvSearch;
    this.view = view;
  }
}
