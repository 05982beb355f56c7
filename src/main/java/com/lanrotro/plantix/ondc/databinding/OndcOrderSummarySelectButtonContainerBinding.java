/*
 * Binds the container for the payment selection button: a ConstraintLayout root holding a
 * CircularProgressIndicator and a MaterialButton. bind takes an inflated view, finds the progress
 * indicator first and then the button, and builds the binding only when both exist. If either is
 * missing, it throws an error naming the id that failed.
 */
package com.lanrotro.plantix.ondc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.lanrotro.plantix.ondc.R;

/**
 * The binding holds both views side by side but does not coordinate them; showing buttonProgress
 * or enabling selectPaymentButton is left to the caller.
 */
public final class OndcOrderSummarySelectButtonContainerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CircularProgressIndicator buttonProgress;

  @NonNull
  public final MaterialButton selectPaymentButton;

  public OndcOrderSummarySelectButtonContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircularProgressIndicator buttonProgress,
      @NonNull MaterialButton selectPaymentButton) {
    this.rootView = rootView;
    this.buttonProgress = buttonProgress;
    this.selectPaymentButton = selectPaymentButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OndcOrderSummarySelectButtonContainerBinding bind(@NonNull View rootView) {
    // When a view is missing, id still holds the id of the failed lookup.
    int id;
    // Two lookups in order: if button_progress is absent, select_payment_button is never searched
    // and the message names button_progress.
    missingId: {
      id = R.id.button_progress;
      CircularProgressIndicator buttonProgress = ViewBindings.findChildViewById(rootView, id);
      if (buttonProgress == null) {
        break missingId;
      }

      id = R.id.select_payment_button;
      MaterialButton selectPaymentButton = ViewBindings.findChildViewById(rootView, id);
      if (selectPaymentButton == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; another type throws ClassCastException here.
      return new OndcOrderSummarySelectButtonContainerBinding((ConstraintLayout) rootView,
          buttonProgress, selectPaymentButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
