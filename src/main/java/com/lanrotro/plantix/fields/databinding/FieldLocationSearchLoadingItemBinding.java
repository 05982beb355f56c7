/*
 * Wraps the field_location_search_loading_item layout, a FrameLayout root with no bound children,
 * so the binding holds only that root.
 */
package com.lanrotro.plantix.fields.databinding;

import com.lanrotro.plantix.fields.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FieldLocationSearchLoadingItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  public FieldLocationSearchLoadingItemBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FieldLocationSearchLoadingItemBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters without the root being attached; addView attaches it only
    // when requested.
    View root = inflater.inflate(R.layout.field_location_search_loading_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Performs no child lookup. After the explicit null check it only casts, which throws
   * ClassCastException if the root is not a FrameLayout.
   */
  @NonNull
  public static FieldLocationSearchLoadingItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FieldLocationSearchLoadingItemBinding((FrameLayout) rootView);
  }
}
