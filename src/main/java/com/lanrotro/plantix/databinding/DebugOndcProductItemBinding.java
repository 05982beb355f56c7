/*
 * Gives typed access to the six child views of the debug_ondc_product_item layout under a
 * ConstraintLayout root. inflate builds the tree, attaches it to a parent if asked, and always
 * delegates to bind. bind looks up each id and returns a filled binding, or throws
 * NullPointerException naming the first absent id. The product_id and product_id_ondc text views
 * are separate ids and separate fields, each checked on its own.
 */
package com.lanrotro.plantix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.divider.MaterialDivider;
import com.lanrotro.plantix.R;

public final class DebugOndcProductItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView brandName;

  @NonNull
  public final MaterialDivider divider;

  @NonNull
  public final TextView productId;

  @NonNull
  public final TextView productIdOndc;

  @NonNull
  public final AppCompatImageView productImage;

  @NonNull
  public final TextView productName;

  /**
   * Fields are assigned in the same order as the parameters; productId and productIdOndc are both
   * TextViews, so a swapped argument would compile without error.
   */
  public DebugOndcProductItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView brandName, @NonNull MaterialDivider divider, @NonNull TextView productId,
      @NonNull TextView productIdOndc, @NonNull AppCompatImageView productImage,
      @NonNull TextView productName) {
    this.rootView = rootView;
    this.brandName = brandName;
    this.divider = divider;
    this.productId = productId;
    this.productIdOndc = productIdOndc;
    this.productImage = productImage;
    this.productName = productName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The view is inflated with attachToRoot false so that the item root is what bind receives;
   * parent must be non-null when attachToParent is true, because of the addView call.
   */
  @NonNull
  public static DebugOndcProductItemBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.debug_ondc_product_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DebugOndcProductItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The checks run in the order brand_name, divider, product_id, product_id_ondc, product_image,
    // product_name; the first gap in that order decides which id is reported.
    missingId: {
      id = R.id.brand_name;
      TextView brandName = ViewBindings.findChildViewById(rootView, id);
      if (brandName == null) {
        break missingId;
      }

      id = R.id.divider;
      MaterialDivider divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.product_id;
      TextView productId = ViewBindings.findChildViewById(rootView, id);
      if (productId == null) {
        break missingId;
      }

      id = R.id.product_id_ondc;
      TextView productIdOndc = ViewBindings.findChildViewById(rootView, id);
      if (productIdOndc == null) {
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

      // The root must be a ConstraintLayout, or this cast throws ClassCastException after all six
      // views have been found.
      return new DebugOndcProductItemBinding((ConstraintLayout) rootView, brandName, divider,
          productId, productIdOndc, productImage, productName);
    }
    // This line is reached only by a break; for example, if product_id_ondc is missing, id still
    // holds it, and the message ends in id/product_id_ondc.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
