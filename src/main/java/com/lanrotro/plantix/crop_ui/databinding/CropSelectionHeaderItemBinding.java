/*
 * Holds the crop_selection_header_item layout, whose root is itself a TextView, so the binding
 * exposes that TextView as its root and does no child lookups.
 */
package com.lanrotro.plantix.crop_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanrotro.plantix.crop_ui.R;

public final class CropSelectionHeaderItemBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  public CropSelectionHeaderItemBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static CropSelectionHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached, with parent used only for layout parameters, and parent must
    // be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.crop_selection_header_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CropSelectionHeaderItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root view is not a TextView.
    return new CropSelectionHeaderItemBinding((TextView) rootView);
  }
}
