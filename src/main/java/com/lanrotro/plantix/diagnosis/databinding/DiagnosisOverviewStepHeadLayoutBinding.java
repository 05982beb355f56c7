/*
 * Wraps the step-head layout, a ConstraintLayout with a label text and a title text, and offers
 * only bind, which the result, survey and treatment bindings call on their included step-head
 * views; a missing text raises a NullPointerException that names its id.
 */
package com.lanrotro.plantix.diagnosis.databinding;

import com.lanrotro.plantix.diagnosis.R;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DiagnosisOverviewStepHeadLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView stepHeadLabel;

  @NonNull
  public final TextView stepHeadTitle;

  public DiagnosisOverviewStepHeadLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView stepHeadLabel, @NonNull TextView stepHeadTitle) {
    this.rootView = rootView;
    this.stepHeadLabel = stepHeadLabel;
    this.stepHeadTitle = stepHeadTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiagnosisOverviewStepHeadLayoutBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // Lookup order is label, then title, so if both are missing the error names step_head_label.
    missingId: {
      id = R.id.step_head_label;
      TextView stepHeadLabel = ViewBindings.findChildViewById(rootView, id);
      if (stepHeadLabel == null) {
        break missingId;
      }

      id = R.id.step_head_title;
      TextView stepHeadTitle = ViewBindings.findChildViewById(rootView, id);
      if (stepHeadTitle == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout; the caller passes the view it found under step_head
      // or survey_step_head, so that view's class decides whether this cast succeeds.
      return new DiagnosisOverviewStepHeadLayoutBinding((ConstraintLayout) rootView, stepHeadLabel,
          stepHeadTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
