/*
 * Wraps a layout whose ConstraintLayout root has no children bound by id, so the binding carries
 * only the root. inflate creates the view, attaches it if asked, and hands it to bind.
 */
package com.lanrotro.plantix.ondc.databinding;

import com.lanrotro.plantix.ondc.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

@SuppressWarnings("unused")
public final class OndcIssueAddImageItemBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    public OndcIssueAddImageItemBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OndcIssueAddImageItemBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Passing false makes inflate return the layout's own root rather than parent. If
        // attachToParent is true while parent is null, addView throws NullPointerException.
        View root = inflater.inflate(R.layout.ondc_issue_add_image_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OndcIssueAddImageItemBinding bind(@NonNull View rootView) {
        // An explicit guard is needed because no child lookup touches rootView before the cast.
        // Casting null would succeed and produce a binding with a null root.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new OndcIssueAddImageItemBinding((ConstraintLayout) rootView);
    }

}
