/*
 * Binds the product amount row: ordered count, price and quantity text views under a
 * ConstraintLayout. bind resolves the three text views from the given root in order and returns a
 * binding, or throws naming the first missing ID. There is no inflate here, so the layout must
 * already exist before binding.
 */
package com.lanrotro.plantix.ondc.databinding;

import com.lanrotro.plantix.ondc.R;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class OndcOrderDetailsProductAmountLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView orderedCountText;

  @NonNull
  public final TextView productPrice;

  @NonNull
  public final TextView productQuantity;

  /**
   * Plain assignment; the nullness of the arguments is not checked here.
   */
  public OndcOrderDetailsProductAmountLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView orderedCountText, @NonNull TextView productPrice,
      @NonNull TextView productQuantity) {
    this.rootView = rootView;
    this.orderedCountText = orderedCountText;
    this.productPrice = productPrice;
    this.productQuantity = productQuantity;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OndcOrderDetailsProductAmountLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing child view.
    int id;
    // The block ends at the first missing view; e.g. a layout lacking product_price stops there,
    // and product_quantity is not searched.
    missingId: {
      id = R.id.ordered_count_text;
      TextView orderedCountText = ViewBindings.findChildViewById(rootView, id);
      if (orderedCountText == null) {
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

      // The root must be a ConstraintLayout for this cast to succeed.
      return new OndcOrderDetailsProductAmountLayoutBinding((ConstraintLayout) rootView,
          orderedCountText, productPrice, productQuantity);
    }
    // Converted to a package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
