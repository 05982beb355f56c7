/*
 * Binds a ConstraintLayout holding three MaterialButtons. bind looks them up in the order
 * see_treatment_button, similar_results_button, update_diagnosis_button, and builds the binding
 * only when all three are found. There is no inflate method, so callers bind a view that was
 * inflated elsewhere.
 */
package com.lanrotro.plantix.diagnosis.databinding;

import com.lanrotro.plantix.diagnosis.R;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
public final class DiagnosisActionButtonsGroupBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;
  
  @NonNull
  public final MaterialButton seeTreatmentButton;
  
  @NonNull
  public final MaterialButton similarResultsButton;
  
  @NonNull
  public final MaterialButton updateDiagnosisButton;
  
  public DiagnosisActionButtonsGroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton seeTreatmentButton, @NonNull MaterialButton similarResultsButton,
      @NonNull MaterialButton updateDiagnosisButton) {
    this.rootView = rootView;
    this.seeTreatmentButton = seeTreatmentButton;
    this.similarResultsButton = similarResultsButton;
    this.updateDiagnosisButton = updateDiagnosisButton;
  }
  
  @NonNull
  public ConstraintLayout getRoot() {
    return this.rootView;
  }
  
  @NonNull
  public static DiagnosisActionButtonsGroupBinding bind(@NonNull View rootView) {
    // Set only on a path that fails, and used to name the missing view in the exception.
    int id;
    MaterialButton seeTreatmentButton = (MaterialButton)ViewBindings.findChildViewById(rootView, R.id.see_treatment_button);
    if (seeTreatmentButton == null) {
      id = R.id.see_treatment_button;
    } else {
      MaterialButton similarResultsButton = (MaterialButton)ViewBindings.findChildViewById(rootView, R.id.similar_results_button);
      if (similarResultsButton == null) {
        id = R.id.similar_results_button;
      } else {
        MaterialButton updateDiagnosisButton = (MaterialButton)ViewBindings.findChildViewById(rootView, R.id.update_diagnosis_button);
        if (updateDiagnosisButton == null) {
          id = R.id.update_diagnosis_button;
        } else {
          // rootView is cast only here, after the lookups, so a root that is not a
          // ConstraintLayout throws ClassCastException only once all three buttons were found.
          return new DiagnosisActionButtonsGroupBinding((ConstraintLayout)rootView, seeTreatmentButton, similarResultsButton, updateDiagnosisButton);
        } 
      } 
    } 
    // Reached only when a lookup returned null; a found view of the wrong class fails on its cast
    // instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
