/*
 * Binds a ConstraintLayout root to two required children, both found by id in bind: a plain View
 * and a TextInputLayout from the app's own ui.view package rather than the material library. The
 * plain View field has no narrower type, so any view class with that id satisfies its lookup.
 * Callers inflate the layout elsewhere and pass its root to bind.
 */
package com.lanrotro.plantix.ondc.databinding;

import com.lanrotro.plantix.ondc.R;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanrotro.plantix.ui.view.TextInputLayout;

@SuppressWarnings("unused")
public final class OndcHomeSearchbarBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final View clickView;

    @NonNull
    public final TextInputLayout fakeSearchBar;

    public OndcHomeSearchbarBinding(@NonNull ConstraintLayout rootView, @NonNull View clickView, @NonNull TextInputLayout fakeSearchBar) {
        this.rootView = rootView;
        this.clickView = clickView;
        this.fakeSearchBar = fakeSearchBar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OndcHomeSearchbarBinding bind(@NonNull View rootView) {
        int id;
        // If the first id is missing, the second is never searched and the exception names only
        // the first.
        missingId: {
            id = R.id.click_view;
            View clickView = ViewBindings.findChildViewById(rootView, id);
            if (clickView == null) {
                break missingId;
            }

            id = R.id.fake_search_bar;
            TextInputLayout fakeSearchBar = ViewBindings.findChildViewById(rootView, id);
            if (fakeSearchBar == null) {
                break missingId;
            }

            return new OndcHomeSearchbarBinding((ConstraintLayout) rootView, clickView, fakeSearchBar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
