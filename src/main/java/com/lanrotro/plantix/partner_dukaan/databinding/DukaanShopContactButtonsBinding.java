/*
 * Holds typed references to the three views of a contact-buttons layout rooted in a
 * ConstraintLayout: a title text and two MaterialButtons, callContactButton and
 * whatsAppContactButton. The static bind method builds an instance from an existing view tree by
 * looking up each child by resource id in a fixed order. It either returns a binding with every
 * field filled or throws, so callers never receive a binding with a null field.
 */
package com.lanrotro.plantix.partner_dukaan.databinding;

import com.lanrotro.plantix.partner_dukaan.R;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
public final class DukaanShopContactButtonsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton callContactButton;

  @NonNull
  public final TextView contactTitle;

  @NonNull
  public final MaterialButton whatsAppContactButton;

  public DukaanShopContactButtonsBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton callContactButton, @NonNull TextView contactTitle,
      @NonNull MaterialButton whatsAppContactButton) {
    this.rootView = rootView;
    this.callContactButton = callContactButton;
    this.contactTitle = contactTitle;
    this.whatsAppContactButton = whatsAppContactButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Requires rootView to be a ConstraintLayout. If it is not, the cast in the return statement
   * throws ClassCastException, and that happens only after all three child lookups have succeeded.
   */
  @NonNull
  public static DukaanShopContactButtonsBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first missing view.
    int id;
    missingId: {
      id = R.id.call_contact_button;
      MaterialButton callContactButton = ViewBindings.findChildViewById(rootView, id);
      if (callContactButton == null) {
        break missingId;
      }

      id = R.id.contact_title;
      TextView contactTitle = ViewBindings.findChildViewById(rootView, id);
      if (contactTitle == null) {
        break missingId;
      }

      id = R.id.whats_app_contact_button;
      MaterialButton whatsAppContactButton = ViewBindings.findChildViewById(rootView, id);
      if (whatsAppContactButton == null) {
        break missingId;
      }

      return new DukaanShopContactButtonsBinding((ConstraintLayout) rootView, callContactButton,
          contactTitle, whatsAppContactButton);
    }
    // getResourceName turns the numeric id of the first failed lookup into its full
    // package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
