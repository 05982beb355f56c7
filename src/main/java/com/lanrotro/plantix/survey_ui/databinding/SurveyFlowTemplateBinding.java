/*
 * Binds the survey flow screen, whose children are inflated straight into a parent the caller
 * supplies rather than into a separate root. inflate adds the layout's content to parent and then
 * binds parent itself. bind finds the back, next/submit and skip buttons, two barriers, and the
 * question container. It hands the container to SurveyQuestionViewBinding.bind, so the question's
 * own children are checked in the same pass.
 */
package com.lanrotro.plantix.survey_ui.databinding;

import com.lanrotro.plantix.survey_ui.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
public final class SurveyFlowTemplateBinding implements ViewBinding {
    @NonNull
    public final MaterialButton backButton;

    @NonNull
    public final Barrier buttonsBarrier;

    @NonNull
    public final Barrier endButtonsBarrier;

    @NonNull
    public final MaterialButton nextSubmitButton;

    /**
     * Holds whatever view bind received, without a cast, because on the inflate path it is the
     * caller's parent rather than a layout root.
     */
    @NonNull
    public final View rootView;

    /**
     * A nested binding, not a view: the question container's children are reached through it.
     */
    @NonNull
    public final SurveyQuestionViewBinding questionsSwitcher;

    @NonNull
    public final MaterialButton skipButton;

    public SurveyFlowTemplateBinding(@NonNull View rootView, @NonNull MaterialButton backButton, @NonNull Barrier buttonsBarrier, @NonNull Barrier endButtonsBarrier, @NonNull MaterialButton nextSubmitButton, @NonNull SurveyQuestionViewBinding questionsSwitcher, @NonNull MaterialButton skipButton) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.buttonsBarrier = buttonsBarrier;
        this.endButtonsBarrier = endButtonsBarrier;
        this.nextSubmitButton = nextSubmitButton;
        this.questionsSwitcher = questionsSwitcher;
        this.skipButton = skipButton;
    }

    @NonNull
    public View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static SurveyFlowTemplateBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // parent must be non-null because the inflated children are attached to it and it becomes
        // the binding root.
        if (parent != null) {
            inflater.inflate(R.layout.survey_flow_template, parent);
            return bind(parent);
        }
        throw new NullPointerException("parent");
    }

    @NonNull
    public static SurveyFlowTemplateBinding bind(@NonNull View rootView) {
        int i = R.id.back_button;
        MaterialButton backButton = (MaterialButton) ViewBindings.findChildViewById(rootView, i);
        if (backButton != null) {
            i = R.id.buttons_barrier;
            Barrier buttonsBarrier = (Barrier) ViewBindings.findChildViewById(rootView, i);
            if (buttonsBarrier != null) {
                i = R.id.end_buttons_barrier;
                Barrier endButtonsBarrier = (Barrier) ViewBindings.findChildViewById(rootView, i);
                if (endButtonsBarrier != null) {
                    i = R.id.next_submit_button;
                    MaterialButton nextSubmitButton = (MaterialButton) ViewBindings.findChildViewById(rootView, i);
                    if (nextSubmitButton != null) {
                        i = R.id.questions_switcher;
                        View questionsSwitcher = ViewBindings.findChildViewById(rootView, i);
                        if (questionsSwitcher != null) {
                            // Binding the container here means a question view missing any of its
                            // own children throws from SurveyQuestionViewBinding.bind, naming that
                            // child, before skip_button is even looked up.
                            SurveyQuestionViewBinding questionsSwitcherBinding = SurveyQuestionViewBinding.bind(questionsSwitcher);
                            i = R.id.skip_button;
                            MaterialButton skipButton = (MaterialButton) ViewBindings.findChildViewById(rootView, i);
                            if (skipButton != null) {
                                return new SurveyFlowTemplateBinding(rootView, backButton, buttonsBarrier, endButtonsBarrier, nextSubmitButton, questionsSwitcherBinding, skipButton);
                            }
                        }
                    }
                }
            }
        }
        // Reports the ID held in i, which is the first lookup that returned null. For example, a
        // missing skip_button reaches here with i set to R.id.skip_button.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
