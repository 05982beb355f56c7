/*
 * Binds a feedback section held in a ConstraintLayout: a heading, a prompt text, thumbs-up and
 * thumbs-down images, a submit button and a thank-you text. The binding is made from an existing
 * view through bind. bind looks up six child ids in order and either returns all of them in one
 * object or throws NullPointerException naming the first id not found.
 */
package com.lanrotro.plantix.ondc.databinding;

import com.lanrotro.plantix.ondc.R;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
public final class OndcIssueDetailsRatingLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Every field is non-null once bind returns, because bind throws before it builds a binding with
   * any missing view.
   */
  @NonNull
  public final TextView feedbackHead;

  @NonNull
  public final TextView feedbackText;

  @NonNull
  public final MaterialButton submitFeedbackButton;

  @NonNull
  public final TextView thankYouText;

  @NonNull
  public final AppCompatImageView thumbDown;

  @NonNull
  public final AppCompatImageView thumbUp;

  public OndcIssueDetailsRatingLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView feedbackHead, @NonNull TextView feedbackText,
      @NonNull MaterialButton submitFeedbackButton, @NonNull TextView thankYouText,
      @NonNull AppCompatImageView thumbDown, @NonNull AppCompatImageView thumbUp) {
    this.rootView = rootView;
    this.feedbackHead = feedbackHead;
    this.feedbackText = feedbackText;
    this.submitFeedbackButton = submitFeedbackButton;
    this.thankYouText = thankYouText;
    this.thumbDown = thumbDown;
    this.thumbUp = thumbUp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * A null from any lookup ends the labelled block at once, so later ids are not searched. For
   * example, with feedback_text absent, submit_feedback_button is never looked up and the message
   * names feedback_text.
   */
  @NonNull
  public static OndcIssueDetailsRatingLayoutBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.feedback_head;
      TextView feedbackHead = ViewBindings.findChildViewById(rootView, id);
      if (feedbackHead == null) {
        break missingId;
      }

      id = R.id.feedback_text;
      TextView feedbackText = ViewBindings.findChildViewById(rootView, id);
      if (feedbackText == null) {
        break missingId;
      }

      id = R.id.submit_feedback_button;
      MaterialButton submitFeedbackButton = ViewBindings.findChildViewById(rootView, id);
      if (submitFeedbackButton == null) {
        break missingId;
      }

      id = R.id.thank_you_text;
      TextView thankYouText = ViewBindings.findChildViewById(rootView, id);
      if (thankYouText == null) {
        break missingId;
      }

      id = R.id.thumb_down;
      AppCompatImageView thumbDown = ViewBindings.findChildViewById(rootView, id);
      if (thumbDown == null) {
        break missingId;
      }

      id = R.id.thumb_up;
      AppCompatImageView thumbUp = ViewBindings.findChildViewById(rootView, id);
      if (thumbUp == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; a root of another type throws ClassCastException
      // after all six lookups succeed.
      return new OndcIssueDetailsRatingLayoutBinding((ConstraintLayout) rootView, feedbackHead,
          feedbackText, submitFeedbackButton, thankYouText, thumbDown, thumbUp);
    }
    // getResourceName renders the failing id in package:type/entry form for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
