/*
 * Binds a product row in search results. bind looks up the brand, image and name views under the
 * ConstraintLayout root in that order and stops at the first one missing. The binding keeps all
 * four views, so callers can set them without repeated lookups.
 */
package com.lanrotro.plantix.ondc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanrotro.plantix.ondc.R;

public final class OndcProductSearchProductItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView productBrand;

  @NonNull
  public final AppCompatImageView productImage;

  @NonNull
  public final TextView productName;

  public OndcProductSearchProductItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView productBrand, @NonNull AppCompatImageView productImage, @NonNull TextView productName) {
    this.rootView = rootView;
    this.productBrand = productBrand;
    this.productImage = productImage;
    this.productName = productName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OndcProductSearchProductItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the layout params. Attaching is a separate step that needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.ondc_product_search_product_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OndcProductSearchProductItemBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so after a break it holds the id that failed. For
    // example, if product_image is absent, the brand lookup has passed and id is
    // R.id.product_image when the exception is built.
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

      // Reached only when all three views were found. The cast fails if the root is not a
      // ConstraintLayout.
      return new OndcProductSearchProductItemBinding((ConstraintLayout) rootView, productBrand, productImage, productName);
    }
    // getResourceName turns the id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
