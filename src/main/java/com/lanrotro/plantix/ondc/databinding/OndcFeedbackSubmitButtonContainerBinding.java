/*
 * Binds a ConstraintLayout root to its single required child, a material button, which bind finds
 * by id and stores with the root in final fields. There is no inflate method, so callers inflate
 * the layout themselves and then call bind.
 */
package com.lanrotro.plantix.ondc.databinding;

import com.lanrotro.plantix.ondc.R;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
@SuppressWarnings("unused")
public final class OndcFeedbackSubmitButtonContainerBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton submitButton;

    public OndcFeedbackSubmitButtonContainerBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton submitButton) {
        this.rootView = rootView;
        this.submitButton = submitButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OndcFeedbackSubmitButtonContainerBinding bind(@NonNull View rootView) {
        // With only one child to find, a plain null check takes the place of the labelled-break
        // pattern. A missing button raises NullPointerException naming its resource, and the root
        // is cast only after the button is found.
        int id = R.id.submit_button;
        MaterialButton submitButton = ViewBindings.findChildViewById(rootView, id);
        if (submitButton == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return new OndcFeedbackSubmitButtonContainerBinding((ConstraintLayout) rootView, submitButton);
    }

}
