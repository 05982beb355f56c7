/*
 * Binds the empty-state layout of the order history: an illustration, a title, a text and a button
 * to place an order, inside a ConstraintLayout root. bind takes an inflated view, finds the four
 * children in order and passes them to the constructor. A missing child stops the search and
 * raises an error that names it.
 */
package com.lanrotro.plantix.ondc.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.lanrotro.plantix.ondc.R;

/**
 * The binding only holds view references; it sets no text, images or listeners, so click handling
 * on placeOrderButton is left to whoever calls bind.
 */
public final class OndcOrderHistoryEmptyLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView illustration;

  @NonNull
  public final MaterialButton placeOrderButton;

  @NonNull
  public final TextView placeOrderText;

  @NonNull
  public final TextView placeOrderTitle;

  public OndcOrderHistoryEmptyLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView illustration, @NonNull MaterialButton placeOrderButton,
      @NonNull TextView placeOrderText, @NonNull TextView placeOrderTitle) {
    this.rootView = rootView;
    this.illustration = illustration;
    this.placeOrderButton = placeOrderButton;
    this.placeOrderText = placeOrderText;
    this.placeOrderTitle = placeOrderTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OndcOrderHistoryEmptyLayoutBinding bind(@NonNull View rootView) {
    // When a view is missing, id still holds the id of the failed lookup.
    int id;
    // Lookups run illustration, place_order_button, place_order_text, then place_order_title. The
    // first null breaks out of this block and skips the return below, so the later children are
    // never searched.
    missingId: {
      id = R.id.illustration;
      AppCompatImageView illustration = ViewBindings.findChildViewById(rootView, id);
      if (illustration == null) {
        break missingId;
      }

      id = R.id.place_order_button;
      MaterialButton placeOrderButton = ViewBindings.findChildViewById(rootView, id);
      if (placeOrderButton == null) {
        break missingId;
      }

      id = R.id.place_order_text;
      TextView placeOrderText = ViewBindings.findChildViewById(rootView, id);
      if (placeOrderText == null) {
        break missingId;
      }

      id = R.id.place_order_title;
      TextView placeOrderTitle = ViewBindings.findChildViewById(rootView, id);
      if (placeOrderTitle == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; a different root type throws
      // ClassCastException here.
      return new OndcOrderHistoryEmptyLayoutBinding((ConstraintLayout) rootView, illustration,
          placeOrderButton, placeOrderText, placeOrderTitle);
    }
    // A NullPointerException here signals that the layout does not match this binding, not that a
    // null argument was passed; the message ends with the resource name of the first missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
