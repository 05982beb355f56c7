/*
 * Wraps an already inflated home screen view and exposes its item list and toolbar as typed
 * fields. Only bind is offered, so the caller supplies the view tree. bind checks the two children
 * in order and throws, naming the first absent id.
 */
package com.lanrotro.plantix.home.databinding;

import com.lanrotro.plantix.home.R;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
public final class FragmentHomeBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView homeItems;

    @NonNull
    public final MaterialToolbar toolbar;

    /**
     * Keeps the references exactly as given; nothing here checks that they come from one tree.
     */
    public FragmentHomeBinding(@NonNull ConstraintLayout rootView,
        @NonNull RecyclerView homeItems, @NonNull MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.homeItems = homeItems;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Looks up the list before the toolbar, so if both are missing the error names the list's id.
     * The root must be a ConstraintLayout for the final cast to succeed.
     */
    @NonNull
    public static FragmentHomeBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.home_items;
            RecyclerView homeItems = ViewBindings.findChildViewById(rootView, id);
            if (homeItems == null) {
                break missingId;
            }

            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            return new FragmentHomeBinding((ConstraintLayout) rootView, homeItems, toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
