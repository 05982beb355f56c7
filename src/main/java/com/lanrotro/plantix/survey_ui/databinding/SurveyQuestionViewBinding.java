/*
 * Binds an already-created question view. bind casts the root to SurveyQuestionView and collects
 * its hint text, answers group, question text and step text, throwing on the first one not found.
 * It is called from SurveyFlowTemplateBinding.bind, which passes in the question container found
 * there.
 */
package com.lanrotro.plantix.survey_ui.databinding;

import com.lanrotro.plantix.survey_ui.R;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanrotro.plantix.survey_ui.SurveyAnswersGroupView;
import com.lanrotro.plantix.survey_ui.SurveyQuestionView;

public final class SurveyQuestionViewBinding implements ViewBinding {
    /**
     * Typed as SurveyQuestionView, so any root passed to bind must be that class or a subclass, or
     * the cast fails.
     */
    @NonNull
    public final SurveyQuestionView rootView;
    @NonNull
    public final TextView surveyAnswerChooseHint;
    @NonNull
    public final SurveyAnswersGroupView surveyAnswersGroup;
    @NonNull
    public final TextView surveyQuestion;
    @NonNull
    public final TextView surveyQuestionStep;

    @NonNull
    public SurveyQuestionView getRoot() {
        return this.rootView;
    }

    @NonNull
    public static SurveyQuestionViewBinding bind(@NonNull View rootView) {
        // Lookups run in the order hint, answers group, question, step. i is updated before each
        // one so the exception names the first missing view, for instance R.id.survey_question if
        // only that view is absent.
        int i = R.id.survey_answer_choose_hint;
        TextView surveyAnswerChooseHint = (TextView) ViewBindings.findChildViewById(rootView, i);
        if (surveyAnswerChooseHint != null) {
            i = R.id.survey_answers_group;
            SurveyAnswersGroupView surveyAnswersGroup = (SurveyAnswersGroupView) ViewBindings.findChildViewById(rootView, i);
            if (surveyAnswersGroup != null) {
                i = R.id.survey_question;
                TextView surveyQuestion = (TextView) ViewBindings.findChildViewById(rootView, i);
                if (surveyQuestion != null) {
                    i = R.id.survey_question_step;
                    TextView surveyQuestionStep = (TextView) ViewBindings.findChildViewById(rootView, i);
                    if (surveyQuestionStep != null) {
                        // The cast happens only after all four children are found, so a missing
                        // child is reported before a wrong root type.
                        return new SurveyQuestionViewBinding((SurveyQuestionView) rootView, surveyAnswerChooseHint, surveyAnswersGroup, surveyQuestion, surveyQuestionStep);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    public SurveyQuestionViewBinding(@NonNull SurveyQuestionView rootView, @NonNull TextView surveyAnswerChooseHint, @NonNull SurveyAnswersGroupView surveyAnswersGroup, @NonNull TextView surveyQuestion, @NonNull TextView surveyQuestionStep) {
        this.rootView = rootView;
        this.surveyAnswerChooseHint = surveyAnswerChooseHint;
        this.surveyAnswersGroup = surveyAnswersGroup;
        this.surveyQuestion = surveyQuestion;
        this.surveyQuestionStep = surveyQuestionStep;
    }
}
