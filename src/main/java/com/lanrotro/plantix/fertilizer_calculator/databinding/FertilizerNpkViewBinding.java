/*
 * Wraps the NPK nutrients layout: an edit button, an error text, an info icon, a step label, text
 * and title views, a FertilizerNutrientsView and a title barrier, all under a ConstraintLayout
 * root. inflate builds the tree and delegates to bind. bind resolves the eight children in a fixed
 * order and builds the binding only when all of them exist. Callers can then use every field
 * without null checks.
 */
package com.lanrotro.plantix.fertilizer_calculator.databinding;

import com.lanrotro.plantix.fertilizer_calculator.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.lanrotro.plantix.fertilizer_ui.FertilizerNutrientsView;

public final class FertilizerNpkViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton editButton;

  @NonNull
  public final TextView npkValuesErrorText;

  @NonNull
  public final AppCompatImageView nutrientsInfoIcon;

  @NonNull
  public final TextView nutrientsStepLabel;

  @NonNull
  public final TextView nutrientsText;

  @NonNull
  public final TextView nutrientsTitle;

  @NonNull
  public final FertilizerNutrientsView nutrientsView;

  @NonNull
  public final Barrier titleBarrier;

  public FertilizerNpkViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton editButton, @NonNull TextView npkValuesErrorText,
      @NonNull AppCompatImageView nutrientsInfoIcon, @NonNull TextView nutrientsStepLabel,
      @NonNull TextView nutrientsText, @NonNull TextView nutrientsTitle,
      @NonNull FertilizerNutrientsView nutrientsView, @NonNull Barrier titleBarrier) {
    this.rootView = rootView;
    this.editButton = editButton;
    this.npkValuesErrorText = npkValuesErrorText;
    this.nutrientsInfoIcon = nutrientsInfoIcon;
    this.nutrientsStepLabel = nutrientsStepLabel;
    this.nutrientsText = nutrientsText;
    this.nutrientsTitle = nutrientsTitle;
    this.nutrientsView = nutrientsView;
    this.titleBarrier = titleBarrier;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FertilizerNpkViewBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflated root is detached at first and added to parent only on request; a null parent
    // with attachToParent true throws in addView.
    View root = inflater.inflate(R.layout.fertilizer_npk_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails with NullPointerException for the first absent child, or ClassCastException if the root
   * is not a ConstraintLayout.
   */
  @NonNull
  public static FertilizerNpkViewBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the shared error path below. id
    // tracks the last ID tried, so that path can report which one failed.
    missingId: {
      id = R.id.edit_button;
      MaterialButton editButton = ViewBindings.findChildViewById(rootView, id);
      if (editButton == null) {
        break missingId;
      }

      id = R.id.npk_values_error_text;
      TextView npkValuesErrorText = ViewBindings.findChildViewById(rootView, id);
      if (npkValuesErrorText == null) {
        break missingId;
      }

      id = R.id.nutrients_info_icon;
      AppCompatImageView nutrientsInfoIcon = ViewBindings.findChildViewById(rootView, id);
      if (nutrientsInfoIcon == null) {
        break missingId;
      }

      id = R.id.nutrients_step_label;
      TextView nutrientsStepLabel = ViewBindings.findChildViewById(rootView, id);
      if (nutrientsStepLabel == null) {
        break missingId;
      }

      id = R.id.nutrients_text;
      TextView nutrientsText = ViewBindings.findChildViewById(rootView, id);
      if (nutrientsText == null) {
        break missingId;
      }

      id = R.id.nutrients_title;
      TextView nutrientsTitle = ViewBindings.findChildViewById(rootView, id);
      if (nutrientsTitle == null) {
        break missingId;
      }

      // nutrientsView is typed as FertilizerNutrientsView; if that ID belongs to a view of another
      // type, the generic lookup's implicit cast throws ClassCastException.
      id = R.id.nutrients_view;
      FertilizerNutrientsView nutrientsView = ViewBindings.findChildViewById(rootView, id);
      if (nutrientsView == null) {
        break missingId;
      }

      // The barrier is checked last, so if, say, both nutrients_text and title_barrier are
      // missing, the message names nutrients_text.
      id = R.id.title_barrier;
      Barrier titleBarrier = ViewBindings.findChildViewById(rootView, id);
      if (titleBarrier == null) {
        break missingId;
      }

      // Reached only with all eight lookups non-null.
      return new FertilizerNpkViewBinding((ConstraintLayout) rootView, editButton, npkValuesErrorText,
          nutrientsInfoIcon, nutrientsStepLabel, nutrientsText, nutrientsTitle, nutrientsView,
          titleBarrier);
    }
    // Converts the int ID left in id into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
