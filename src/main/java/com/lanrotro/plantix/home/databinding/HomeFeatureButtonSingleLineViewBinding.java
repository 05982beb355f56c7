/*
 * Gives typed access to the badge, chevron, label and icon of the single-line feature button
 * layout. inflate creates that layout and hands its root to bind. bind resolves the four children
 * in order and throws with the name of the first missing id. The two-line binding looks up the
 * same four ids with the same types, only from a different layout resource.
 */
package com.lanrotro.plantix.home.databinding;

import com.lanrotro.plantix.home.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HomeFeatureButtonSingleLineViewBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * The badge is required like the rest, so a layout without a badge id cannot be bound at all.
     */
    @NonNull
    public final TextView badge;

    @NonNull
    public final AppCompatImageView buttonChevron;

    @NonNull
    public final TextView buttonText;

    @NonNull
    public final AppCompatImageView icon;

    public HomeFeatureButtonSingleLineViewBinding(@NonNull ConstraintLayout rootView,
        @NonNull TextView badge, @NonNull AppCompatImageView buttonChevron,
        @NonNull TextView buttonText, @NonNull AppCompatImageView icon) {
        this.rootView = rootView;
        this.badge = badge;
        this.buttonChevron = buttonChevron;
        this.buttonText = buttonText;
        this.icon = icon;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HomeFeatureButtonSingleLineViewBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // The root must be a ConstraintLayout for bind's cast to succeed, and a true
        // attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.home_feature_button_single_line_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HomeFeatureButtonSingleLineViewBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // The order is badge, chevron, text, icon; a layout with none of them reports the
            // badge id.
            id = R.id.badge;
            TextView badge = ViewBindings.findChildViewById(rootView, id);
            if (badge == null) {
                break missingId;
            }

            id = R.id.button_chevron;
            AppCompatImageView buttonChevron = ViewBindings.findChildViewById(rootView, id);
            if (buttonChevron == null) {
                break missingId;
            }

            id = R.id.button_text;
            TextView buttonText = ViewBindings.findChildViewById(rootView, id);
            if (buttonText == null) {
                break missingId;
            }

            id = R.id.icon;
            AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            return new HomeFeatureButtonSingleLineViewBinding((ConstraintLayout) rootView, badge,
                buttonChevron, buttonText, icon);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
