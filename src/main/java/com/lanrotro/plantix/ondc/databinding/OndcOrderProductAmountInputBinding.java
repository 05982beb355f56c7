/*
 * Binds a product amount input row: a ConstraintLayout root holding an OndcOrderAmountInputView
 * and two text views for price and quantity. bind takes an inflated view, finds the three children
 * by id in order and stores them through the constructor. If any child is absent, it throws an
 * error that names the first one missing.
 */
package com.lanrotro.plantix.ondc.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanrotro.plantix.ondc.R;
import com.lanrotro.plantix.ondc.ui.OndcOrderAmountInputView;

public final class OndcOrderProductAmountInputBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * inputView is a custom view type; this binding only exposes it and does no setup of its own.
   */
  @NonNull
  public final OndcOrderAmountInputView inputView;

  @NonNull
  public final TextView productPrice;

  @NonNull
  public final TextView productQuantity;

  public OndcOrderProductAmountInputBinding(@NonNull ConstraintLayout rootView,
      @NonNull OndcOrderAmountInputView inputView, @NonNull TextView productPrice,
      @NonNull TextView productQuantity) {
    this.rootView = rootView;
    this.inputView = inputView;
    this.productPrice = productPrice;
    this.productQuantity = productQuantity;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OndcOrderProductAmountInputBinding bind(@NonNull View rootView) {
    // When a view is missing, id still holds the id of the failed lookup.
    int id;
    // The order input_view, product_price, product_quantity decides which id is reported: if only
    // product_quantity is absent, the first two lookups succeed and id ends as
    // R.id.product_quantity.
    missingId: {
      id = R.id.input_view;
      OndcOrderAmountInputView inputView = ViewBindings.findChildViewById(rootView, id);
      if (inputView == null) {
        break missingId;
      }

      id = R.id.product_price;
      TextView productPrice = ViewBindings.findChildViewById(rootView, id);
      if (productPrice == null) {
        break missingId;
      }

      id = R.id.product_quantity;
      TextView productQuantity = ViewBindings.findChildViewById(rootView, id);
      if (productQuantity == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; another type throws ClassCastException here.
      return new OndcOrderProductAmountInputBinding((ConstraintLayout) rootView, inputView,
          productPrice, productQuantity);
    }
    // This is reached only through a break, with id still holding the id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
