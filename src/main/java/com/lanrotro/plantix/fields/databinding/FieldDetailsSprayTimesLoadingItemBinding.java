/*
 * Wraps the field_details_spray_times_loading_item layout, whose FrameLayout root exposes no child
 * views, so the binding carries only that root.
 */
package com.lanrotro.plantix.fields.databinding;

import com.lanrotro.plantix.fields.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FieldDetailsSprayTimesLoadingItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  public FieldDetailsSprayTimesLoadingItemBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FieldDetailsSprayTimesLoadingItemBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.field_details_spray_times_loading_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * No children are looked up. Besides the explicit null check, the only requirement is that
   * rootView is a FrameLayout; otherwise the cast throws ClassCastException.
   */
  @NonNull
  public static FieldDetailsSprayTimesLoadingItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FieldDetailsSprayTimesLoadingItemBinding((FrameLayout) rootView);
  }
}
