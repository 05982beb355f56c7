/*
 * Holds typed references for the survey row of the diagnosis overview: a SurveyFlowView, a sub
 * text, and two included layouts, a finished view and a step head, each wrapped in its own
 * binding. inflate creates the tree and passes it to bind. bind checks the children in declaration
 * order, binding each included layout as soon as it is found, and throws a NullPointerException
 * naming the first absent id.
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

import com.lanrotro.plantix.survey_ui.SurveyFlowView;

public final class DiagnosisOverviewSurveyItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final SurveyFlowView questionFlow;

  /**
   * This nested binding's root is reached through surveyFinishedView.getRoot().
   */
  @NonNull
  public final DiagnosisSurveyFinishedViewBinding surveyFinishedView;

  /**
   * Uses the same step-head binding type as the result and treatment items, but under the id
   * survey_step_head.
   */
  @NonNull
  public final DiagnosisOverviewStepHeadLayoutBinding surveyStepHead;

  @NonNull
  public final TextView surveySubText;

  public DiagnosisOverviewSurveyItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull SurveyFlowView questionFlow,
      @NonNull DiagnosisSurveyFinishedViewBinding surveyFinishedView,
      @NonNull DiagnosisOverviewStepHeadLayoutBinding surveyStepHead,
      @NonNull TextView surveySubText) {
    this.rootView = rootView;
    this.questionFlow = questionFlow;
    this.surveyFinishedView = surveyFinishedView;
    this.surveyStepHead = surveyStepHead;
    this.surveySubText = surveySubText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiagnosisOverviewSurveyItemBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, because addView is then called on it directly.
    View root = inflater.inflate(R.layout.diagnosis_overview_survey_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiagnosisOverviewSurveyItemBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.question_flow;
      SurveyFlowView questionFlow = ViewBindings.findChildViewById(rootView, id);
      if (questionFlow == null) {
        break missingId;
      }

      id = R.id.survey_finished_view;
      View surveyFinishedView = ViewBindings.findChildViewById(rootView, id);
      if (surveyFinishedView == null) {
        break missingId;
      }
      // This nested bind runs before survey_step_head is looked up, so if it throws, the later ids
      // are never checked.
      DiagnosisSurveyFinishedViewBinding binding_surveyFinishedView = DiagnosisSurveyFinishedViewBinding.bind(surveyFinishedView);

      id = R.id.survey_step_head;
      View surveyStepHead = ViewBindings.findChildViewById(rootView, id);
      if (surveyStepHead == null) {
        break missingId;
      }
      // If this throws, the message names step_head_label or step_head_title, not
      // survey_step_head.
      DiagnosisOverviewStepHeadLayoutBinding binding_surveyStepHead = DiagnosisOverviewStepHeadLayoutBinding.bind(surveyStepHead);

      id = R.id.survey_sub_text;
      TextView surveySubText = ViewBindings.findChildViewById(rootView, id);
      if (surveySubText == null) {
        break missingId;
      }

      return new DiagnosisOverviewSurveyItemBinding((ConstraintLayout) rootView, questionFlow,
          binding_surveyFinishedView, binding_surveyStepHead, surveySubText);
    }
    // id holds the last value assigned before the break, which is the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
