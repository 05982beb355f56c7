/*
 * Binds the camera feedback fragment's layout to typed fields: a title, a message, two buttons, a
 * handle, a scroll view and two labelled example images. Only bind is provided, so the caller
 * inflates the layout and passes the resulting root. bind searches for each of the twelve children
 * by id in a fixed order and returns a binding only when every lookup succeeds. The first id that
 * cannot be found ends the search, and its resource name appears in a NullPointerException. The
 * root has to be a LinearLayout, since bind casts it to that type when building the result.
 */
package com.lanrotro.plantix.diagnosis_camera.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.lanrotro.plantix.diagnosis_camera.R;

/**
 * Holds one final reference per looked-up view plus the root; none of them change after
 * construction.
 */
public final class FragmentCameraFeedbackBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialButton feedbackButtonBottom;

  @NonNull
  public final Space feedbackButtonBottomSpace;

  @NonNull
  public final MaterialButton feedbackButtonTop;

  @NonNull
  public final AppCompatTextView feedbackExampleImagesHead;

  @NonNull
  public final AppCompatImageView feedbackFirstExampleImage;

  @NonNull
  public final AppCompatTextView feedbackFirstExampleImageLabel;

  @NonNull
  public final View feedbackHandle;

  @NonNull
  public final TextView feedbackMessage;

  @NonNull
  public final NestedScrollView feedbackScrollView;

  @NonNull
  public final AppCompatImageView feedbackSecondExampleImage;

  @NonNull
  public final AppCompatTextView feedbackSecondExampleImageLabel;

  @NonNull
  public final TextView feedbackTitle;

  /**
   * Keeps each argument as passed; only bind makes sure that none of them is null.
   */
  public FragmentCameraFeedbackBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton feedbackButtonBottom, @NonNull Space feedbackButtonBottomSpace,
      @NonNull MaterialButton feedbackButtonTop,
      @NonNull AppCompatTextView feedbackExampleImagesHead,
      @NonNull AppCompatImageView feedbackFirstExampleImage,
      @NonNull AppCompatTextView feedbackFirstExampleImageLabel, @NonNull View feedbackHandle,
      @NonNull TextView feedbackMessage, @NonNull NestedScrollView feedbackScrollView,
      @NonNull AppCompatImageView feedbackSecondExampleImage,
      @NonNull AppCompatTextView feedbackSecondExampleImageLabel,
      @NonNull TextView feedbackTitle) {
    this.rootView = rootView;
    this.feedbackButtonBottom = feedbackButtonBottom;
    this.feedbackButtonBottomSpace = feedbackButtonBottomSpace;
    this.feedbackButtonTop = feedbackButtonTop;
    this.feedbackExampleImagesHead = feedbackExampleImagesHead;
    this.feedbackFirstExampleImage = feedbackFirstExampleImage;
    this.feedbackFirstExampleImageLabel = feedbackFirstExampleImageLabel;
    this.feedbackHandle = feedbackHandle;
    this.feedbackMessage = feedbackMessage;
    this.feedbackScrollView = feedbackScrollView;
    this.feedbackSecondExampleImage = feedbackSecondExampleImage;
    this.feedbackSecondExampleImageLabel = feedbackSecondExampleImageLabel;
    this.feedbackTitle = feedbackTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the stored root; no lookup happens here.
    return rootView;
  }

  @NonNull
  public static FragmentCameraFeedbackBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.feedback_button_bottom;
      MaterialButton feedbackButtonBottom = ViewBindings.findChildViewById(rootView, id);
      if (feedbackButtonBottom == null) {
        break missingId;
      }

      id = R.id.feedback_button_bottom_space;
      // Space is a plain framework widget; a view of another class under this id throws a
      // ClassCastException here.
      Space feedbackButtonBottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (feedbackButtonBottomSpace == null) {
        break missingId;
      }

      id = R.id.feedback_button_top;
      MaterialButton feedbackButtonTop = ViewBindings.findChildViewById(rootView, id);
      if (feedbackButtonTop == null) {
        break missingId;
      }

      id = R.id.feedback_example_images_head;
      AppCompatTextView feedbackExampleImagesHead = ViewBindings.findChildViewById(rootView, id);
      if (feedbackExampleImagesHead == null) {
        break missingId;
      }

      id = R.id.feedback_first_example_image;
      AppCompatImageView feedbackFirstExampleImage = ViewBindings.findChildViewById(rootView, id);
      if (feedbackFirstExampleImage == null) {
        break missingId;
      }

      id = R.id.feedback_first_example_image_label;
      AppCompatTextView feedbackFirstExampleImageLabel = ViewBindings.findChildViewById(rootView, id);
      if (feedbackFirstExampleImageLabel == null) {
        break missingId;
      }

      id = R.id.feedback_handle;
      View feedbackHandle = ViewBindings.findChildViewById(rootView, id);
      if (feedbackHandle == null) {
        break missingId;
      }

      id = R.id.feedback_message;
      TextView feedbackMessage = ViewBindings.findChildViewById(rootView, id);
      if (feedbackMessage == null) {
        break missingId;
      }

      // The id name mixes cases, feedback_scrollView, and must match the layout's id exactly.
      id = R.id.feedback_scrollView;
      NestedScrollView feedbackScrollView = ViewBindings.findChildViewById(rootView, id);
      if (feedbackScrollView == null) {
        break missingId;
      }

      id = R.id.feedback_second_example_image;
      AppCompatImageView feedbackSecondExampleImage = ViewBindings.findChildViewById(rootView, id);
      if (feedbackSecondExampleImage == null) {
        break missingId;
      }

      id = R.id.feedback_second_example_image_label;
      AppCompatTextView feedbackSecondExampleImageLabel = ViewBindings.findChildViewById(rootView, id);
      if (feedbackSecondExampleImageLabel == null) {
        break missingId;
      }

      id = R.id.feedback_title;
      TextView feedbackTitle = ViewBindings.findChildViewById(rootView, id);
      if (feedbackTitle == null) {
        break missingId;
      }

      // Casting the root happens only after all twelve lookups succeed; a root that is not a
      // LinearLayout then throws a ClassCastException.
      return new FragmentCameraFeedbackBinding((LinearLayout) rootView, feedbackButtonBottom,
          feedbackButtonBottomSpace, feedbackButtonTop, feedbackExampleImagesHead,
          feedbackFirstExampleImage, feedbackFirstExampleImageLabel, feedbackHandle, feedbackMessage,
          feedbackScrollView, feedbackSecondExampleImage, feedbackSecondExampleImageLabel,
          feedbackTitle);
    }
    // id still holds the failed lookup's value; if only feedback_title is absent, every earlier
    // check passed and the message names feedback_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
