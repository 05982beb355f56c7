/*
 * Exposes the badge, chevron, text and icon of the two-line feature button layout as typed fields.
 * inflate builds that layout resource and calls bind on its root. bind finds the four children in
 * turn and either returns a binding holding all of them or throws a NullPointerException naming
 * the first id it could not find. Apart from the layout resource, it mirrors the single-line
 * binding.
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

public final class HomeFeatureButtonTwoLineViewBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView badge;

    @NonNull
    public final AppCompatImageView buttonChevron;

    @NonNull
    public final TextView buttonText;

    @NonNull
    public final AppCompatImageView icon;

    public HomeFeatureButtonTwoLineViewBinding(@NonNull ConstraintLayout rootView,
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
    public static HomeFeatureButtonTwoLineViewBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is done by hand after inflation. With attachToParent true, the root is added
        // to parent once, and parent must not be null.
        View root = inflater.inflate(R.layout.home_feature_button_two_line_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HomeFeatureButtonTwoLineViewBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // Because badge is checked first, a layout lacking both the badge and the icon reports
            // the badge id.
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

            // ClassCastException results if the root view is not a ConstraintLayout.
            return new HomeFeatureButtonTwoLineViewBinding((ConstraintLayout) rootView, badge,
                buttonChevron, buttonText, icon);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
