/*
 * Binds a header layout whose root is itself a single TextView, so the binding holds no child
 * views and bind performs no id lookups.
 */
package com.lanrotro.plantix.fertilizer_calculator.databinding;

import com.lanrotro.plantix.fertilizer_calculator.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class FertilizerCalculatorHeaderBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  public FertilizerCalculatorHeaderBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static FertilizerCalculatorHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fertilizer_calculator_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FertilizerCalculatorHeaderBinding bind(@NonNull View rootView) {
    // The NonNull annotation is not enforced at runtime, and this check stops a null root from
    // producing a binding with a null field.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout's root is anything but a TextView.
    return new FertilizerCalculatorHeaderBinding((TextView) rootView);
  }
}
