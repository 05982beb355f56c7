/*
 * Binds a ConstraintLayout root that holds an image view and two text views, and offers inflate so
 * callers can create the tree and bind it in one call. inflate builds the view from its layout
 * resource, attaches it to parent only on request, and passes the root to bind. bind resolves the
 * three children in order and fails on the first absent id with a NullPointerException that names
 * it.
 */
package com.lanrotro.plantix.ondc.databinding;

import com.lanrotro.plantix.ondc.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

@SuppressWarnings("unused")
public final class OndcIssueConversationEmptyItemBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView illustration;

    @NonNull
    public final TextView text;

    @NonNull
    public final TextView title;

    public OndcIssueConversationEmptyItemBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView illustration, @NonNull TextView text, @NonNull TextView title) {
        this.rootView = rootView;
        this.illustration = illustration;
        this.text = text;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OndcIssueConversationEmptyItemBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // parent is passed so that the root receives layout params from it. attach stays false so
        // that inflate returns the root itself; when attachment is requested it happens through
        // addView, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.ondc_issue_conversation_empty_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OndcIssueConversationEmptyItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.illustration;
            AppCompatImageView illustration = ViewBindings.findChildViewById(rootView, id);
            if (illustration == null) {
                break missingId;
            }

            id = R.id.text;
            TextView text = ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The constructor only stores its arguments, so bind is the one place where the
            // presence and types of the views are enforced.
            return new OndcIssueConversationEmptyItemBinding((ConstraintLayout) rootView, illustration, text, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
