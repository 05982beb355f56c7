/*
 * Binds a custom resolution-item view root to a nested binding for an embedded response-text
 * layout plus eight children: two material buttons, a constraint Group, four text views and a card
 * view. inflate creates the tree from its layout and defers to bind. bind resolves the embedded
 * layout first and builds its nested binding at once, then looks up the remaining ids in order,
 * leaving the labelled block at the first one that is absent. The root is cast and the constructor
 * called only once every lookup has succeeded.
 */
package com.lanrotro.plantix.ondc.databinding;

import com.lanrotro.plantix.ondc.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.lanrotro.plantix.ondc.ui.OndcIssueConversationResolutionItemView;

@SuppressWarnings("unused")
public final class OndcIssueConversationResolutionViewBinding implements ViewBinding {

    @NonNull
    public final OndcIssueConversationResolutionItemView rootView;

    /**
     * Kept as the nested binding, not the raw view, so the embedded layout's children are reached
     * through that object's fields.
     */
    @NonNull
    public final OndcIssueResponseTextTemplateBinding responseTextContent;

    @NonNull
    public final MaterialButton solutionAcceptButton;

    /**
     * A constraint Group sets the visibility of the views it references, so this one field lets
     * callers show or hide several views together.
     */
    @NonNull
    public final Group solutionAcceptedGroup;

    @NonNull
    public final TextView solutionAcceptedText;

    @NonNull
    public final TextView solutionAcceptedTitle;

    @NonNull
    public final MaterialCardView solutionCard;

    @NonNull
    public final MaterialButton solutionEscalateButton;

    @NonNull
    public final TextView solutionText;

    @NonNull
    public final TextView solutionTitle;

    public OndcIssueConversationResolutionViewBinding(@NonNull OndcIssueConversationResolutionItemView rootView, @NonNull OndcIssueResponseTextTemplateBinding responseTextContent, @NonNull MaterialButton solutionAcceptButton, @NonNull Group solutionAcceptedGroup, @NonNull TextView solutionAcceptedText, @NonNull TextView solutionAcceptedTitle, @NonNull MaterialCardView solutionCard, @NonNull MaterialButton solutionEscalateButton, @NonNull TextView solutionText, @NonNull TextView solutionTitle) {
        this.rootView = rootView;
        this.responseTextContent = responseTextContent;
        this.solutionAcceptButton = solutionAcceptButton;
        this.solutionAcceptedGroup = solutionAcceptedGroup;
        this.solutionAcceptedText = solutionAcceptedText;
        this.solutionAcceptedTitle = solutionAcceptedTitle;
        this.solutionCard = solutionCard;
        this.solutionEscalateButton = solutionEscalateButton;
        this.solutionText = solutionText;
        this.solutionTitle = solutionTitle;
    }

    @Override
    @NonNull
    public OndcIssueConversationResolutionItemView getRoot() {
        return rootView;
    }

    @NonNull
    public static OndcIssueConversationResolutionViewBinding inflate(
            @NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.ondc_issue_conversation_resolution_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OndcIssueConversationResolutionViewBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.response_text_content;
            View responseTextContent = ViewBindings.findChildViewById(rootView, id);
            if (responseTextContent == null) {
                break missingId;
            }
            // Unlike the escalated view, here the nested bind runs before any other lookup. If it
            // throws, none of the later ids are checked and the labelled-block message is not
            // produced.
            OndcIssueResponseTextTemplateBinding binding_responseTextContent = OndcIssueResponseTextTemplateBinding.bind(responseTextContent);

            id = R.id.solution_accept_button;
            MaterialButton solutionAcceptButton = ViewBindings.findChildViewById(rootView, id);
            if (solutionAcceptButton == null) {
                break missingId;
            }

            id = R.id.solution_accepted_group;
            Group solutionAcceptedGroup = ViewBindings.findChildViewById(rootView, id);
            if (solutionAcceptedGroup == null) {
                break missingId;
            }

            id = R.id.solution_accepted_text;
            TextView solutionAcceptedText = ViewBindings.findChildViewById(rootView, id);
            if (solutionAcceptedText == null) {
                break missingId;
            }

            id = R.id.solution_accepted_title;
            TextView solutionAcceptedTitle = ViewBindings.findChildViewById(rootView, id);
            if (solutionAcceptedTitle == null) {
                break missingId;
            }

            id = R.id.solution_card;
            MaterialCardView solutionCard = ViewBindings.findChildViewById(rootView, id);
            if (solutionCard == null) {
                break missingId;
            }

            id = R.id.solution_escalate_button;
            MaterialButton solutionEscalateButton = ViewBindings.findChildViewById(rootView, id);
            if (solutionEscalateButton == null) {
                break missingId;
            }

            id = R.id.solution_text;
            TextView solutionText = ViewBindings.findChildViewById(rootView, id);
            if (solutionText == null) {
                break missingId;
            }

            id = R.id.solution_title;
            TextView solutionTitle = ViewBindings.findChildViewById(rootView, id);
            if (solutionTitle == null) {
                break missingId;
            }

            // Arguments must follow the constructor's parameter order. Several parameters share a
            // type, such as the two buttons or the four text views, so swapping two of them would
            // still compile and bind fields to the wrong views.
            return new OndcIssueConversationResolutionViewBinding((OndcIssueConversationResolutionItemView) rootView, binding_responseTextContent, solutionAcceptButton, solutionAcceptedGroup, solutionAcceptedText, solutionAcceptedTitle, solutionCard, solutionEscalateButton, solutionText, solutionTitle);
        }
        // Reached only through a break, with id holding the last id tried. For example, if only
        // solution_card is absent, the five lookups before it succeed, the three after it are
        // skipped, and the message names solution_card.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
