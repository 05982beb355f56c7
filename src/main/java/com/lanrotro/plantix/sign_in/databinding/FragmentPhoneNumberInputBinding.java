/*
 * Holds typed references to the phone-number input screen, whose root is a ConstraintLayout:
 * title, message and legal-notice text, a PhoneNumberInputView, a user-name field with its layout,
 * a next button and a progress indicator. bind looks up eight children by id in a fixed order and
 * creates the binding only if all are found; otherwise it throws a NullPointerException naming the
 * first missing id. Fields are public and final, and the constructor sets them once.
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
import com.google.android.material.textfield.TextInputEditText;
import com.lanrotro.plantix.sign_in.R;
import com.lanrotro.plantix.sign_in.ui.PhoneNumberInputView;
import com.lanrotro.plantix.ui.view.TextInputLayout;

public final class FragmentPhoneNumberInputBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to ConstraintLayout; it is not looked up by id, so no other
   * field refers to it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CircularProgressIndicator buttonProgress;

  @NonNull
  public final TextView legalNotice;

  @NonNull
  public final TextView message;

  @NonNull
  public final MaterialButton nextButton;

  /**
   * Typed as PhoneNumberInputView, so the view with id phone_number_layout must be that class or
   * the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final PhoneNumberInputView phoneNumberLayout;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextInputEditText userName;

  @NonNull
  public final TextInputLayout userNameLayout;

  /**
   * Only stores its arguments; bind is the path that checks each one was found.
   */
  public FragmentPhoneNumberInputBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircularProgressIndicator buttonProgress, @NonNull TextView legalNotice,
      @NonNull TextView message, @NonNull MaterialButton nextButton,
      @NonNull PhoneNumberInputView phoneNumberLayout, @NonNull TextView title,
      @NonNull TextInputEditText userName, @NonNull TextInputLayout userNameLayout) {
    this.rootView = rootView;
    this.buttonProgress = buttonProgress;
    this.legalNotice = legalNotice;
    this.message = message;
    this.nextButton = nextButton;
    this.phoneNumberLayout = phoneNumberLayout;
    this.title = title;
    this.userName = userName;
    this.userNameLayout = userNameLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPhoneNumberInputBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below.
    int id;
    missingId: {
      // Ids such as button_progress, next_button and title are also used by the OTP screen
      // binding; each lookup searches only under this root, so the same id in another layout does
      // not interfere.
      id = R.id.button_progress;
      CircularProgressIndicator buttonProgress = ViewBindings.findChildViewById(rootView, id);
      if (buttonProgress == null) {
        break missingId;
      }

      id = R.id.legal_notice;
      TextView legalNotice = ViewBindings.findChildViewById(rootView, id);
      if (legalNotice == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.next_button;
      MaterialButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.phone_number_layout;
      PhoneNumberInputView phoneNumberLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberLayout == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextInputEditText userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // This view must be com.lanrotro.plantix.ui.view.TextInputLayout, not the Material
      // TextInputLayout the other bindings here use. A view of another type fails with
      // ClassCastException instead of the missing-view error.
      id = R.id.user_name_layout;
      TextInputLayout userNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (userNameLayout == null) {
        break missingId;
      }

      // The root cast happens only after all eight lookups succeed, so a root that is not a
      // ConstraintLayout surfaces as ClassCastException instead of a missing-view error.
      return new FragmentPhoneNumberInputBinding((ConstraintLayout) rootView, buttonProgress,
          legalNotice, message, nextButton, phoneNumberLayout, title, userName, userNameLayout);
    }
    // Example: with legal_notice absent, id holds R.id.legal_notice and the message ends in
    // id/legal_notice.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
