/*
 * Holds typed references to the views of the delivery feedback screen so an activity can reach
 * them without repeated lookups. The inflate methods build the view tree from the layout resource
 * and pass its root to bind. bind finds each required view by id, binds the two included
 * submit-button containers through their own binding class, and then calls the constructor, which
 * stores everything in final fields. A missing view makes bind throw, so a binding object exists
 * only when every field is filled.
 */
package com.lanrotro.plantix.ondc.databinding;

import com.lanrotro.plantix.ondc.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.lanrotro.plantix.feedback_ui.FeedbackSmileyRowView;
import com.lanrotro.plantix.feedback_ui.FeedbackStaggeredSelectionGroup;
import com.lanrotro.plantix.ui.view.BadgeLabelView;

public final class ActivityOndcDeliveryFeedbackBinding implements ViewBinding {
  /**
   * The outer view of the layout. bind casts the view it is given to ConstraintLayout, so a root
   * of any other type fails there with a ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final NestedScrollView content;

  /**
   * errorStub and feedbackSentLayout are ViewStubs. Once a stub is inflated, Android removes it
   * from the hierarchy, so these fields keep pointing at the detached stub. bind therefore expects
   * both stubs not yet inflated when it looks them up.
   */
  @NonNull
  public final ViewStub errorStub;

  @NonNull
  public final TextView feedbackInputTitle;

  @NonNull
  public final FeedbackStaggeredSelectionGroup feedbackSelectionGroup;

  @NonNull
  public final TextView feedbackSelectionTitle;

  @NonNull
  public final ViewStub feedbackSentLayout;

  @NonNull
  public final FeedbackSmileyRowView feedbackSmilies;

  @NonNull
  public final TextInputEditText feedbackTextInput;

  @NonNull
  public final TextInputLayout feedbackTextInputLayout;

  @NonNull
  public final TextView feedbackTitle;

  @NonNull
  public final Barrier headBarrier;

  /**
   * Holds a nested binding rather than a view. bind passes only the container's own view to
   * OndcFeedbackSubmitButtonContainerBinding.bind, so the lower and upper containers, built from
   * the same type, each get a separate binding object with its own view references.
   */
  @NonNull
  public final OndcFeedbackSubmitButtonContainerBinding lowerButtonContainer;

  @NonNull
  public final ConstraintLayout orderContent;

  @NonNull
  public final MaterialButton orderDetailsButton;

  @NonNull
  public final MaterialCardView orderDetailsCard;

  @NonNull
  public final AppCompatImageView orderProductImage;

  @NonNull
  public final CircularProgressIndicator progress;

  @NonNull
  public final BadgeLabelView statusBadge;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final OndcFeedbackSubmitButtonContainerBinding upperButtonContainer;

  /**
   * Only stores the references it is given and checks nothing itself; bind is the path that
   * supplies them after its null checks.
   */
  public ActivityOndcDeliveryFeedbackBinding(@NonNull ConstraintLayout rootView,
      @NonNull NestedScrollView content, @NonNull ViewStub errorStub,
      @NonNull TextView feedbackInputTitle,
      @NonNull FeedbackStaggeredSelectionGroup feedbackSelectionGroup,
      @NonNull TextView feedbackSelectionTitle, @NonNull ViewStub feedbackSentLayout,
      @NonNull FeedbackSmileyRowView feedbackSmilies,
      @NonNull TextInputEditText feedbackTextInput,
      @NonNull TextInputLayout feedbackTextInputLayout, @NonNull TextView feedbackTitle,
      @NonNull Barrier headBarrier,
      @NonNull OndcFeedbackSubmitButtonContainerBinding lowerButtonContainer,
      @NonNull ConstraintLayout orderContent, @NonNull MaterialButton orderDetailsButton,
      @NonNull MaterialCardView orderDetailsCard, @NonNull AppCompatImageView orderProductImage,
      @NonNull CircularProgressIndicator progress, @NonNull BadgeLabelView statusBadge,
      @NonNull MaterialToolbar toolbar,
      @NonNull OndcFeedbackSubmitButtonContainerBinding upperButtonContainer) {
    this.rootView = rootView;
    this.content = content;
    this.errorStub = errorStub;
    this.feedbackInputTitle = feedbackInputTitle;
    this.feedbackSelectionGroup = feedbackSelectionGroup;
    this.feedbackSelectionTitle = feedbackSelectionTitle;
    this.feedbackSentLayout = feedbackSentLayout;
    this.feedbackSmilies = feedbackSmilies;
    this.feedbackTextInput = feedbackTextInput;
    this.feedbackTextInputLayout = feedbackTextInputLayout;
    this.feedbackTitle = feedbackTitle;
    this.headBarrier = headBarrier;
    this.lowerButtonContainer = lowerButtonContainer;
    this.orderContent = orderContent;
    this.orderDetailsButton = orderDetailsButton;
    this.orderDetailsCard = orderDetailsCard;
    this.orderProductImage = orderProductImage;
    this.progress = progress;
    this.statusBadge = statusBadge;
    this.toolbar = toolbar;
    this.upperButtonContainer = upperButtonContainer;
  }

  /**
   * Returns the same ConstraintLayout that bind received as its root.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no layout params from a parent
   * view.
   */
  @NonNull
  public static ActivityOndcDeliveryFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; with true and a null parent, the addView
   * call below throws a NullPointerException.
   */
  @NonNull
  public static ActivityOndcDeliveryFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so inflate returns the layout's own root rather
    // than the parent, and bind always receives the root it expects. A non-null parent is still
    // used to build the root's layout params.
    View root = inflater.inflate(R.layout.activity_ondc_delivery_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOndcDeliveryFeedbackBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each lookup first stores its id, then breaks out of this labeled block on null. After the
    // block, id names the first view not found, in the order listed here. The code after the block
    // runs only in that case, because success returns from inside it.
    missingId: {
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

      id = R.id.feedback_input_title;
      TextView feedbackInputTitle = ViewBindings.findChildViewById(rootView, id);
      if (feedbackInputTitle == null) {
        break missingId;
      }

      id = R.id.feedback_selection_group;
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

      id = R.id.head_barrier;
      Barrier headBarrier = ViewBindings.findChildViewById(rootView, id);
      if (headBarrier == null) {
        break missingId;
      }

      id = R.id.lower_button_container;
      View lowerButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (lowerButtonContainer == null) {
        break missingId;
      }
      // The included container is found as a plain View and passed to its own binding's bind. Any
      // exception from that call surfaces here, before order_content and the later views are
      // looked up.
      OndcFeedbackSubmitButtonContainerBinding binding_lowerButtonContainer = OndcFeedbackSubmitButtonContainerBinding.bind(lowerButtonContainer);

      id = R.id.order_content;
      ConstraintLayout orderContent = ViewBindings.findChildViewById(rootView, id);
      if (orderContent == null) {
        break missingId;
      }

      id = R.id.order_details_button;
      MaterialButton orderDetailsButton = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailsButton == null) {
        break missingId;
      }

      id = R.id.order_details_card;
      MaterialCardView orderDetailsCard = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailsCard == null) {
        break missingId;
      }

      id = R.id.order_product_image;
      AppCompatImageView orderProductImage = ViewBindings.findChildViewById(rootView, id);
      if (orderProductImage == null) {
        break missingId;
      }

      id = R.id.progress;
      CircularProgressIndicator progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.status_badge;
      BadgeLabelView statusBadge = ViewBindings.findChildViewById(rootView, id);
      if (statusBadge == null) {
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
      OndcFeedbackSubmitButtonContainerBinding binding_upperButtonContainer = OndcFeedbackSubmitButtonContainerBinding.bind(upperButtonContainer);

      // The cast is only checked at runtime and relies on the layout's root element being a
      // ConstraintLayout.
      return new ActivityOndcDeliveryFeedbackBinding((ConstraintLayout) rootView, content,
          errorStub, feedbackInputTitle, feedbackSelectionGroup, feedbackSelectionTitle,
          feedbackSentLayout, feedbackSmilies, feedbackTextInput, feedbackTextInputLayout,
          feedbackTitle, headBarrier, binding_lowerButtonContainer, orderContent, orderDetailsButton,
          orderDetailsCard, orderProductImage, progress, statusBadge, toolbar,
          binding_upperButtonContainer);
    }
    // Reached only through a break. getResourceName turns the integer id into its full resource
    // name, so a missing feedback_title gives a message ending in id/feedback_title.
    String missingId = rootView.getResources().getResourceName(id);
    // The same exception is thrown whatever the reason the view is absent, for example a stub that
    // has already been inflated.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
