/*
 * Binds a custom conversation-head view root to seven required children: a RecyclerView, four text
 * views, a constraint Flow helper and a material button. inflate creates the tree from its layout
 * and defers to bind. bind looks the children up one at a time in a fixed order, leaves the
 * labelled block at the first id that yields nothing, and only then casts the root and calls the
 * constructor. The fields are final, so the binding reflects the tree as it was at bind time;
 * views replaced later are not picked up.
 */
package com.lanrotro.plantix.ondc.databinding;

import com.lanrotro.plantix.ondc.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.lanrotro.plantix.ondc.ui.OndcIssueConversationHeadItemView;

@SuppressWarnings("unused")
public final class OndcIssueConversationHeadViewBinding implements ViewBinding {

    @NonNull
    public final OndcIssueConversationHeadItemView rootView;

    @NonNull
    public final RecyclerView attachedImagesList;

    @NonNull
    public final TextView head;

    @NonNull
    public final TextView issueDate;

    @NonNull
    public final TextView issueId;

    /**
     * Flow is a constraint helper and a View subclass, found by id like the others, so a missing
     * helper fails bind just as a missing visible child would.
     */
    @NonNull
    public final Flow issueIdHeadFlow;

    @NonNull
    public final TextView issueText;

    @NonNull
    public final MaterialButton seeMoreButton;

    public OndcIssueConversationHeadViewBinding(@NonNull OndcIssueConversationHeadItemView rootView, @NonNull RecyclerView attachedImagesList, @NonNull TextView head, @NonNull TextView issueDate, @NonNull TextView issueId, @NonNull Flow issueIdHeadFlow, @NonNull TextView issueText, @NonNull MaterialButton seeMoreButton) {
        this.rootView = rootView;
        this.attachedImagesList = attachedImagesList;
        this.head = head;
        this.issueDate = issueDate;
        this.issueId = issueId;
        this.issueIdHeadFlow = issueIdHeadFlow;
        this.issueText = issueText;
        this.seeMoreButton = seeMoreButton;
    }

    @Override
    @NonNull
    public OndcIssueConversationHeadItemView getRoot() {
        return rootView;
    }

    @NonNull
    public static OndcIssueConversationHeadViewBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Passing false makes inflate return the layout's own root rather than parent, which is
        // what bind needs. parent still supplies layout params, and attachment happens afterwards
        // through addView.
        View root = inflater.inflate(R.layout.ondc_issue_conversation_head_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OndcIssueConversationHeadViewBinding bind(@NonNull View rootView) {
        // id always holds the id of the lookup in progress, so after a break it names the view
        // that was missing. For example, a missing see_more_button is reported only after the six
        // lookups before it have all succeeded.
        int id;
        missingId: {
            id = R.id.attached_images_list;
            RecyclerView attachedImagesList = ViewBindings.findChildViewById(rootView, id);
            if (attachedImagesList == null) {
                break missingId;
            }

            id = R.id.head;
            TextView head = ViewBindings.findChildViewById(rootView, id);
            if (head == null) {
                break missingId;
            }

            id = R.id.issue_date;
            TextView issueDate = ViewBindings.findChildViewById(rootView, id);
            if (issueDate == null) {
                break missingId;
            }

            id = R.id.issue_id;
            TextView issueId = ViewBindings.findChildViewById(rootView, id);
            if (issueId == null) {
                break missingId;
            }

            id = R.id.issue_id_head_flow;
            Flow issueIdHeadFlow = ViewBindings.findChildViewById(rootView, id);
            if (issueIdHeadFlow == null) {
                break missingId;
            }

            id = R.id.issue_text;
            TextView issueText = ViewBindings.findChildViewById(rootView, id);
            if (issueText == null) {
                break missingId;
            }

            id = R.id.see_more_button;
            MaterialButton seeMoreButton = ViewBindings.findChildViewById(rootView, id);
            if (seeMoreButton == null) {
                break missingId;
            }

            return new OndcIssueConversationHeadViewBinding((OndcIssueConversationHeadItemView) rootView, attachedImagesList, head, issueDate, issueId, issueIdHeadFlow, issueText, seeMoreButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
