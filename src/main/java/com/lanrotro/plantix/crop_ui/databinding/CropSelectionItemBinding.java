/*
 * Holds the crop_selection_item layout, whose root is a CropSelectionView, so inflate and bind
 * yield a binding whose only field is that custom view.
 */
package com.lanrotro.plantix.crop_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanrotro.plantix.crop_ui.CropSelectionView;
import com.lanrotro.plantix.crop_ui.R;

public final class CropSelectionItemBinding implements ViewBinding {
  @NonNull
  public final CropSelectionView rootView;

  public CropSelectionItemBinding(@NonNull CropSelectionView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CropSelectionView getRoot() {
    return rootView;
  }

  @NonNull
  public static CropSelectionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here and is attached to separately below, so it must
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.crop_selection_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CropSelectionItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a CropSelectionView fails here with ClassCastException.
    return new CropSelectionItemBinding((CropSelectionView) rootView);
  }
}
