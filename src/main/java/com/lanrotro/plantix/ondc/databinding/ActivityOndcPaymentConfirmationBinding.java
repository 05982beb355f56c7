/*
 * Gives typed access to the views of the activity_ondc_payment_confirmation layout, following the
 * same inflate-then-bind path as the other bindings here. All eleven children are plain views,
 * with no nested bindings. They include a ConstraintLayout Group and a FeedbackSmileyRowView from
 * the feedback_ui package. bind looks each one up by id, throws at the first one that is missing,
 * and otherwise passes them all to the constructor with the root cast to ConstraintLayout.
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
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.lanrotro.plantix.feedback_ui.FeedbackSmileyRowView;
public final class ActivityOndcPaymentConfirmationBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final NestedScrollView content;

  /**
   * A Group is a ConstraintLayout helper rather than a visible view; setting its visibility
   * applies to every view it references in the layout.
   */
  @NonNull
  public final Group feedbackGroup;

  @NonNull
  public final FeedbackSmileyRowView feedbackSmilies;

  @NonNull
  public final TextView feedbackTitle;

  @NonNull
  public final CircularProgressIndicator progress;

  @NonNull
  public final MaterialButton resultButtonPrimary;

  @NonNull
  public final MaterialButton resultButtonSecondary;

  @NonNull
  public final AppCompatImageView resultIllustration;

  @NonNull
  public final TextView resultText;

  @NonNull
  public final TextView resultTitle;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * The constructor only stores its arguments in the matching final fields and performs no
   * validation.
   */
  public ActivityOndcPaymentConfirmationBinding(@NonNull ConstraintLayout rootView,
      @NonNull NestedScrollView content, @NonNull Group feedbackGroup,
      @NonNull FeedbackSmileyRowView feedbackSmilies, @NonNull TextView feedbackTitle,
      @NonNull CircularProgressIndicator progress, @NonNull MaterialButton resultButtonPrimary,
      @NonNull MaterialButton resultButtonSecondary, @NonNull AppCompatImageView resultIllustration,
      @NonNull TextView resultText, @NonNull TextView resultTitle, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.content = content;
    this.feedbackGroup = feedbackGroup;
    this.feedbackSmilies = feedbackSmilies;
    this.feedbackTitle = feedbackTitle;
    this.progress = progress;
    this.resultButtonPrimary = resultButtonPrimary;
    this.resultButtonSecondary = resultButtonSecondary;
    this.resultIllustration = resultIllustration;
    this.resultText = resultText;
    this.resultTitle = resultTitle;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent and without attaching; the caller must place getRoot() in a
   * hierarchy.
   */
  @NonNull
  public static ActivityOndcPaymentConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOndcPaymentConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns this layout's root; attaching
    // happens manually below, and that step needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_ondc_payment_confirmation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches content first and toolbar last, so when several views are missing, only the first one
   * in this order is named in the exception.
   */
  @NonNull
  public static ActivityOndcPaymentConfirmationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.content;
      NestedScrollView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.feedback_group;
      // The Group is found by id just like the other views, because it is a View subclass placed
      // in the same tree.
      Group feedbackGroup = ViewBindings.findChildViewById(rootView, id);
      if (feedbackGroup == null) {
        break missingId;
      }

      id = R.id.feedback_smilies;
      FeedbackSmileyRowView feedbackSmilies = ViewBindings.findChildViewById(rootView, id);
      if (feedbackSmilies == null) {
        break missingId;
      }

      id = R.id.feedback_title;
      TextView feedbackTitle = ViewBindings.findChildViewById(rootView, id);
      if (feedbackTitle == null) {
        break missingId;
      }

      id = R.id.progress;
      CircularProgressIndicator progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.result_button_primary;
      MaterialButton resultButtonPrimary = ViewBindings.findChildViewById(rootView, id);
      if (resultButtonPrimary == null) {
        break missingId;
      }

      id = R.id.result_button_secondary;
      MaterialButton resultButtonSecondary = ViewBindings.findChildViewById(rootView, id);
      if (resultButtonSecondary == null) {
        break missingId;
      }

      id = R.id.result_illustration;
      AppCompatImageView resultIllustration = ViewBindings.findChildViewById(rootView, id);
      if (resultIllustration == null) {
        break missingId;
      }

      id = R.id.result_text;
      TextView resultText = ViewBindings.findChildViewById(rootView, id);
      if (resultText == null) {
        break missingId;
      }

      id = R.id.result_title;
      TextView resultTitle = ViewBindings.findChildViewById(rootView, id);
      if (resultTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout, or this line throws
      // ClassCastException.
      return new ActivityOndcPaymentConfirmationBinding((ConstraintLayout) rootView, content,
          feedbackGroup, feedbackSmilies, feedbackTitle, progress, resultButtonPrimary,
          resultButtonSecondary, resultIllustration, resultText, resultTitle, toolbar);
    }
    // This point is reached only through a break, while id still holds the id that was not found,
    // and it is reported by resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
