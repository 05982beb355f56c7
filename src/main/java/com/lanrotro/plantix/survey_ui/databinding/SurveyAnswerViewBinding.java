/*
 * Gives typed access to the child views of one survey answer row. inflate builds the row from its
 * layout, optionally attaches it, and hands the root to bind. bind looks up each required child by
 * ID and wraps them all in one immutable holder. It checks the children in a fixed order and
 * throws on the first one missing, so a layout lacking any of the five views fails before any
 * binding exists.
 */
package com.lanrotro.plantix.survey_ui.databinding;

import com.lanrotro.plantix.survey_ui.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.radiobutton.MaterialRadioButton;
public final class SurveyAnswerViewBinding implements ViewBinding {
    @NonNull
    public final AppCompatImageView answerIcon;

    @NonNull
    public final TextView answerText;

    @NonNull
    public final Barrier checkRadioBarrier;

    @NonNull
    public final MaterialCheckBox checkbox;

    @NonNull
    public final MaterialRadioButton radioButton;

    /**
     * The row's root. bind casts the given view to ConstraintLayout, so a root of another type
     * fails with a ClassCastException.
     */
    @NonNull
    public final ConstraintLayout rootView;

    public SurveyAnswerViewBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView answerIcon, @NonNull TextView answerText, @NonNull Barrier checkRadioBarrier, @NonNull MaterialCheckBox checkbox, @NonNull MaterialRadioButton radioButton) {
        this.rootView = rootView;
        this.answerIcon = answerIcon;
        this.answerText = answerText;
        this.checkRadioBarrier = checkRadioBarrier;
        this.checkbox = checkbox;
        this.radioButton = radioButton;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static SurveyAnswerViewBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false lets parent supply layout params, while the root is
        // added by hand below. parent may be null only when attachToParent is false, since addView
        // is then never called.
        View root = inflater.inflate(R.layout.survey_answer_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SurveyAnswerViewBinding bind(@NonNull View rootView) {
        // i tracks the ID being searched so the final exception names the first missing view. For
        // example, if answer_text is absent, i holds R.id.answer_text when the throw is reached.
        int i = R.id.answer_icon;
        AppCompatImageView answerIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, i);
        if (answerIcon != null) {
            i = R.id.answer_text;
            TextView answerText = (TextView) ViewBindings.findChildViewById(rootView, i);
            if (answerText != null) {
                i = R.id.check_radio_barrier;
                Barrier checkRadioBarrier = (Barrier) ViewBindings.findChildViewById(rootView, i);
                if (checkRadioBarrier != null) {
                    i = R.id.checkbox;
                    MaterialCheckBox checkbox = (MaterialCheckBox) ViewBindings.findChildViewById(rootView, i);
                    if (checkbox != null) {
                        i = R.id.radio_button;
                        MaterialRadioButton radioButton = (MaterialRadioButton) ViewBindings.findChildViewById(rootView, i);
                        if (radioButton != null) {
                            return new SurveyAnswerViewBinding((ConstraintLayout) rootView, answerIcon, answerText, checkRadioBarrier, checkbox, radioButton);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
