/*
 * Binds the survey-finished panel to typed references; the panel is a ConstraintLayout with a
 * close button, an illustration and a thank-you text. Only bind exists, so the panel is bound from
 * a view that is already in place. The survey flow item binding calls it on its
 * survey_finished_view child.
 */
package com.lanrotro.plantix.community_account.databinding;

import com.lanrotro.plantix.community_account.R;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
public final class AccountSurveyFinishedViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton surveyFinishedCloseButton;

  @NonNull
  public final AppCompatImageView surveyFinishedIllustration;

  @NonNull
  public final TextView surveyThankYouText;

  public AccountSurveyFinishedViewBinding(@NonNull ConstraintLayout rootView,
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

  /**
   * Each lookup goes through ViewBindings.findChildViewById, which searches below rootView. The
   * first null breaks out with id still naming that view, and the message then reports it. When
   * called from the flow item binding, the outer lookup of this panel has already succeeded by the
   * time this throws.
   */
  @NonNull
  public static AccountSurveyFinishedViewBinding bind(@NonNull View rootView) {
    // Checks run close button, illustration, thank-you text; with all three missing, the close
    // button's id is the one reported.
    int id;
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

      // Casts the root to ConstraintLayout; a root of another type throws ClassCastException.
      return new AccountSurveyFinishedViewBinding((ConstraintLayout) rootView,
          surveyFinishedCloseButton, surveyFinishedIllustration, surveyThankYouText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
