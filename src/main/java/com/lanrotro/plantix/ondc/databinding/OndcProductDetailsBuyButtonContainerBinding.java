/*
 * Keeps typed references to the five child views of the product details buy button container plus
 * its ConstraintLayout root. bind is the only factory here: it looks up each child in a fixed
 * order and stops at the first one absent, throwing a NullPointerException that names its resource
 * entry. Otherwise it casts the root and calls the constructor.
 */
package com.lanrotro.plantix.ondc.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.lanrotro.plantix.ondc.R;

public final class OndcProductDetailsBuyButtonContainerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Barrier buttonBarrier;

  @NonNull
  public final MaterialButton buyButton;

  @NonNull
  public final CircularProgressIndicator buyButtonProgress;

  @NonNull
  public final TextView productPrice;

  @NonNull
  public final TextView productQuantity;

  public OndcProductDetailsBuyButtonContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier buttonBarrier, @NonNull MaterialButton buyButton,
      @NonNull CircularProgressIndicator buyButtonProgress, @NonNull TextView productPrice,
      @NonNull TextView productQuantity) {
    this.rootView = rootView;
    this.buttonBarrier = buttonBarrier;
    this.buyButton = buyButton;
    this.buyButtonProgress = buyButtonProgress;
    this.productPrice = productPrice;
    this.productQuantity = productQuantity;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OndcProductDetailsBuyButtonContainerBinding bind(@NonNull View rootView) {
    // Declared before the block so its last assigned value survives a break and identifies the
    // missing view.
    int id;
    missingId: {
      // button_barrier is checked first, so when several IDs are absent the message names
      // whichever comes earliest in this sequence, not all of them.
      id = R.id.button_barrier;
      Barrier buttonBarrier = ViewBindings.findChildViewById(rootView, id);
      if (buttonBarrier == null) {
        break missingId;
      }

      id = R.id.buy_button;
      MaterialButton buyButton = ViewBindings.findChildViewById(rootView, id);
      if (buyButton == null) {
        break missingId;
      }

      id = R.id.buy_button_progress;
      CircularProgressIndicator buyButtonProgress = ViewBindings.findChildViewById(rootView, id);
      if (buyButtonProgress == null) {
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

      // Reached only after all five lookups returned non-null; a rootView that is not a
      // ConstraintLayout throws ClassCastException here.
      return new OndcProductDetailsBuyButtonContainerBinding((ConstraintLayout) rootView,
          buttonBarrier, buyButton, buyButtonProgress, productPrice, productQuantity);
    }
    // For R.id.buy_button, the message ends in its full resource name, of the form
    // package:id/buy_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
