/*
 * Binds an info box rooted at a ConstraintLayout and made of a button, a circular progress
 * indicator and a text view. bind() finds each view by id in the order button, progress, text, and
 * builds the binding only when all three exist. The first missing view ends the search and is
 * named in a NullPointerException.
 */
package com.lanrotro.plantix.fields.databinding;

import com.lanrotro.plantix.fields.R;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
public final class MarkFieldInfoBoxBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton infoButton;

  @NonNull
  public final CircularProgressIndicator infoProgress;

  @NonNull
  public final TextView infoText;

  /**
   * Keeps the references it is given; no lookup or validation happens here.
   */
  public MarkFieldInfoBoxBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton infoButton, @NonNull CircularProgressIndicator infoProgress,
      @NonNull TextView infoText) {
    this.rootView = rootView;
    this.infoButton = infoButton;
    this.infoProgress = infoProgress;
    this.infoText = infoText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarkFieldInfoBoxBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.info_button;
      MaterialButton infoButton = ViewBindings.findChildViewById(rootView, id);
      if (infoButton == null) {
        break missingId;
      }

      id = R.id.info_progress;
      CircularProgressIndicator infoProgress = ViewBindings.findChildViewById(rootView, id);
      if (infoProgress == null) {
        break missingId;
      }

      id = R.id.info_text;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      // The cast comes last, so a missing child is reported before a wrong root type would be.
      return new MarkFieldInfoBoxBinding((ConstraintLayout) rootView, infoButton, infoProgress,
          infoText);
    }
    // getResourceName turns the failing id into its resource name, so the message says which view
    // was missing rather than giving a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
