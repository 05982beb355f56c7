/*
 * Binds the survey flow card, which holds a SurveyFlowView of questions, a nested finished panel,
 * a subtitle and a title. inflate creates the card and calls bind. bind finds each child by id,
 * and for the finished panel it hands the found view to AccountSurveyFinishedViewBinding.bind so
 * the panel's three inner views are checked too.
 */
package com.lanrotro.plantix.community_account.databinding;

import com.lanrotro.plantix.community_account.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.lanrotro.plantix.survey_ui.SurveyFlowView;

public final class AccountSurveyFlowItemBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final SurveyFlowView questionFlow;

  /**
   * A nested binding rather than a view; its getRoot gives the panel's ConstraintLayout.
   */
  @NonNull
  public final AccountSurveyFinishedViewBinding surveyFinishedView;

  @NonNull
  public final TextView surveySubText;

  @NonNull
  public final TextView surveyTitle;

  public AccountSurveyFlowItemBinding(@NonNull MaterialCardView rootView,
      @NonNull SurveyFlowView questionFlow,
      @NonNull AccountSurveyFinishedViewBinding surveyFinishedView,
      @NonNull TextView surveySubText, @NonNull TextView surveyTitle) {
    this.rootView = rootView;
    this.questionFlow = questionFlow;
    this.surveyFinishedView = surveyFinishedView;
    this.surveySubText = surveySubText;
    this.surveyTitle = surveyTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountSurveyFlowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.account_survey_flow_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountSurveyFlowItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.question_flow;
      SurveyFlowView questionFlow = ViewBindings.findChildViewById(rootView, id);
      if (questionFlow == null) {
        break missingId;
      }

      id = R.id.survey_finished_view;
      // Typed as a plain View because it is only passed on to the nested bind, which does its own
      // cast.
      View surveyFinishedView = ViewBindings.findChildViewById(rootView, id);
      if (surveyFinishedView == null) {
        break missingId;
      }
      // A missing child inside the panel throws from the nested bind with that child's id. Because
      // this runs mid-sequence, that happens before survey_sub_text and survey_title are checked.
      AccountSurveyFinishedViewBinding binding_surveyFinishedView = AccountSurveyFinishedViewBinding.bind(surveyFinishedView);

      id = R.id.survey_sub_text;
      TextView surveySubText = ViewBindings.findChildViewById(rootView, id);
      if (surveySubText == null) {
        break missingId;
      }

      id = R.id.survey_title;
      TextView surveyTitle = ViewBindings.findChildViewById(rootView, id);
      if (surveyTitle == null) {
        break missingId;
      }

      return new AccountSurveyFlowItemBinding((MaterialCardView) rootView, questionFlow,
          binding_surveyFinishedView, surveySubText, surveyTitle);
    }
    // Only the outer ids reach here; errors for the panel's inner views come with the nested
    // bind's own message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
