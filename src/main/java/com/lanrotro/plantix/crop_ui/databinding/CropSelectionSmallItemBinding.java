/*
 * Holds the crop_selection_small_item layout, whose root is likewise a CropSelectionView. It
 * mirrors CropSelectionItemBinding, with only the inflated layout resource differing.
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

public final class CropSelectionSmallItemBinding implements ViewBinding {
  @NonNull
  public final CropSelectionView rootView;

  public CropSelectionSmallItemBinding(@NonNull CropSelectionView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CropSelectionView getRoot() {
    return rootView;
  }

  @NonNull
  public static CropSelectionSmallItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the new view detached, and the addView below performs the attach,
    // so a null parent with attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.crop_selection_small_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CropSelectionSmallItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast requires the layout root to be a CropSelectionView.
    return new CropSelectionSmallItemBinding((CropSelectionView) rootView);
  }
}
