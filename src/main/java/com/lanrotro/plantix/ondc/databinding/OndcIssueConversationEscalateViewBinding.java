/*
 * Binds a custom escalated-item view root to two text views and to a nested binding for an
 * embedded response-text layout. inflate creates the tree and defers to bind. bind finds both text
 * views, then finds the embedded layout's root by id and hands that view to the nested binding's
 * own bind, so the embedded children are resolved by that class rather than here. The constructor
 * stores the nested binding object, not the raw view.
 */
package com.lanrotro.plantix.ondc.databinding;

import com.lanrotro.plantix.ondc.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanrotro.plantix.ondc.ui.OndcIssueConversationEscalatedItemView;

@SuppressWarnings("unused")
public final class OndcIssueConversationEscalateViewBinding implements ViewBinding {

    @NonNull
    public final OndcIssueConversationEscalatedItemView rootView;

    @NonNull
    public final TextView escalatedInfoText;

    @NonNull
    public final TextView escalatedInfoTitle;

    /**
     * Exposes the embedded layout through its own binding, so its children are reached through
     * that binding's fields rather than through this class.
     */
    @NonNull
    public final OndcIssueResponseTextTemplateBinding responseTextContent;

    public OndcIssueConversationEscalateViewBinding(@NonNull OndcIssueConversationEscalatedItemView rootView, @NonNull TextView escalatedInfoText, @NonNull TextView escalatedInfoTitle, @NonNull OndcIssueResponseTextTemplateBinding responseTextContent) {
        this.rootView = rootView;
        this.escalatedInfoText = escalatedInfoText;
        this.escalatedInfoTitle = escalatedInfoTitle;
        this.responseTextContent = responseTextContent;
    }

    @Override
    @NonNull
    public OndcIssueConversationEscalatedItemView getRoot() {
        return rootView;
    }

    @NonNull
    public static OndcIssueConversationEscalateViewBinding inflate(
            @NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.ondc_issue_conversation_escalate_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OndcIssueConversationEscalateViewBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.escalated_info_text;
            TextView escalatedInfoText = ViewBindings.findChildViewById(rootView, id);
            if (escalatedInfoText == null) {
                break missingId;
            }

            id = R.id.escalated_info_title;
            TextView escalatedInfoTitle = ViewBindings.findChildViewById(rootView, id);
            if (escalatedInfoTitle == null) {
                break missingId;
            }

            id = R.id.response_text_content;
            // Kept as a plain View because only its presence is checked here; its typed children
            // are resolved inside the nested bind.
            View responseTextContent = ViewBindings.findChildViewById(rootView, id);
            if (responseTextContent == null) {
                break missingId;
            }
            // This call runs before the root cast. Anything the nested bind throws propagates out
            // of this method unchanged and bypasses the missing-id message below.
            OndcIssueResponseTextTemplateBinding binding_responseTextContent = OndcIssueResponseTextTemplateBinding.bind(responseTextContent);

            return new OndcIssueConversationEscalateViewBinding((OndcIssueConversationEscalatedItemView) rootView, escalatedInfoText, escalatedInfoTitle, binding_responseTextContent);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
