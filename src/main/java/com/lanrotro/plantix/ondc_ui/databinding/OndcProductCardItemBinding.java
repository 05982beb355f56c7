/*
 * Binds the product card layout, whose root is an OndcProductCardItemView holding brand, image,
 * name, price and quantity views. bind looks up the five children in that order and stops at the
 * first one missing. It then throws a NullPointerException naming that view, so a layout lacking
 * any of them fails when binding rather than when a field is read.
 */
package com.lanrotro.plantix.ondc_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanrotro.plantix.ondc_ui.OndcProductCardItemView;
import com.lanrotro.plantix.ondc_ui.R;

public final class OndcProductCardItemBinding implements ViewBinding {
  @NonNull
  public final OndcProductCardItemView rootView;

  @NonNull
  public final TextView productBrand;

  @NonNull
  public final AppCompatImageView productImage;

  @NonNull
  public final TextView productName;

  @NonNull
  public final TextView productPrice;

  @NonNull
  public final TextView productQuantity;

  public OndcProductCardItemBinding(@NonNull OndcProductCardItemView rootView,
      @NonNull TextView productBrand, @NonNull AppCompatImageView productImage,
      @NonNull TextView productName, @NonNull TextView productPrice,
      @NonNull TextView productQuantity) {
    this.rootView = rootView;
    this.productBrand = productBrand;
    this.productImage = productImage;
    this.productName = productName;
    this.productPrice = productPrice;
    this.productQuantity = productQuantity;
  }

  @Override
  @NonNull
  public OndcProductCardItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static OndcProductCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so that layout params are built from it. Attaching is a separate step
    // below and throws if parent is null.
    View root = inflater.inflate(R.layout.ondc_product_card_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OndcProductCardItemBinding bind(@NonNull View rootView) {
    int id;
    // After a break, id holds the id that was just tried. For example, if product_price is
    // missing, brand, image and name were already found and the message names product_price.
    missingId: {
      id = R.id.product_brand;
      TextView productBrand = ViewBindings.findChildViewById(rootView, id);
      if (productBrand == null) {
        break missingId;
      }

      id = R.id.product_image;
      AppCompatImageView productImage = ViewBindings.findChildViewById(rootView, id);
      if (productImage == null) {
        break missingId;
      }

      id = R.id.product_name;
      TextView productName = ViewBindings.findChildViewById(rootView, id);
      if (productName == null) {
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

      // The root is cast to OndcProductCardItemView, so this binding works only with a layout
      // whose root is that view; any other root throws ClassCastException.
      return new OndcProductCardItemBinding((OndcProductCardItemView) rootView, productBrand,
          productImage, productName, productPrice, productQuantity);
    }
    // The message uses the resource name, which is easier to trace back to the layout than the
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
