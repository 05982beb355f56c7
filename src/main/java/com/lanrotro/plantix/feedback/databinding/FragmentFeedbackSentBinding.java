/*
 * Gives typed access to the views of the feedback-sent screen: a ConstraintLayout root holding a
 * close button, a guideline, an illustration and a title. bind looks up the four children by ID in
 * a fixed order and builds the binding only when all are present; otherwise it throws an exception
 * naming the first ID it could not find.
 */
package com.lanrotro.plantix.feedback.databinding;

import com.lanrotro.plantix.feedback.R;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
public final class FragmentFeedbackSentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton closeButton;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final AppCompatImageView illustration;

  @NonNull
  public final TextView title;

  public FragmentFeedbackSentBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton closeButton, @NonNull Guideline guideline,
      @NonNull AppCompatImageView illustration, @NonNull TextView title) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.guideline = guideline;
    this.illustration = illustration;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFeedbackSentBinding bind(@NonNull View rootView) {
    // Holds the ID being searched, so that after a failed lookup the code below the block reports
    // exactly that one.
    int id;
    // Each null result breaks out of this labeled block and skips the return, so reaching the code
    // after the block always means a required view is missing.
    missingId: {
      id = R.id.close_button;
      MaterialButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.illustration;
      AppCompatImageView illustration = ViewBindings.findChildViewById(rootView, id);
      if (illustration == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout, otherwise this cast throws ClassCastException.
      return new FragmentFeedbackSentBinding((ConstraintLayout) rootView, closeButton, guideline,
          illustration, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
