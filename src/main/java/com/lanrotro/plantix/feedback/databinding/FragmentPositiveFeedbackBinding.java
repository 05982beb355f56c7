/*
 * Gives typed access to the views of the positive feedback screen: a ConstraintLayout root with a
 * guideline, an illustration, a next button, a body text, a title and a toolbar. bind checks the
 * six children in that order. It returns a binding only when all of them exist, and otherwise
 * throws with the resource name of the first missing ID.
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

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
public final class FragmentPositiveFeedbackBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final AppCompatImageView illustration;

  @NonNull
  public final MaterialButton nextButton;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView title;

  @NonNull
  public final MaterialToolbar toolbar;

  public FragmentPositiveFeedbackBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline, @NonNull AppCompatImageView illustration,
      @NonNull MaterialButton nextButton, @NonNull TextView text, @NonNull TextView title,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.illustration = illustration;
    this.nextButton = nextButton;
    this.text = text;
    this.title = title;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPositiveFeedbackBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that the failure path after it can still read which
    // lookup was last attempted.
    int id;
    missingId: {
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

      id = R.id.next_button;
      MaterialButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      // text and title are both TextViews and are told apart only by ID. Swapping their IDs in the
      // layout would bind them the wrong way round without any error.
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

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only after all six lookups returned non-null; the root view is cast to
      // ConstraintLayout to become the binding's root.
      return new FragmentPositiveFeedbackBinding((ConstraintLayout) rootView, guideline,
          illustration, nextButton, text, title, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
