/*
 * Holds typed references to the views of the email step inside an EmailLayout root, so callers use
 * fields instead of repeated id lookups. The static bind method looks up five child views by id in
 * a fixed order, casts the root, and passes everything to the constructor. After that the public
 * final fields never change. getRoot hands back the same EmailLayout that is also stored as
 * signUpEmailLayout.
 */
package com.lanrotro.plantix.sign_in.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.lanrotro.plantix.sign_in.R;
import com.lanrotro.plantix.account.ui.EmailLayout;

public final class AuthenticationEmailLayoutBinding implements ViewBinding {
  /**
   * Same object as signUpEmailLayout; it is kept under this name so getRoot can return it.
   */
  @NonNull
  public final EmailLayout rootView;

  @NonNull
  public final AppCompatImageView signUpEmailEmailCheckIcon;

  @NonNull
  public final TextInputEditText signUpEmailEmailInput;

  @NonNull
  public final TextInputLayout signUpEmailEmailInputLayout;

  @NonNull
  public final CircularProgressIndicator signUpEmailEmailProgress;

  @NonNull
  public final MaterialButton signUpEmailEmailSubmitBtn;

  @NonNull
  public final EmailLayout signUpEmailLayout;

  public AuthenticationEmailLayoutBinding(@NonNull EmailLayout rootView,
      @NonNull AppCompatImageView signUpEmailEmailCheckIcon,
      @NonNull TextInputEditText signUpEmailEmailInput,
      @NonNull TextInputLayout signUpEmailEmailInputLayout,
      @NonNull CircularProgressIndicator signUpEmailEmailProgress,
      @NonNull MaterialButton signUpEmailEmailSubmitBtn, @NonNull EmailLayout signUpEmailLayout) {
    this.rootView = rootView;
    this.signUpEmailEmailCheckIcon = signUpEmailEmailCheckIcon;
    this.signUpEmailEmailInput = signUpEmailEmailInput;
    this.signUpEmailEmailInputLayout = signUpEmailEmailInputLayout;
    this.signUpEmailEmailProgress = signUpEmailEmailProgress;
    this.signUpEmailEmailSubmitBtn = signUpEmailEmailSubmitBtn;
    this.signUpEmailLayout = signUpEmailLayout;
  }

  /**
   * Returns EmailLayout rather than View, so callers reach the custom root type without casting.
   */
  @Override
  @NonNull
  public EmailLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AuthenticationEmailLayoutBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below.
    int id;
    // The block label lets each failed lookup jump past the return, and id always holds the last
    // id tried, which is the one that was missing.
    missingId: {
      id = R.id.sign_up_email_emailCheckIcon;
      AppCompatImageView signUpEmailEmailCheckIcon = ViewBindings.findChildViewById(rootView, id);
      if (signUpEmailEmailCheckIcon == null) {
        break missingId;
      }

      id = R.id.sign_up_email_emailInput;
      TextInputEditText signUpEmailEmailInput = ViewBindings.findChildViewById(rootView, id);
      if (signUpEmailEmailInput == null) {
        break missingId;
      }

      id = R.id.sign_up_email_emailInputLayout;
      TextInputLayout signUpEmailEmailInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (signUpEmailEmailInputLayout == null) {
        break missingId;
      }

      id = R.id.sign_up_email_emailProgress;
      CircularProgressIndicator signUpEmailEmailProgress = ViewBindings.findChildViewById(rootView, id);
      if (signUpEmailEmailProgress == null) {
        break missingId;
      }

      id = R.id.sign_up_email_emailSubmitBtn;
      MaterialButton signUpEmailEmailSubmitBtn = ViewBindings.findChildViewById(rootView, id);
      if (signUpEmailEmailSubmitBtn == null) {
        break missingId;
      }

      // The root is taken by a cast, not a lookup; a root that is not an EmailLayout throws
      // ClassCastException here, but only after all five children were found.
      EmailLayout signUpEmailLayout = (EmailLayout) rootView;

      return new AuthenticationEmailLayoutBinding((EmailLayout) rootView, signUpEmailEmailCheckIcon,
          signUpEmailEmailInput, signUpEmailEmailInputLayout, signUpEmailEmailProgress,
          signUpEmailEmailSubmitBtn, signUpEmailLayout);
    }
    // Example: if sign_up_email_emailInput is absent, id still holds its value and the message
    // ends with the name getResourceName gives, in package:id/sign_up_email_emailInput form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
