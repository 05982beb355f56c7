/*
 * Wraps an already-inflated view tree whose root is a NestedScrollView and exposes four of its
 * children as final fields: a material button, an image view and two text views, each resolved by
 * resource id. Callers hand the root to bind, which looks up each child in turn, casts the root
 * and passes everything to the constructor. There is no inflate method here, so the tree must be
 * inflated elsewhere first. The binding keeps no other state and never queries the views again
 * after construction.
 */
package com.lanrotro.plantix.ondc.databinding;

import com.lanrotro.plantix.ondc.R;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
@SuppressWarnings("unused")
public final class OndcFeedbackSentLayoutBinding implements ViewBinding {

    /**
     * The same object passed to bind, kept under its concrete scroll-view type so getRoot can
     * return it without a further cast.
     */
    @NonNull
    public final NestedScrollView rootView;

    @NonNull
    public final MaterialButton feedbackContinueShoppingButton;

    @NonNull
    public final AppCompatImageView feedbackIllustration;

    @NonNull
    public final TextView feedbackText;

    @NonNull
    public final TextView feedbackTitle;

    public OndcFeedbackSentLayoutBinding(@NonNull NestedScrollView rootView, @NonNull MaterialButton feedbackContinueShoppingButton, @NonNull AppCompatImageView feedbackIllustration, @NonNull TextView feedbackText, @NonNull TextView feedbackTitle) {
        this.rootView = rootView;
        this.feedbackContinueShoppingButton = feedbackContinueShoppingButton;
        this.feedbackIllustration = feedbackIllustration;
        this.feedbackText = feedbackText;
        this.feedbackTitle = feedbackTitle;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static OndcFeedbackSentLayoutBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup overwrites id before searching. When a view is missing, the break therefore
        // leaves id naming exactly that view, and the views after it are never searched.
        missingId: {
            id = R.id.feedback_continue_shopping_button;
            MaterialButton feedbackContinueShoppingButton = ViewBindings.findChildViewById(rootView, id);
            if (feedbackContinueShoppingButton == null) {
                break missingId;
            }

            id = R.id.feedback_illustration;
            AppCompatImageView feedbackIllustration = ViewBindings.findChildViewById(rootView, id);
            if (feedbackIllustration == null) {
                break missingId;
            }

            id = R.id.feedback_text;
            TextView feedbackText = ViewBindings.findChildViewById(rootView, id);
            if (feedbackText == null) {
                break missingId;
            }

            id = R.id.feedback_title;
            TextView feedbackTitle = ViewBindings.findChildViewById(rootView, id);
            if (feedbackTitle == null) {
                break missingId;
            }

            // The cast runs only after all four children are found, so a root of another type
            // fails with ClassCastException rather than with the missing-view message.
            return new OndcFeedbackSentLayoutBinding((NestedScrollView) rootView, feedbackContinueShoppingButton, feedbackIllustration, feedbackText, feedbackTitle);
        }
        // Reached only through a break; getResourceName turns the numeric id into its readable
        // resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
