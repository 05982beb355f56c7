/*
 * Binds the loading layout, which exposes only its root ConstraintLayout. bind has no children to
 * look up, so inflate reduces to inflating, optionally attaching and wrapping the root.
 */
package com.lanrotro.plantix.fertilizer_calculator.databinding;

import com.lanrotro.plantix.fertilizer_calculator.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class FertilizerCalculatorLoadingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public FertilizerCalculatorLoadingBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FertilizerCalculatorLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fertilizer_calculator_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FertilizerCalculatorLoadingBinding bind(@NonNull View rootView) {
    // Without this check a null root would cast cleanly and yield a binding whose rootView is null
    // despite its annotation.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be a ConstraintLayout, or the cast throws.
    return new FertilizerCalculatorLoadingBinding((ConstraintLayout) rootView);
  }
}
