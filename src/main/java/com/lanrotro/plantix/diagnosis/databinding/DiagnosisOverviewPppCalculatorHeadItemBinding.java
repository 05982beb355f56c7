/*
 * Binds a ConstraintLayout header item made of the step-head section and one TextView named text.
 * inflate builds diagnosis_overview_ppp_calculator_head_item and passes it to bind. bind looks up
 * step_head first and text second, and converts the step head to its own binding before the text
 * lookup.
 */
package com.lanrotro.plantix.diagnosis.databinding;

import com.lanrotro.plantix.diagnosis.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DiagnosisOverviewPppCalculatorHeadItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final DiagnosisOverviewStepHeadLayoutBinding stepHead;

  @NonNull
  public final TextView text;

  public DiagnosisOverviewPppCalculatorHeadItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull DiagnosisOverviewStepHeadLayoutBinding stepHead, @NonNull TextView text) {
    this.rootView = rootView;
    this.stepHead = stepHead;
    this.text = text;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiagnosisOverviewPppCalculatorHeadItemBinding inflate(
      @NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Attachment is left to attachToParent; a true flag requires a non-null parent.
    View root = inflater.inflate(R.layout.diagnosis_overview_ppp_calculator_head_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiagnosisOverviewPppCalculatorHeadItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id set for the error message.
    int id;
    missingId: {
      id = R.id.step_head;
      View stepHead = ViewBindings.findChildViewById(rootView, id);
      if (stepHead == null) {
        break missingId;
      }
      // If this nested bind throws, the text lookup never runs, and that exception, not the
      // missing-id message, is what the caller sees.
      DiagnosisOverviewStepHeadLayoutBinding binding_stepHead = DiagnosisOverviewStepHeadLayoutBinding.bind(stepHead);

      // id is reassigned only now, so when text is absent the message names R.id.text rather than
      // step_head.
      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout for this cast to succeed.
      return new DiagnosisOverviewPppCalculatorHeadItemBinding((ConstraintLayout) rootView,
          binding_stepHead, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
