/*
 * Binds the delivery-contact form: a ConstraintLayout root with a title and three text inputs for
 * name, email and phone number. Each input is kept as a TextInputEditText plus its own
 * TextInputLayout. bind looks up the seven children by id in a fixed order and hands them, with
 * the cast root, to the constructor. If any id is not found below the root, bind throws a
 * NullPointerException naming the first such id, and no binding is created.
 */
package com.lanrotro.plantix.ondc.databinding;

import com.lanrotro.plantix.ondc.R;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
public final class OndcAddressInputDeliveryContactLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView deliveryContactTitle;

  @NonNull
  public final TextInputEditText emailInput;

  /**
   * Text is read from the TextInputEditText fields; the TextInputLayout fields are the Material
   * type that displays hints and error text.
   */
  @NonNull
  public final TextInputLayout emailInputLayout;

  @NonNull
  public final TextInputEditText nameInput;

  @NonNull
  public final TextInputLayout nameInputLayout;

  @NonNull
  public final TextInputEditText phoneNumberInput;

  @NonNull
  public final TextInputLayout phoneNumberInputLayout;

  public OndcAddressInputDeliveryContactLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView deliveryContactTitle, @NonNull TextInputEditText emailInput,
      @NonNull TextInputLayout emailInputLayout, @NonNull TextInputEditText nameInput,
      @NonNull TextInputLayout nameInputLayout, @NonNull TextInputEditText phoneNumberInput,
      @NonNull TextInputLayout phoneNumberInputLayout) {
    this.rootView = rootView;
    this.deliveryContactTitle = deliveryContactTitle;
    this.emailInput = emailInput;
    this.emailInputLayout = emailInputLayout;
    this.nameInput = nameInput;
    this.nameInputLayout = nameInputLayout;
    this.phoneNumberInput = phoneNumberInput;
    this.phoneNumberInputLayout = phoneNumberInputLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * findChildViewById searches only below rootView, not rootView itself, so none of these ids may
   * be the root's own id. The order here decides what the error names: with email_input and
   * name_input both missing, the block breaks at email_input first.
   */
  @NonNull
  public static OndcAddressInputDeliveryContactLayoutBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id for the error below.
    int id;
    missingId: {
      id = R.id.delivery_contact_title;
      TextView deliveryContactTitle = ViewBindings.findChildViewById(rootView, id);
      if (deliveryContactTitle == null) {
        break missingId;
      }

      id = R.id.email_input;
      TextInputEditText emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = R.id.email_input_layout;
      TextInputLayout emailInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailInputLayout == null) {
        break missingId;
      }

      id = R.id.name_input;
      TextInputEditText nameInput = ViewBindings.findChildViewById(rootView, id);
      if (nameInput == null) {
        break missingId;
      }

      id = R.id.name_input_layout;
      TextInputLayout nameInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameInputLayout == null) {
        break missingId;
      }

      id = R.id.phone_number_input;
      TextInputEditText phoneNumberInput = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberInput == null) {
        break missingId;
      }

      id = R.id.phone_number_input_layout;
      TextInputLayout phoneNumberInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberInputLayout == null) {
        break missingId;
      }

      // The cast comes after all seven lookups, so a wrong root type shows up as
      // ClassCastException only when every child exists.
      return new OndcAddressInputDeliveryContactLayoutBinding((ConstraintLayout) rootView,
          deliveryContactTitle, emailInput, emailInputLayout, nameInput, nameInputLayout,
          phoneNumberInput, phoneNumberInputLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
