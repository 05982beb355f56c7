/*
 * Binds a sign-in prompt for the order summary: a ConstraintLayout root holding a text view and a
 * sign-in button. bind takes an inflated view, finds the button and then the text by id, and
 * builds the binding only if both exist. Otherwise it throws an error naming the missing id.
 */
package com.lanrotro.plantix.ondc.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.lanrotro.plantix.ondc.R;

public final class OndcOrderSummarySignInLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton signInButton;

  @NonNull
  public final TextView text;

  public OndcOrderSummarySignInLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton signInButton, @NonNull TextView text) {
    this.rootView = rootView;
    this.signInButton = signInButton;
    this.text = text;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OndcOrderSummarySignInLayoutBinding bind(@NonNull View rootView) {
    // When a view is missing, id still holds the id of the failed lookup.
    int id;
    // The button is looked up first, so if both views are absent the message names sign_in_button.
    missingId: {
      id = R.id.sign_in_button;
      MaterialButton signInButton = ViewBindings.findChildViewById(rootView, id);
      if (signInButton == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; another type throws ClassCastException here.
      return new OndcOrderSummarySignInLayoutBinding((ConstraintLayout) rootView, signInButton,
          text);
    }
    // This is reached only through a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
