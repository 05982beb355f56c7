/*
 * Binds a group of four HomeFeatureButton views found under one ConstraintLayout root. inflate
 * builds the group layout and passes it to bind. bind finds the buttons in a fixed order and
 * returns a binding only when all four exist; otherwise it throws, naming the first missing id.
 * The fields are final, so a binding always refers to the one tree it was made from.
 */
package com.lanrotro.plantix.home.databinding;

import com.lanrotro.plantix.home.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanrotro.plantix.home.ui.HomeFeatureButton;

public final class HomeFeatureButtonGroupBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Each button field is typed as HomeFeatureButton. If the layout puts a view of another class
     * under one of these ids, the assignment in bind throws ClassCastException instead of reaching
     * the null check.
     */
    @NonNull
    public final HomeFeatureButton buttonAdvisory;

    @NonNull
    public final HomeFeatureButton buttonFertilizer;

    @NonNull
    public final HomeFeatureButton buttonPathogenTrends;

    @NonNull
    public final HomeFeatureButton buttonPests;

    public HomeFeatureButtonGroupBinding(@NonNull ConstraintLayout rootView,
        @NonNull HomeFeatureButton buttonAdvisory, @NonNull HomeFeatureButton buttonFertilizer,
        @NonNull HomeFeatureButton buttonPathogenTrends, @NonNull HomeFeatureButton buttonPests) {
        this.rootView = rootView;
        this.buttonAdvisory = buttonAdvisory;
        this.buttonFertilizer = buttonFertilizer;
        this.buttonPathogenTrends = buttonPathogenTrends;
        this.buttonPests = buttonPests;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HomeFeatureButtonGroupBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, so the parent only supplies layout parameters. A true
        // attachToParent with a null parent makes addView throw NullPointerException.
        View root = inflater.inflate(R.layout.home_feature_button_group, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HomeFeatureButtonGroupBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // Checked in the order advisory, fertilizer, pathogen trends, pests. If the fertilizer
            // and pests buttons are both absent, the exception names the fertilizer id.
            id = R.id.button_advisory;
            HomeFeatureButton buttonAdvisory = ViewBindings.findChildViewById(rootView, id);
            if (buttonAdvisory == null) {
                break missingId;
            }

            id = R.id.button_fertilizer;
            HomeFeatureButton buttonFertilizer = ViewBindings.findChildViewById(rootView, id);
            if (buttonFertilizer == null) {
                break missingId;
            }

            id = R.id.button_pathogen_trends;
            HomeFeatureButton buttonPathogenTrends = ViewBindings.findChildViewById(rootView, id);
            if (buttonPathogenTrends == null) {
                break missingId;
            }

            id = R.id.button_pests;
            HomeFeatureButton buttonPests = ViewBindings.findChildViewById(rootView, id);
            if (buttonPests == null) {
                break missingId;
            }

            return new HomeFeatureButtonGroupBinding((ConstraintLayout) rootView, buttonAdvisory,
                buttonFertilizer, buttonPathogenTrends, buttonPests);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
