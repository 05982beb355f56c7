/*
 * Binds the address section of an order summary. Its root is the custom OndcSummaryAddressLayout,
 * which holds a heading, an address text, and buttons to add or change an address. bind takes an
 * inflated view, finds the four children in order and builds the binding only if all exist.
 * Otherwise it throws an error naming the first id it could not find.
 */
package com.lanrotro.plantix.ondc.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.lanrotro.plantix.ondc.R;
import com.lanrotro.plantix.ondc.ui.OndcSummaryAddressLayout;

/**
 * The root field and getRoot use the custom layout type instead of a plain ConstraintLayout, so
 * callers can reach OndcSummaryAddressLayout members without casting.
 */
public final class OndcOrderSummaryAddressLayoutBinding implements ViewBinding {
  @NonNull
  public final OndcSummaryAddressLayout rootView;

  @NonNull
  public final MaterialButton addAddressButton;

  @NonNull
  public final TextView addressText;

  @NonNull
  public final MaterialButton changeButton;

  @NonNull
  public final TextView head;

  public OndcOrderSummaryAddressLayoutBinding(@NonNull OndcSummaryAddressLayout rootView,
      @NonNull MaterialButton addAddressButton, @NonNull TextView addressText,
      @NonNull MaterialButton changeButton, @NonNull TextView head) {
    this.rootView = rootView;
    this.addAddressButton = addAddressButton;
    this.addressText = addressText;
    this.changeButton = changeButton;
    this.head = head;
  }

  @Override
  @NonNull
  public OndcSummaryAddressLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OndcOrderSummaryAddressLayoutBinding bind(@NonNull View rootView) {
    // When a view is missing, id still holds the id of the failed lookup.
    int id;
    // Lookups run add_address_button, address_text, change_button, then head. Both buttons are
    // required, so a layout that lacks either one fails even if the screen would show only one of
    // them at a time.
    missingId: {
      id = R.id.add_address_button;
      MaterialButton addAddressButton = ViewBindings.findChildViewById(rootView, id);
      if (addAddressButton == null) {
        break missingId;
      }

      id = R.id.address_text;
      TextView addressText = ViewBindings.findChildViewById(rootView, id);
      if (addressText == null) {
        break missingId;
      }

      id = R.id.change_button;
      MaterialButton changeButton = ViewBindings.findChildViewById(rootView, id);
      if (changeButton == null) {
        break missingId;
      }

      id = R.id.head;
      TextView head = ViewBindings.findChildViewById(rootView, id);
      if (head == null) {
        break missingId;
      }

      // The cast requires the root itself to be an OndcSummaryAddressLayout; any other root type
      // throws ClassCastException here.
      return new OndcOrderSummaryAddressLayoutBinding((OndcSummaryAddressLayout) rootView,
          addAddressButton, addressText, changeButton, head);
    }
    // This is reached only through a break; the message carries the full resource name of the
    // missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
