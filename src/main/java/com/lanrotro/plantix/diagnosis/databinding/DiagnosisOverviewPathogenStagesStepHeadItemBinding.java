/*
 * Wraps an item whose only referenced child is the step-head section, stored as a
 * DiagnosisOverviewStepHeadLayoutBinding. inflate builds
 * diagnosis_overview_pathogen_stages_step_head_item and passes it to bind. bind finds step_head,
 * binds it and wraps the nested binding together with the ConstraintLayout root.
 */
package com.lanrotro.plantix.diagnosis.databinding;

import com.lanrotro.plantix.diagnosis.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DiagnosisOverviewPathogenStagesStepHeadItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final DiagnosisOverviewStepHeadLayoutBinding stepHead;

  public DiagnosisOverviewPathogenStagesStepHeadItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull DiagnosisOverviewStepHeadLayoutBinding stepHead) {
    this.rootView = rootView;
    this.stepHead = stepHead;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiagnosisOverviewPathogenStagesStepHeadItemBinding inflate(
      @NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.diagnosis_overview_pathogen_stages_step_head_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiagnosisOverviewPathogenStagesStepHeadItemBinding bind(@NonNull View rootView) {
    // id only ever holds step_head here, but it is kept in a variable so the code after the
    // labeled block can name it in the exception.
    int id;
    missingId: {
      id = R.id.step_head;
      View stepHead = ViewBindings.findChildViewById(rootView, id);
      if (stepHead == null) {
        break missingId;
      }
      // The item keeps the nested binding, not the raw View, as the recommendations head and PPP
      // calculator head items also do.
      DiagnosisOverviewStepHeadLayoutBinding binding_stepHead = DiagnosisOverviewStepHeadLayoutBinding.bind(stepHead);

      // rootView must be a ConstraintLayout for this cast to succeed.
      return new DiagnosisOverviewPathogenStagesStepHeadItemBinding((ConstraintLayout) rootView,
          binding_stepHead);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
