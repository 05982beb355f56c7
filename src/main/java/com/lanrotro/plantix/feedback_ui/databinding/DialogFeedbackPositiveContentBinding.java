/*
 * Wraps the positive-feedback content: a ConstraintLayout root with not_now_button and
 * rate_app_button MaterialButtons plus text and title TextViews. bind resolves them in that order,
 * returns a binding only when all are present, and otherwise throws a NullPointerException naming
 * the absent id.
 */
package com.lanrotro.plantix.feedback_ui.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.lanrotro.plantix.feedback_ui.R;

public final class DialogFeedbackPositiveContentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton notNowButton;

  @NonNull
  public final MaterialButton rateAppButton;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView title;

  /**
   * The parameter order differs from the lookup order in bind, so callers must pass the buttons
   * before the two TextViews.
   */
  public DialogFeedbackPositiveContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton notNowButton, @NonNull MaterialButton rateAppButton,
      @NonNull TextView text, @NonNull TextView title) {
    this.rootView = rootView;
    this.notNowButton = notNowButton;
    this.rateAppButton = rateAppButton;
    this.text = text;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFeedbackPositiveContentBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first null, so later ids are never searched and only one absent id is
    // reported. For example, if rate_app_button and title are both absent, the message names
    // rate_app_button.
    missingId: {
      id = R.id.not_now_button;
      MaterialButton notNowButton = ViewBindings.findChildViewById(rootView, id);
      if (notNowButton == null) {
        break missingId;
      }

      id = R.id.rate_app_button;
      MaterialButton rateAppButton = ViewBindings.findChildViewById(rootView, id);
      if (rateAppButton == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout. Otherwise this cast throws after all four
      // children were found.
      return new DialogFeedbackPositiveContentBinding((ConstraintLayout) rootView, notNowButton,
          rateAppButton, text, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
