/*
 * Binds the survey-finished view's ConstraintLayout root to its close button, illustration and
 * thank-you text. Only bind is offered, so callers must already hold an inflated view. bind looks
 * up the three children by id in that order. It either builds the binding or throws a
 * NullPointerException naming the first id it did not find.
 */
package com.lanrotro.plantix.diagnosis.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.lanrotro.plantix.diagnosis.R;

public final class DiagnosisSurveyFinishedViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton surveyFinishedCloseButton;

  @NonNull
  public final AppCompatImageView surveyFinishedIllustration;

  @NonNull
  public final TextView surveyThankYouText;

  public DiagnosisSurveyFinishedViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton surveyFinishedCloseButton,
      @NonNull AppCompatImageView surveyFinishedIllustration,
      @NonNull TextView surveyThankYouText) {
    this.rootView = rootView;
    this.surveyFinishedCloseButton = surveyFinishedCloseButton;
    this.surveyFinishedIllustration = surveyFinishedIllustration;
    this.surveyThankYouText = surveyThankYouText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiagnosisSurveyFinishedViewBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing child view.
    int id;
    // If only the illustration is absent, the close-button lookup succeeds and id is left at
    // R.id.survey_finished_illustration. The thrown message then names that id, and
    // survey_thank_you_text is never looked up.
    missingId: {
      id = R.id.survey_finished_close_button;
      MaterialButton surveyFinishedCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (surveyFinishedCloseButton == null) {
        break missingId;
      }

      id = R.id.survey_finished_illustration;
      AppCompatImageView surveyFinishedIllustration = ViewBindings.findChildViewById(rootView, id);
      if (surveyFinishedIllustration == null) {
        break missingId;
      }

      id = R.id.survey_thank_you_text;
      TextView surveyThankYouText = ViewBindings.findChildViewById(rootView, id);
      if (surveyThankYouText == null) {
        break missingId;
      }

      // Reached only after all three lookups return non-null. The cast throws ClassCastException
      // if the root is not a ConstraintLayout.
      return new DiagnosisSurveyFinishedViewBinding((ConstraintLayout) rootView,
          surveyFinishedCloseButton, surveyFinishedIllustration, surveyThankYouText);
    }
    // getResourceName converts the numeric id left by the break into a readable resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
