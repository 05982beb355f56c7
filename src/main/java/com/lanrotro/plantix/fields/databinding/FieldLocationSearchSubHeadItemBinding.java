/*
 * Wraps the field_location_search_sub_head_item layout, whose root is itself a TextView, so the
 * root is the only view the binding exposes.
 */
package com.lanrotro.plantix.fields.databinding;

import com.lanrotro.plantix.fields.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FieldLocationSearchSubHeadItemBinding implements ViewBinding {
  /**
   * Typed as TextView, so callers can set text on the root directly without a cast.
   */
  @NonNull
  public final TextView rootView;

  public FieldLocationSearchSubHeadItemBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static FieldLocationSearchSubHeadItemBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.field_location_search_sub_head_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * No child lookup is done; the cast throws ClassCastException if the root is not a TextView.
   */
  @NonNull
  public static FieldLocationSearchSubHeadItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FieldLocationSearchSubHeadItemBinding((TextView) rootView);
  }
}
