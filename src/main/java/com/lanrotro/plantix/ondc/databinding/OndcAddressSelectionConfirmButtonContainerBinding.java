/*
 * Gives typed access to a confirm button container: a ConstraintLayout root holding a
 * MaterialButton and a CircularProgressIndicator. Only bind is offered, so the layout must already
 * be inflated before this class can wrap it, and bind then checks that both children are present.
 */
package com.lanrotro.plantix.ondc.databinding;

import com.lanrotro.plantix.ondc.R;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
public final class OndcAddressSelectionConfirmButtonContainerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout buttonContainer;

  @NonNull
  public final MaterialButton confirmButton;

  @NonNull
  public final CircularProgressIndicator confirmButtonProgress;

  public OndcAddressSelectionConfirmButtonContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout buttonContainer, @NonNull MaterialButton confirmButton,
      @NonNull CircularProgressIndicator confirmButtonProgress) {
    this.rootView = rootView;
    this.buttonContainer = buttonContainer;
    this.confirmButton = confirmButton;
    this.confirmButtonProgress = confirmButtonProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The container is taken from rootView by a cast before any lookup, so a root of another type
   * fails with a ClassCastException before the missing-ID checks run.
   */
  @NonNull
  public static OndcAddressSelectionConfirmButtonContainerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root layout itself is the button container.
      ConstraintLayout buttonContainer = (ConstraintLayout) rootView;

      // The button is checked before its progress indicator, so if both are absent the error
      // message names confirm_button.
      id = R.id.confirm_button;
      MaterialButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.confirm_button_progress;
      CircularProgressIndicator confirmButtonProgress = ViewBindings.findChildViewById(rootView, id);
      if (confirmButtonProgress == null) {
        break missingId;
      }

      // buttonContainer and rootView are the same object, so getRoot() and the buttonContainer
      // field return one view.
      return new OndcAddressSelectionConfirmButtonContainerBinding((ConstraintLayout) rootView,
          buttonContainer, confirmButton, confirmButtonProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
