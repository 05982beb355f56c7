/*
 * Typed references to the views of the reply screen. These are text views for a responder name,
 * date, title and response text, a RecyclerView of attached images, a reply input with its layout,
 * a template for an already sent reply, two button rows, and the usual toolbar, progress indicator
 * and error stub. bind looks up each required child of an inflated root in a fixed order. It hands
 * the three included sections to their own binding classes and passes all seventeen children plus
 * the root to the constructor. If any id is absent, bind throws an exception that names the first
 * missing one.
 */
package com.lanrotro.plantix.ondc.databinding;

import com.lanrotro.plantix.ondc.R;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;
import com.lanrotro.plantix.ui.view.TextInputLayout;

@SuppressWarnings("all")
public final class FragmentOndcIssueDetailsReplyBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView attachedImagesList;

  @NonNull
  public final NestedScrollView content;

  @NonNull
  public final ViewStub errorStub;

  @NonNull
  public final OndcIssueReportButtonContainerBinding lowerButtonContainer;

  @NonNull
  public final CircularProgressIndicator progress;

  /**
   * Barriers are ConstraintLayout helpers that draw nothing, yet bind still requires them.
   */
  @NonNull
  public final Barrier replyInputBarrier;

  @NonNull
  public final Barrier respondTextBarrier;

  @NonNull
  public final TextView responderName;

  @NonNull
  public final TextView responseDate;

  /**
   * Flow is another ConstraintLayout helper; bind checks only that it exists, not which views it
   * references.
   */
  @NonNull
  public final Flow responseHeadFlow;

  @NonNull
  public final TextView responseText;

  @NonNull
  public final TextView responseTitle;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final OndcIssueReportButtonContainerBinding upperButtonContainer;

  @NonNull
  public final TextInputEditText userResponseInput;

  @NonNull
  public final TextInputLayout userResponseInputLayout;

  /**
   * Bound with the response text template binding, so its inner views are reached through this
   * object's own fields.
   */
  @NonNull
  public final OndcIssueResponseTextTemplateBinding userResponseRepliedLayout;

  /**
   * Two parameters share the button-container binding type and four share TextView, so swapped
   * arguments compile without error; the order must match the assignments below.
   */
  public FragmentOndcIssueDetailsReplyBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView attachedImagesList, @NonNull NestedScrollView content,
      @NonNull ViewStub errorStub,
      @NonNull OndcIssueReportButtonContainerBinding lowerButtonContainer,
      @NonNull CircularProgressIndicator progress, @NonNull Barrier replyInputBarrier,
      @NonNull Barrier respondTextBarrier, @NonNull TextView responderName,
      @NonNull TextView responseDate, @NonNull Flow responseHeadFlow,
      @NonNull TextView responseText, @NonNull TextView responseTitle,
      @NonNull MaterialToolbar toolbar,
      @NonNull OndcIssueReportButtonContainerBinding upperButtonContainer,
      @NonNull TextInputEditText userResponseInput,
      @NonNull TextInputLayout userResponseInputLayout,
      @NonNull OndcIssueResponseTextTemplateBinding userResponseRepliedLayout) {
    this.rootView = rootView;
    this.attachedImagesList = attachedImagesList;
    this.content = content;
    this.errorStub = errorStub;
    this.lowerButtonContainer = lowerButtonContainer;
    this.progress = progress;
    this.replyInputBarrier = replyInputBarrier;
    this.respondTextBarrier = respondTextBarrier;
    this.responderName = responderName;
    this.responseDate = responseDate;
    this.responseHeadFlow = responseHeadFlow;
    this.responseText = responseText;
    this.responseTitle = responseTitle;
    this.toolbar = toolbar;
    this.upperButtonContainer = upperButtonContainer;
    this.userResponseInput = userResponseInput;
    this.userResponseInputLayout = userResponseInputLayout;
    this.userResponseRepliedLayout = userResponseRepliedLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOndcIssueDetailsReplyBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The order of checks decides which id is reported when several are missing;
      // attached_images_list comes first, so its absence is named before anything else.
      id = R.id.attached_images_list;
      RecyclerView attachedImagesList = ViewBindings.findChildViewById(rootView, id);
      if (attachedImagesList == null) {
        break missingId;
      }

      id = R.id.content;
      NestedScrollView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.error_stub;
      ViewStub errorStub = ViewBindings.findChildViewById(rootView, id);
      if (errorStub == null) {
        break missingId;
      }

      id = R.id.lower_button_container;
      View lowerButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (lowerButtonContainer == null) {
        break missingId;
      }
      OndcIssueReportButtonContainerBinding binding_lowerButtonContainer = OndcIssueReportButtonContainerBinding.bind(lowerButtonContainer);

      id = R.id.progress;
      CircularProgressIndicator progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // The two barriers and the flow are required like any other widget; removing one from the
      // layout makes bind throw even though it draws nothing.
      id = R.id.reply_input_barrier;
      Barrier replyInputBarrier = ViewBindings.findChildViewById(rootView, id);
      if (replyInputBarrier == null) {
        break missingId;
      }

      id = R.id.respond_text_barrier;
      Barrier respondTextBarrier = ViewBindings.findChildViewById(rootView, id);
      if (respondTextBarrier == null) {
        break missingId;
      }

      id = R.id.responder_name;
      TextView responderName = ViewBindings.findChildViewById(rootView, id);
      if (responderName == null) {
        break missingId;
      }

      id = R.id.response_date;
      TextView responseDate = ViewBindings.findChildViewById(rootView, id);
      if (responseDate == null) {
        break missingId;
      }

      id = R.id.response_head_flow;
      Flow responseHeadFlow = ViewBindings.findChildViewById(rootView, id);
      if (responseHeadFlow == null) {
        break missingId;
      }

      id = R.id.response_text;
      TextView responseText = ViewBindings.findChildViewById(rootView, id);
      if (responseText == null) {
        break missingId;
      }

      id = R.id.response_title;
      TextView responseTitle = ViewBindings.findChildViewById(rootView, id);
      if (responseTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.upper_button_container;
      View upperButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (upperButtonContainer == null) {
        break missingId;
      }
      // Bound separately from the lower container, so each row gets its own set of button
      // references.
      OndcIssueReportButtonContainerBinding binding_upperButtonContainer = OndcIssueReportButtonContainerBinding.bind(upperButtonContainer);

      id = R.id.user_response_input;
      TextInputEditText userResponseInput = ViewBindings.findChildViewById(rootView, id);
      if (userResponseInput == null) {
        break missingId;
      }

      id = R.id.user_response_input_layout;
      TextInputLayout userResponseInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (userResponseInputLayout == null) {
        break missingId;
      }

      // The template's own bind runs immediately and can throw for a view missing inside the
      // template, with that inner id in its message.
      id = R.id.user_response_replied_layout;
      View userResponseRepliedLayout = ViewBindings.findChildViewById(rootView, id);
      if (userResponseRepliedLayout == null) {
        break missingId;
      }
      OndcIssueResponseTextTemplateBinding binding_userResponseRepliedLayout = OndcIssueResponseTextTemplateBinding.bind(userResponseRepliedLayout);

      // The root is cast only after all lookups succeed, so a root that is not a ConstraintLayout
      // fails here with ClassCastException.
      return new FragmentOndcIssueDetailsReplyBinding((ConstraintLayout) rootView,
          attachedImagesList, content, errorStub, binding_lowerButtonContainer, progress,
          replyInputBarrier, respondTextBarrier, responderName, responseDate, responseHeadFlow,
          responseText, responseTitle, toolbar, binding_upperButtonContainer, userResponseInput,
          userResponseInputLayout, binding_userResponseRepliedLayout);
    }
    // Converts the id of the first missing view into its package:type/name form; a layout without
    // reply_input_barrier, for example, gives a message ending in ":id/reply_input_barrier".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
