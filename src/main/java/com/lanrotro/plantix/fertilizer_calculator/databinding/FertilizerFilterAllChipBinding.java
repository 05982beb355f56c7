/*
 * Wraps the "all" filter chip layout, whose root view is itself a FertilizerFilterChip with no
 * looked-up children, so the binding holds only that root.
 */
package com.lanrotro.plantix.fertilizer_calculator.databinding;

import com.lanrotro.plantix.fertilizer_calculator.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lanrotro.plantix.fertilizer_calculator.ui.FertilizerFilterChip;

public final class FertilizerFilterAllChipBinding implements ViewBinding {
  @NonNull
  public final FertilizerFilterChip rootView;

  public FertilizerFilterAllChipBinding(@NonNull FertilizerFilterChip rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FertilizerFilterChip getRoot() {
    return rootView;
  }

  @NonNull
  public static FertilizerFilterAllChipBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches afterwards; a null parent with attachToParent true fails in
    // addView.
    View root = inflater.inflate(R.layout.fertilizer_filter_all_chip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FertilizerFilterAllChipBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at run time, so a null root is rejected here explicitly; a root of
    // another type fails at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FertilizerFilterAllChipBinding((FertilizerFilterChip) rootView);
  }
}
