/*
 * Holds typed references to the phone-number step views inside a PhoneNumberLayout root: the phone
 * and user-name fields with their layouts, a progress indicator, a rates text view and two
 * buttons. bind finds eight children by id, casts the root once for the stored layout field and
 * again for rootView, and hands all ten references to the constructor. Lookups run in declaration
 * order, so the first absent id in that order is the one reported, and later ones are not tried.
 */
package com.lanrotro.plantix.sign_in.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.lanrotro.plantix.sign_in.R;
import com.lanrotro.plantix.account.ui.PhoneNumberLayout;

public final class AuthenticationPhoneNumberLayoutBinding implements ViewBinding {
  /**
   * Same instance as signUpPhoneNumberLayout; both come from casting the view passed to bind.
   */
  @NonNull
  public final PhoneNumberLayout rootView;

  @NonNull
  public final TextInputEditText signUpPhoneNumberInput;

  @NonNull
  public final TextInputLayout signUpPhoneNumberInputLayout;

  @NonNull
  public final PhoneNumberLayout signUpPhoneNumberLayout;

  @NonNull
  public final CircularProgressIndicator signUpPhoneNumberProgress;

  @NonNull
  public final TextView signUpPhoneNumberRatesTv;

  @NonNull
  public final MaterialButton signUpPhoneNumberSubmitBtn;

  @NonNull
  public final TextInputEditText signUpPhoneNumberUserNameInput;

  @NonNull
  public final TextInputLayout signUpPhoneNumberUserNameInputLayout;

  @NonNull
  public final MaterialButton signUpPhoneNumberVerifyExistingCode;

  /**
   * Two parameters each share the types TextInputEditText, TextInputLayout and MaterialButton, so
   * passing a same-typed pair in the wrong order still compiles; bind's return keeps them aligned
   * with the field names.
   */
  public AuthenticationPhoneNumberLayoutBinding(@NonNull PhoneNumberLayout rootView,
      @NonNull TextInputEditText signUpPhoneNumberInput,
      @NonNull TextInputLayout signUpPhoneNumberInputLayout,
      @NonNull PhoneNumberLayout signUpPhoneNumberLayout,
      @NonNull CircularProgressIndicator signUpPhoneNumberProgress,
      @NonNull TextView signUpPhoneNumberRatesTv,
      @NonNull MaterialButton signUpPhoneNumberSubmitBtn,
      @NonNull TextInputEditText signUpPhoneNumberUserNameInput,
      @NonNull TextInputLayout signUpPhoneNumberUserNameInputLayout,
      @NonNull MaterialButton signUpPhoneNumberVerifyExistingCode) {
    this.rootView = rootView;
    this.signUpPhoneNumberInput = signUpPhoneNumberInput;
    this.signUpPhoneNumberInputLayout = signUpPhoneNumberInputLayout;
    this.signUpPhoneNumberLayout = signUpPhoneNumberLayout;
    this.signUpPhoneNumberProgress = signUpPhoneNumberProgress;
    this.signUpPhoneNumberRatesTv = signUpPhoneNumberRatesTv;
    this.signUpPhoneNumberSubmitBtn = signUpPhoneNumberSubmitBtn;
    this.signUpPhoneNumberUserNameInput = signUpPhoneNumberUserNameInput;
    this.signUpPhoneNumberUserNameInputLayout = signUpPhoneNumberUserNameInputLayout;
    this.signUpPhoneNumberVerifyExistingCode = signUpPhoneNumberVerifyExistingCode;
  }

  /**
   * The narrowed return type lets callers use PhoneNumberLayout methods on the root directly.
   */
  @Override
  @NonNull
  public PhoneNumberLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AuthenticationPhoneNumberLayoutBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below.
    int id;
    missingId: {
      id = R.id.sign_up_phone_number_input;
      TextInputEditText signUpPhoneNumberInput = ViewBindings.findChildViewById(rootView, id);
      if (signUpPhoneNumberInput == null) {
        break missingId;
      }

      id = R.id.sign_up_phone_number_inputLayout;
      TextInputLayout signUpPhoneNumberInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (signUpPhoneNumberInputLayout == null) {
        break missingId;
      }

      // The root cast sits between lookups, so a root of another type fails with
      // ClassCastException once the two input views are found, before progress, rates or buttons
      // are checked; a missing input view is reported first.
      PhoneNumberLayout signUpPhoneNumberLayout = (PhoneNumberLayout) rootView;

      id = R.id.sign_up_phone_number_progress;
      CircularProgressIndicator signUpPhoneNumberProgress = ViewBindings.findChildViewById(rootView, id);
      if (signUpPhoneNumberProgress == null) {
        break missingId;
      }

      // Lookup order decides which id is reported when several are missing: with both the rates
      // text and the submit button absent, the rates id is named because it is tried first.
      id = R.id.sign_up_phone_number_rates_tv;
      TextView signUpPhoneNumberRatesTv = ViewBindings.findChildViewById(rootView, id);
      if (signUpPhoneNumberRatesTv == null) {
        break missingId;
      }

      id = R.id.sign_up_phone_number_submitBtn;
      MaterialButton signUpPhoneNumberSubmitBtn = ViewBindings.findChildViewById(rootView, id);
      if (signUpPhoneNumberSubmitBtn == null) {
        break missingId;
      }

      id = R.id.sign_up_phone_number_userNameInput;
      TextInputEditText signUpPhoneNumberUserNameInput = ViewBindings.findChildViewById(rootView, id);
      if (signUpPhoneNumberUserNameInput == null) {
        break missingId;
      }

      id = R.id.sign_up_phone_number_userNameInputLayout;
      TextInputLayout signUpPhoneNumberUserNameInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (signUpPhoneNumberUserNameInputLayout == null) {
        break missingId;
      }

      id = R.id.sign_up_phone_number_verify_existing_code;
      MaterialButton signUpPhoneNumberVerifyExistingCode = ViewBindings.findChildViewById(rootView, id);
      if (signUpPhoneNumberVerifyExistingCode == null) {
        break missingId;
      }

      // rootView is cast a second time here and yields the same object as signUpPhoneNumberLayout.
      return new AuthenticationPhoneNumberLayoutBinding((PhoneNumberLayout) rootView,
          signUpPhoneNumberInput, signUpPhoneNumberInputLayout, signUpPhoneNumberLayout,
          signUpPhoneNumberProgress, signUpPhoneNumberRatesTv, signUpPhoneNumberSubmitBtn,
          signUpPhoneNumberUserNameInput, signUpPhoneNumberUserNameInputLayout,
          signUpPhoneNumberVerifyExistingCode);
    }
    // getResourceName turns the numeric id back into its package:id/name string, so the message
    // names the view, for example one ending in id/sign_up_phone_number_submitBtn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
