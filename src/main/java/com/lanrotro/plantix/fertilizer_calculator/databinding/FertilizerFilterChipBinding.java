/*
 * Wraps the single filter chip layout, whose root is a FertilizerFilterChip; the binding exposes
 * only that root, with no child lookups.
 */
package com.lanrotro.plantix.fertilizer_calculator.databinding;

import com.lanrotro.plantix.fertilizer_calculator.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lanrotro.plantix.fertilizer_calculator.ui.FertilizerFilterChip;

public final class FertilizerFilterChipBinding implements ViewBinding {
  @NonNull
  public final FertilizerFilterChip rootView;

  public FertilizerFilterChipBinding(@NonNull FertilizerFilterChip rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FertilizerFilterChip getRoot() {
    return rootView;
  }

  @NonNull
  public static FertilizerFilterChipBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The root is added to parent by hand after inflating with false, so parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.fertilizer_filter_chip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FertilizerFilterChipBinding bind(@NonNull View rootView) {
    // Explicit null check because the annotation alone does not stop a null argument; a non-chip
    // root throws ClassCastException at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FertilizerFilterChipBinding((FertilizerFilterChip) rootView);
  }
}
