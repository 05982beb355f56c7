/*
 * Holds typed references to the views of the ondc_issue_conversation_respond_view layout, whose
 * root is an OndcIssueConversationResponseItemView. inflate builds that layout and hands its root
 * to bind. bind looks up each required child by id and wraps the response text block in a nested
 * OndcIssueResponseTextTemplateBinding. It then either returns one binding holding all of them or
 * throws, naming the first id it could not find. Every field is final and set once in the
 * constructor, so a binding keeps pointing at the same view tree.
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

import com.google.android.material.button.MaterialButton;
import com.lanrotro.plantix.ondc.ui.OndcIssueConversationResponseItemView;

public final class OndcIssueConversationRespondViewBinding implements ViewBinding {
  @NonNull
  public final OndcIssueConversationResponseItemView rootView;

  @NonNull
  public final TextView repliedDate;

  @NonNull
  public final MaterialButton replyButton;

  @NonNull
  public final OndcIssueResponseTextTemplateBinding responseTextContent;

  @NonNull
  public final MaterialButton showUserReplyButton;

  public OndcIssueConversationRespondViewBinding(
      @NonNull OndcIssueConversationResponseItemView rootView, @NonNull TextView repliedDate,
      @NonNull MaterialButton replyButton,
      @NonNull OndcIssueResponseTextTemplateBinding responseTextContent,
      @NonNull MaterialButton showUserReplyButton) {
    this.rootView = rootView;
    this.repliedDate = repliedDate;
    this.replyButton = replyButton;
    // responseTextContent holds a nested binding, not a view, so its inner views are reached
    // through that object.
    this.responseTextContent = responseTextContent;
    this.showUserReplyButton = showUserReplyButton;
  }

  @Override
  @NonNull
  public OndcIssueConversationResponseItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static OndcIssueConversationRespondViewBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still lets parent supply layout params, and the root is
    // added by hand only when asked. With attachToParent true, parent must be non-null or addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.ondc_issue_conversation_respond_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OndcIssueConversationRespondViewBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.replied_date;
      TextView repliedDate = ViewBindings.findChildViewById(rootView, id);
      if (repliedDate == null) {
        break missingId;
      }

      id = R.id.reply_button;
      MaterialButton replyButton = ViewBindings.findChildViewById(rootView, id);
      if (replyButton == null) {
        break missingId;
      }

      id = R.id.response_text_content;
      View responseTextContent = ViewBindings.findChildViewById(rootView, id);
      if (responseTextContent == null) {
        break missingId;
      }
      // The nested binding is created here, before show_user_reply_button is looked up, so it
      // already exists even if that later lookup fails and this method throws.
      OndcIssueResponseTextTemplateBinding binding_responseTextContent = OndcIssueResponseTextTemplateBinding.bind(responseTextContent);

      id = R.id.show_user_reply_button;
      MaterialButton showUserReplyButton = ViewBindings.findChildViewById(rootView, id);
      if (showUserReplyButton == null) {
        break missingId;
      }

      // The root itself must be an OndcIssueConversationResponseItemView; any other root type
      // throws ClassCastException here, after all child lookups have passed.
      return new OndcIssueConversationRespondViewBinding((OndcIssueConversationResponseItemView) rootView, repliedDate, replyButton, binding_responseTextContent, showUserReplyButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
