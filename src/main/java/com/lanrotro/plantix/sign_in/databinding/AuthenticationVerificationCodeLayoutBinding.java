/*
 * Holds typed references to the verification-code step views inside a VerificationLayout root: the
 * code field and its layout, a progress indicator, and resend and submit buttons. bind looks up
 * five children by id in order, casts the root, and builds the binding. The constructor only
 * stores values, and the fields stay fixed afterwards. A missing child ends bind with a
 * NullPointerException naming its resource.
 */
package com.lanrotro.plantix.sign_in.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.lanrotro.plantix.sign_in.R;
import com.lanrotro.plantix.account.ui.VerificationLayout;

public final class AuthenticationVerificationCodeLayoutBinding implements ViewBinding {
  /**
   * Same instance as signUpVerificationCodeLayout; getRoot returns it.
   */
  @NonNull
  public final VerificationLayout rootView;

  @NonNull
  public final TextInputEditText signUpVerificationCodeInput;

  @NonNull
  public final TextInputLayout signUpVerificationCodeInputLayout;

  @NonNull
  public final VerificationLayout signUpVerificationCodeLayout;

  @NonNull
  public final CircularProgressIndicator signUpVerificationCodeProgress;

  @NonNull
  public final MaterialButton signUpVerificationCodeResendCode;

  @NonNull
  public final MaterialButton signUpVerificationCodeSubmitBtn;

  public AuthenticationVerificationCodeLayoutBinding(@NonNull VerificationLayout rootView,
      @NonNull TextInputEditText signUpVerificationCodeInput,
      @NonNull TextInputLayout signUpVerificationCodeInputLayout,
      @NonNull VerificationLayout signUpVerificationCodeLayout,
      @NonNull CircularProgressIndicator signUpVerificationCodeProgress,
      @NonNull MaterialButton signUpVerificationCodeResendCode,
      @NonNull MaterialButton signUpVerificationCodeSubmitBtn) {
    this.rootView = rootView;
    this.signUpVerificationCodeInput = signUpVerificationCodeInput;
    this.signUpVerificationCodeInputLayout = signUpVerificationCodeInputLayout;
    this.signUpVerificationCodeLayout = signUpVerificationCodeLayout;
    this.signUpVerificationCodeProgress = signUpVerificationCodeProgress;
    this.signUpVerificationCodeResendCode = signUpVerificationCodeResendCode;
    this.signUpVerificationCodeSubmitBtn = signUpVerificationCodeSubmitBtn;
  }

  /**
   * Returns VerificationLayout so callers need no cast to use the root's own methods.
   */
  @Override
  @NonNull
  public VerificationLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AuthenticationVerificationCodeLayoutBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below.
    int id;
    missingId: {
      // Example: if both the input and the submit button are absent, the input is reported,
      // because it is looked up first and the break skips the rest.
      id = R.id.sign_up_verification_code_input;
      TextInputEditText signUpVerificationCodeInput = ViewBindings.findChildViewById(rootView, id);
      if (signUpVerificationCodeInput == null) {
        break missingId;
      }

      id = R.id.sign_up_verification_code_inputLayout;
      TextInputLayout signUpVerificationCodeInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (signUpVerificationCodeInputLayout == null) {
        break missingId;
      }

      // The cast runs after the input and its layout are found; a root of another type throws
      // ClassCastException here, before the progress and button lookups.
      VerificationLayout signUpVerificationCodeLayout = (VerificationLayout) rootView;

      id = R.id.sign_up_verification_code_progress;
      CircularProgressIndicator signUpVerificationCodeProgress = ViewBindings.findChildViewById(rootView, id);
      if (signUpVerificationCodeProgress == null) {
        break missingId;
      }

      id = R.id.sign_up_verification_code_resendCode;
      MaterialButton signUpVerificationCodeResendCode = ViewBindings.findChildViewById(rootView, id);
      if (signUpVerificationCodeResendCode == null) {
        break missingId;
      }

      // Resend and submit are both MaterialButton; their separate ids keep the lookups apart, but
      // the constructor's argument order must still match.
      id = R.id.sign_up_verification_code_submitBtn;
      MaterialButton signUpVerificationCodeSubmitBtn = ViewBindings.findChildViewById(rootView, id);
      if (signUpVerificationCodeSubmitBtn == null) {
        break missingId;
      }

      return new AuthenticationVerificationCodeLayoutBinding((VerificationLayout) rootView,
          signUpVerificationCodeInput, signUpVerificationCodeInputLayout,
          signUpVerificationCodeLayout, signUpVerificationCodeProgress,
          signUpVerificationCodeResendCode, signUpVerificationCodeSubmitBtn);
    }
    // id holds the value that failed, which getResourceName turns into a readable name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
