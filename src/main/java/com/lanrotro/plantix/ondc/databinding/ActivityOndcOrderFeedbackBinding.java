/*
 * Binds the order-feedback screen layout to typed fields. inflate builds
 * activity_ondc_order_feedback and hands the root to bind, which looks up twelve views by id and
 * passes them, with the root, to the constructor. The upper and lower button containers are
 * wrapped in the same sub-layout binding type, giving two independent objects over two different
 * views. Lookup stops at the first id not found and raises a NullPointerException naming it.
 */
package com.lanrotro.plantix.ondc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.lanrotro.plantix.feedback_ui.FeedbackSmileyRowView;
import com.lanrotro.plantix.feedback_ui.FeedbackStaggeredSelectionGroup;
import com.lanrotro.plantix.ondc.R;

public final class ActivityOndcOrderFeedbackBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final NestedScrollView content;

  @NonNull
  public final TextView feedbackInputTitle;

  @NonNull
  public final FeedbackStaggeredSelectionGroup feedbackSelectionGroup;

  @NonNull
  public final TextView feedbackSelectionTitle;

  /**
   * A ViewStub, not an inflated layout. Once the stub is inflated it is replaced in the hierarchy,
   * and this field keeps pointing at the stub.
   */
  @NonNull
  public final ViewStub feedbackSentLayout;

  @NonNull
  public final FeedbackSmileyRowView feedbackSmilies;

  /**
   * The text field and its TextInputLayout are looked up separately by id, so neither reference is
   * derived from the other.
   */
  @NonNull
  public final TextInputEditText feedbackTextInput;

  @NonNull
  public final TextInputLayout feedbackTextInputLayout;

  @NonNull
  public final TextView feedbackTitle;

  /**
   * Same binding type as upperButtonContainer; the two differ only in which included view they
   * wrap.
   */
  @NonNull
  public final OndcFeedbackSubmitButtonContainerBinding lowerButtonContainer;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final OndcFeedbackSubmitButtonContainerBinding upperButtonContainer;

  /**
   * Stores the given references without checking them; only bind looks views up.
   */
  public ActivityOndcOrderFeedbackBinding(@NonNull ConstraintLayout rootView,
      @NonNull NestedScrollView content, @NonNull TextView feedbackInputTitle,
      @NonNull FeedbackStaggeredSelectionGroup feedbackSelectionGroup,
      @NonNull TextView feedbackSelectionTitle, @NonNull ViewStub feedbackSentLayout,
      @NonNull FeedbackSmileyRowView feedbackSmilies, @NonNull TextInputEditText feedbackTextInput,
      @NonNull TextInputLayout feedbackTextInputLayout, @NonNull TextView feedbackTitle,
      @NonNull OndcFeedbackSubmitButtonContainerBinding lowerButtonContainer,
      @NonNull MaterialToolbar toolbar,
      @NonNull OndcFeedbackSubmitButtonContainerBinding upperButtonContainer) {
    this.rootView = rootView;
    this.content = content;
    this.feedbackInputTitle = feedbackInputTitle;
    this.feedbackSelectionGroup = feedbackSelectionGroup;
    this.feedbackSelectionTitle = feedbackSelectionTitle;
    this.feedbackSentLayout = feedbackSentLayout;
    this.feedbackSmilies = feedbackSmilies;
    this.feedbackTextInput = feedbackTextInput;
    this.feedbackTextInputLayout = feedbackTextInputLayout;
    this.feedbackTitle = feedbackTitle;
    this.lowerButtonContainer = lowerButtonContainer;
    this.toolbar = toolbar;
    this.upperButtonContainer = upperButtonContainer;
  }

  /**
   * Returns the root that bind cast to ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOndcOrderFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, then adds the root to parent only when attachToParent is true. A
   * null parent with true fails at addView.
   */
  @NonNull
  public static ActivityOndcOrderFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_ondc_order_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout; any other type passes every lookup and then fails at the
   * final cast.
   */
  @NonNull
  public static ActivityOndcOrderFeedbackBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which names it in the error.
    int id;
    missingId: {
      // Lookups follow this fixed order, and only the first missing id is reported, even when
      // several are absent.
      id = R.id.content;
      NestedScrollView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.feedback_input_title;
      TextView feedbackInputTitle = ViewBindings.findChildViewById(rootView, id);
      if (feedbackInputTitle == null) {
        break missingId;
      }

      id = R.id.feedback_selection_group;
      // The custom view type comes from the assignment, so a view with this id but another class
      // throws ClassCastException rather than reaching the null check.
      FeedbackStaggeredSelectionGroup feedbackSelectionGroup = ViewBindings.findChildViewById(rootView, id);
      if (feedbackSelectionGroup == null) {
        break missingId;
      }

      id = R.id.feedback_selection_title;
      TextView feedbackSelectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (feedbackSelectionTitle == null) {
        break missingId;
      }

      id = R.id.feedback_sent_layout;
      ViewStub feedbackSentLayout = ViewBindings.findChildViewById(rootView, id);
      if (feedbackSentLayout == null) {
        break missingId;
      }

      id = R.id.feedback_smilies;
      FeedbackSmileyRowView feedbackSmilies = ViewBindings.findChildViewById(rootView, id);
      if (feedbackSmilies == null) {
        break missingId;
      }

      id = R.id.feedback_text_input;
      TextInputEditText feedbackTextInput = ViewBindings.findChildViewById(rootView, id);
      if (feedbackTextInput == null) {
        break missingId;
      }

      id = R.id.feedback_text_input_layout;
      TextInputLayout feedbackTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (feedbackTextInputLayout == null) {
        break missingId;
      }

      id = R.id.feedback_title;
      TextView feedbackTitle = ViewBindings.findChildViewById(rootView, id);
      if (feedbackTitle == null) {
        break missingId;
      }

      id = R.id.lower_button_container;
      View lowerButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (lowerButtonContainer == null) {
        break missingId;
      }
      // Wrapped at once, so this binding exists even if a later lookup fails.
      OndcFeedbackSubmitButtonContainerBinding binding_lowerButtonContainer = OndcFeedbackSubmitButtonContainerBinding.bind(lowerButtonContainer);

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
      // Built from the view found under upper_button_container rather than the lower one's, so the
      // two fields wrap different views.
      OndcFeedbackSubmitButtonContainerBinding binding_upperButtonContainer = OndcFeedbackSubmitButtonContainerBinding.bind(upperButtonContainer);

      // Reached only when all twelve lookups and both wrappings succeeded.
      return new ActivityOndcOrderFeedbackBinding((ConstraintLayout) rootView, content,
          feedbackInputTitle, feedbackSelectionGroup, feedbackSelectionTitle, feedbackSentLayout,
          feedbackSmilies, feedbackTextInput, feedbackTextInputLayout, feedbackTitle,
          binding_lowerButtonContainer, toolbar, binding_upperButtonContainer);
    }
    // id still holds the id whose lookup failed. getResourceName turns it into package:type/entry
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
