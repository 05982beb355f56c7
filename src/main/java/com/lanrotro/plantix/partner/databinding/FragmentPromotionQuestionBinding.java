/*
 * Binds one questionnaire step under a LinearLayout root: its title, an AnswerGroupView holding
 * the answers, and the continue button. Both inflate methods inflate the layout unattached, attach
 * it on request, and end in bind, which finds the three views in turn and throws for the first one
 * missing.
 */
package com.lanrotro.plantix.partner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.lanrotro.plantix.partner.R;
import com.lanrotro.plantix.partner.ui.AnswerGroupView;

/**
 * Views of one questionnaire step: its title, the answers and continue.
 */
public final class FragmentPromotionQuestionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton continueButton;

  /**
   * The lookup casts to AnswerGroupView, so the layout must use that class for question_group.
   */
  @NonNull
  public final AnswerGroupView questionGroup;

  @NonNull
  public final TextView questionTitle;

  private FragmentPromotionQuestionBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton continueButton, @NonNull AnswerGroupView questionGroup, @NonNull TextView questionTitle) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.questionGroup = questionGroup;
    this.questionTitle = questionTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPromotionQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPromotionQuestionBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflated view is the layout's own root because attaching is left to addView, which needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.fragment_promotion_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPromotionQuestionBinding bind(@NonNull View rootView) {
    int id;
    // The order is continue button, answers, title. The first missing ID is the one the exception
    // names; for example, question_group is reported when both it and question_title are absent.
    missingId: {
      id = R.id.continue_button;
      MaterialButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.question_group;
      AnswerGroupView questionGroup = ViewBindings.findChildViewById(rootView, id);
      if (questionGroup == null) {
        break missingId;
      }

      id = R.id.question_title;
      TextView questionTitle = ViewBindings.findChildViewById(rootView, id);
      if (questionTitle == null) {
        break missingId;
      }

      // Reached only when all three lookups found a view. The root must be a LinearLayout.
      return new FragmentPromotionQuestionBinding((LinearLayout) rootView, continueButton, questionGroup, questionTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
