/*
 * Wraps the "do better" content: a ConstraintLayout root holding two MaterialButtons and two
 * TextViews. bind looks up give_feedback_button, not_now_button, text and title in that order. It
 * casts the root only once all four are found. The first absent id is reported by resource name in
 * a NullPointerException.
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

public final class DialogFeedbackDoBetterContentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton giveFeedbackButton;

  @NonNull
  public final MaterialButton notNowButton;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView title;

  public DialogFeedbackDoBetterContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton giveFeedbackButton, @NonNull MaterialButton notNowButton,
      @NonNull TextView text, @NonNull TextView title) {
    this.rootView = rootView;
    this.giveFeedbackButton = giveFeedbackButton;
    this.notNowButton = notNowButton;
    this.text = text;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFeedbackDoBetterContentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.give_feedback_button;
      MaterialButton giveFeedbackButton = ViewBindings.findChildViewById(rootView, id);
      if (giveFeedbackButton == null) {
        break missingId;
      }

      id = R.id.not_now_button;
      MaterialButton notNowButton = ViewBindings.findChildViewById(rootView, id);
      if (notNowButton == null) {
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

      // The cast runs only after every lookup succeeds, so a root of another type gives a
      // ClassCastException rather than the missing-view error.
      return new DialogFeedbackDoBetterContentBinding((ConstraintLayout) rootView,
          giveFeedbackButton, notNowButton, text, title);
    }
    // getResourceName turns the integer id into a readable package:type/entry name for the
    // message. It throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
