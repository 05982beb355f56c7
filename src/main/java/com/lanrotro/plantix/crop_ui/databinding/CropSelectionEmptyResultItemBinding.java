/*
 * Holds the root of the crop_selection_empty_result_item layout, a ConstraintLayout with no child
 * views referenced, so bind only checks and casts the root.
 */
package com.lanrotro.plantix.crop_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanrotro.plantix.crop_ui.R;

public final class CropSelectionEmptyResultItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public CropSelectionEmptyResultItemBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CropSelectionEmptyResultItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout parameters here, and it must be non-null when
    // attachToParent is true, since addView is then called on it.
    View root = inflater.inflate(R.layout.crop_selection_empty_result_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CropSelectionEmptyResultItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type makes this cast throw ClassCastException.
    return new CropSelectionEmptyResultItemBinding((ConstraintLayout) rootView);
  }
}
