/*
 * Wraps the product lead form card: a MaterialCardView root holding a title, text, disclaimer,
 * name and phone inputs with their layouts, a submit button, and two content containers with a
 * submitted title and text. inflate builds R.layout.dukaan_product_lead_input_form and passes it
 * to bind, which resolves all twelve children by ID before constructing the binding. Both
 * containers and all their views are resolved in the same bind call. The binding therefore exists
 * only when the layout contains the input content and the submitted content together.
 */
package com.lanrotro.plantix.partner_dukaan.databinding;

import com.lanrotro.plantix.partner_dukaan.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
public final class DukaanProductLeadInputFormBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final TextView leadFormDisclaimer;

  /**
   * The edit text holds the typed name, and its TextInputLayout is a separate field, so text is
   * read from one while layout-level state such as hints or errors is set on the other.
   */
  @NonNull
  public final TextInputEditText leadFormNameInput;

  @NonNull
  public final TextInputLayout leadFormNameInputLayout;

  @NonNull
  public final TextInputEditText leadFormPhoneInput;

  @NonNull
  public final TextInputLayout leadFormPhoneInputLayout;

  @NonNull
  public final MaterialButton leadFormSubmitButton;

  @NonNull
  public final TextView leadFormText;

  @NonNull
  public final TextView leadFormTitle;

  /**
   * leadInputContent and leadSubmittedContent are separate containers held at the same time;
   * nothing in this class switches between them, so any showing or hiding is done by the caller
   * through these fields.
   */
  @NonNull
  public final ConstraintLayout leadInputContent;

  @NonNull
  public final ConstraintLayout leadSubmittedContent;

  @NonNull
  public final TextView leadSubmittedText;

  @NonNull
  public final TextView leadSubmittedTitle;

  /**
   * Stores the views as given, with no checks; bind is the path that ensures every argument was
   * found in the layout.
   */
  public DukaanProductLeadInputFormBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView leadFormDisclaimer, @NonNull TextInputEditText leadFormNameInput,
      @NonNull TextInputLayout leadFormNameInputLayout,
      @NonNull TextInputEditText leadFormPhoneInput,
      @NonNull TextInputLayout leadFormPhoneInputLayout,
      @NonNull MaterialButton leadFormSubmitButton, @NonNull TextView leadFormText,
      @NonNull TextView leadFormTitle, @NonNull ConstraintLayout leadInputContent,
      @NonNull ConstraintLayout leadSubmittedContent, @NonNull TextView leadSubmittedText,
      @NonNull TextView leadSubmittedTitle) {
    this.rootView = rootView;
    this.leadFormDisclaimer = leadFormDisclaimer;
    this.leadFormNameInput = leadFormNameInput;
    this.leadFormNameInputLayout = leadFormNameInputLayout;
    this.leadFormPhoneInput = leadFormPhoneInput;
    this.leadFormPhoneInputLayout = leadFormPhoneInputLayout;
    this.leadFormSubmitButton = leadFormSubmitButton;
    this.leadFormText = leadFormText;
    this.leadFormTitle = leadFormTitle;
    this.leadInputContent = leadInputContent;
    this.leadSubmittedContent = leadSubmittedContent;
    this.leadSubmittedText = leadSubmittedText;
    this.leadSubmittedTitle = leadSubmittedTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DukaanProductLeadInputFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater create layout params for the root
    // that suit the parent, while leaving insertion to the addView call below.
    View root = inflater.inflate(R.layout.dukaan_product_lead_input_form, parent, false);
    // When attachToParent is true the parent must not be null, because addView is called on it
    // with no check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DukaanProductLeadInputFormBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the constructor's argument order; the first one that returns null breaks out
    // with id still set to that view's ID, and later IDs are never checked.
    missingId: {
      id = R.id.lead_form_disclaimer;
      TextView leadFormDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (leadFormDisclaimer == null) {
        break missingId;
      }

      id = R.id.lead_form_name_input;
      // Typed as TextInputEditText, so a view of a different class under this ID fails the
      // assignment with ClassCastException rather than taking the missing-ID path.
      TextInputEditText leadFormNameInput = ViewBindings.findChildViewById(rootView, id);
      if (leadFormNameInput == null) {
        break missingId;
      }

      id = R.id.lead_form_name_input_layout;
      TextInputLayout leadFormNameInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (leadFormNameInputLayout == null) {
        break missingId;
      }

      id = R.id.lead_form_phone_input;
      TextInputEditText leadFormPhoneInput = ViewBindings.findChildViewById(rootView, id);
      if (leadFormPhoneInput == null) {
        break missingId;
      }

      id = R.id.lead_form_phone_input_layout;
      TextInputLayout leadFormPhoneInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (leadFormPhoneInputLayout == null) {
        break missingId;
      }

      id = R.id.lead_form_submit_button;
      MaterialButton leadFormSubmitButton = ViewBindings.findChildViewById(rootView, id);
      if (leadFormSubmitButton == null) {
        break missingId;
      }

      id = R.id.lead_form_text;
      TextView leadFormText = ViewBindings.findChildViewById(rootView, id);
      if (leadFormText == null) {
        break missingId;
      }

      id = R.id.lead_form_title;
      TextView leadFormTitle = ViewBindings.findChildViewById(rootView, id);
      if (leadFormTitle == null) {
        break missingId;
      }

      id = R.id.lead_input_content;
      ConstraintLayout leadInputContent = ViewBindings.findChildViewById(rootView, id);
      if (leadInputContent == null) {
        break missingId;
      }

      id = R.id.lead_submitted_content;
      ConstraintLayout leadSubmittedContent = ViewBindings.findChildViewById(rootView, id);
      if (leadSubmittedContent == null) {
        break missingId;
      }

      id = R.id.lead_submitted_text;
      TextView leadSubmittedText = ViewBindings.findChildViewById(rootView, id);
      if (leadSubmittedText == null) {
        break missingId;
      }

      id = R.id.lead_submitted_title;
      TextView leadSubmittedTitle = ViewBindings.findChildViewById(rootView, id);
      if (leadSubmittedTitle == null) {
        break missingId;
      }

      // The root is cast to MaterialCardView, so bind also requires the passed view itself to be a
      // card.
      return new DukaanProductLeadInputFormBinding((MaterialCardView) rootView,
          leadFormDisclaimer, leadFormNameInput, leadFormNameInputLayout, leadFormPhoneInput,
          leadFormPhoneInputLayout, leadFormSubmitButton, leadFormText, leadFormTitle,
          leadInputContent, leadSubmittedContent, leadSubmittedText, leadSubmittedTitle);
    }
    // With both name views present but lead_form_phone_input missing, id stops at
    // R.id.lead_form_phone_input and the exception message ends in id/lead_form_phone_input.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
