/*
 * Binds a product layout: a ConstraintLayout root holding an image view and text views for the
 * product name and category. bind takes an inflated view and looks up the category, image and name
 * in that order. It builds the binding only when all three exist and otherwise throws an error
 * that names the first missing id.
 */
package com.lanrotro.plantix.ondc.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanrotro.plantix.ondc.R;

/**
 * The fields are final and hold plain view references; filling in the name, category or image is
 * up to the caller after bind returns.
 */
public final class OndcOrderProductLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView productCategory;

  @NonNull
  public final AppCompatImageView productImage;

  @NonNull
  public final TextView productName;

  public OndcOrderProductLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView productCategory, @NonNull AppCompatImageView productImage,
      @NonNull TextView productName) {
    this.rootView = rootView;
    this.productCategory = productCategory;
    this.productImage = productImage;
    this.productName = productName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OndcOrderProductLayoutBinding bind(@NonNull View rootView) {
    // When a view is missing, id still holds the id of the failed lookup.
    int id;
    // A break skips the return and falls through to the throw, so no partly filled binding is ever
    // created; for example, a missing product_image leaves product_name unsearched.
    missingId: {
      id = R.id.product_category;
      TextView productCategory = ViewBindings.findChildViewById(rootView, id);
      if (productCategory == null) {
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

      // The cast requires a ConstraintLayout root; another type throws ClassCastException here.
      return new OndcOrderProductLayoutBinding((ConstraintLayout) rootView, productCategory,
          productImage, productName);
    }
    // getResourceName supplies the full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
