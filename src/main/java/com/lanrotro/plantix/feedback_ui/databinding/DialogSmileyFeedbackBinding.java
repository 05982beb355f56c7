/*
 * Wraps the smiley feedback dialog: a ConstraintLayout root with a cancel MaterialButton, a
 * FeedbackSmileyRowView, and sub_title and title TextViews; unlike the selection content it has no
 * submit button. bind resolves the four ids in that order. On success it returns a binding, and
 * otherwise it throws a NullPointerException naming the first absent id.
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

public final class DialogSmileyFeedbackBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final FeedbackSmileyRowView smileyRow;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView title;

  /**
   * No checks are made here. The non-null guarantee holds only for instances built through bind.
   */
  public DialogSmileyFeedbackBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton cancelButton, @NonNull FeedbackSmileyRowView smileyRow,
      @NonNull TextView subTitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.smileyRow = smileyRow;
    this.subTitle = subTitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSmileyFeedbackBinding bind(@NonNull View rootView) {
    int id;
    // Example: with cancel_button and smiley_row present but sub_title absent, the break leaves id
    // at R.id.sub_title, title is never searched, and the message names sub_title.
    missingId: {
      id = R.id.cancel_button;
      MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.smiley_row;
      FeedbackSmileyRowView smileyRow = ViewBindings.findChildViewById(rootView, id);
      if (smileyRow == null) {
        break missingId;
      }

      id = R.id.sub_title;
      TextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast only after every child is found, so a root that is not a ConstraintLayout
      // fails with ClassCastException.
      return new DialogSmileyFeedbackBinding((ConstraintLayout) rootView, cancelButton, smileyRow,
          subTitle, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
