/*
 * Wraps the smiley-selection step: a ConstraintLayout root with cancel and submit MaterialButtons,
 * a FeedbackSmileyRowView and a title. DialogAppFeedbackBinding.bind builds one of these for its
 * selection_content child, so a failure here surfaces from that call too. bind checks
 * cancel_button, smiley_row, submit_button and title in order and throws on the first absent id.
 */
package com.lanrotro.plantix.feedback_ui.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.lanrotro.plantix.feedback_ui.FeedbackSmileyRowView;
import com.lanrotro.plantix.feedback_ui.R;

public final class DialogFeedbackSmileySelectionContentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final FeedbackSmileyRowView smileyRow;

  @NonNull
  public final MaterialButton submitButton;

  @NonNull
  public final TextView title;

  /**
   * Takes the views in alphabetical order of their ids, which matches the lookup order in bind.
   */
  public DialogFeedbackSmileySelectionContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton cancelButton, @NonNull FeedbackSmileyRowView smileyRow,
      @NonNull MaterialButton submitButton, @NonNull TextView title) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.smileyRow = smileyRow;
    this.submitButton = submitButton;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFeedbackSmileySelectionContentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cancel_button;
      MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.smiley_row;
      // findChildViewById is generic, so the type check happens at this assignment. A view with
      // this id that is not a FeedbackSmileyRowView throws ClassCastException here, not the
      // missing-view NullPointerException.
      FeedbackSmileyRowView smileyRow = ViewBindings.findChildViewById(rootView, id);
      if (smileyRow == null) {
        break missingId;
      }

      id = R.id.submit_button;
      MaterialButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      // The search covers only views under rootView, so the title id, which other layouts here
      // also use, resolves to this layout's own view.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new DialogFeedbackSmileySelectionContentBinding((ConstraintLayout) rootView,
          cancelButton, smileyRow, submitButton, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
