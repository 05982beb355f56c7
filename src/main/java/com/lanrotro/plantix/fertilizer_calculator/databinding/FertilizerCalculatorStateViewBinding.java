/*
 * Binds the calculator's state layout: a ConstraintLayout root containing an illustration image
 * for the empty result and an error message text. inflate inflates the layout, optionally attaches
 * it, and passes the root to bind. bind resolves both children by id before constructing the
 * binding. A missing child ends in a NullPointerException naming it, so a returned binding always
 * has both views.
 */
package com.lanrotro.plantix.fertilizer_calculator.databinding;

import com.lanrotro.plantix.fertilizer_calculator.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FertilizerCalculatorStateViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView emptyCalculationIllustration;

  @NonNull
  public final TextView errorMessage;

  public FertilizerCalculatorStateViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView emptyCalculationIllustration, @NonNull TextView errorMessage) {
    this.rootView = rootView;
    this.emptyCalculationIllustration = emptyCalculationIllustration;
    this.errorMessage = errorMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FertilizerCalculatorStateViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the layout root as the returned view, because
    // LayoutInflater returns the parent when it attaches; bind needs the layout root itself.
    View root = inflater.inflate(R.layout.fertilizer_calculator_state_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FertilizerCalculatorStateViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.empty_calculation_illustration;
      AppCompatImageView emptyCalculationIllustration = ViewBindings.findChildViewById(rootView, id);
      if (emptyCalculationIllustration == null) {
        break missingId;
      }

      id = R.id.error_message;
      TextView errorMessage = ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }

      return new FertilizerCalculatorStateViewBinding((ConstraintLayout) rootView,
          emptyCalculationIllustration, errorMessage);
    }
    // If emptyCalculationIllustration is missing, the error view is never checked, so a layout
    // lacking both reports only the illustration id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
