/*
 * Holds typed references to the OTP entry screen inside a ConstraintLayout root: a title, the
 * phone number text, an OtpInputView, a next button and a progress indicator. bind looks up the
 * five children in order, casts the root last and builds the binding. The first missing id ends
 * bind with a NullPointerException.
 */
package com.lanrotro.plantix.sign_in.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.lanrotro.plantix.sign_in.R;
import com.lanrotro.plantix.sign_in.ui.OtpInputView;

public final class FragmentPhoneOtpInputBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CircularProgressIndicator buttonProgress;

  @NonNull
  public final MaterialButton nextButton;

  /**
   * Typed as OtpInputView; a view of another class under otp_input fails with ClassCastException
   * in bind.
   */
  @NonNull
  public final OtpInputView otpInput;

  @NonNull
  public final TextView phoneNumber;

  @NonNull
  public final TextView title;

  /**
   * Stores references only; no lookup or null check happens here.
   */
  public FragmentPhoneOtpInputBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircularProgressIndicator buttonProgress, @NonNull MaterialButton nextButton,
      @NonNull OtpInputView otpInput, @NonNull TextView phoneNumber, @NonNull TextView title) {
    this.rootView = rootView;
    this.buttonProgress = buttonProgress;
    this.nextButton = nextButton;
    this.otpInput = otpInput;
    this.phoneNumber = phoneNumber;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPhoneOtpInputBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below.
    int id;
    missingId: {
      // Example: with next_button and phone_number both absent, next_button is reported, since it
      // is tried earlier and the break skips the rest.
      id = R.id.button_progress;
      CircularProgressIndicator buttonProgress = ViewBindings.findChildViewById(rootView, id);
      if (buttonProgress == null) {
        break missingId;
      }

      id = R.id.next_button;
      MaterialButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.otp_input;
      OtpInputView otpInput = ViewBindings.findChildViewById(rootView, id);
      if (otpInput == null) {
        break missingId;
      }

      id = R.id.phone_number;
      TextView phoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumber == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root cast comes last, so it runs only when all five children exist.
      return new FragmentPhoneOtpInputBinding((ConstraintLayout) rootView, buttonProgress,
          nextButton, otpInput, phoneNumber, title);
    }
    // id keeps the value that failed, and getResourceName turns it into the name shown in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
