/*
 * Binds the product details head item: inflate inflates R.layout.ondc_product_details_head_item
 * and delegates to bind. bind resolves six required children, among them a ChipGroup and a
 * HorizontalScrollView, and wraps them with the ConstraintLayout root. Any child missing from the
 * inflated tree makes bind throw a NullPointerException naming that child's resource entry, and no
 * binding is returned.
 */
package com.lanrotro.plantix.ondc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.ChipGroup;
import com.lanrotro.plantix.ondc.R;

public final class OndcProductDetailsHeadItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView productBrand;

  @NonNull
  public final TextView productCategory;

  @NonNull
  public final TextView productName;

  @NonNull
  public final TextView productPrice;

  @NonNull
  public final ChipGroup quantityChips;

  @NonNull
  public final HorizontalScrollView quantityChipsScrollView;

  public OndcProductDetailsHeadItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView productBrand, @NonNull TextView productCategory,
      @NonNull TextView productName, @NonNull TextView productPrice,
      @NonNull ChipGroup quantityChips, @NonNull HorizontalScrollView quantityChipsScrollView) {
    this.rootView = rootView;
    this.productBrand = productBrand;
    this.productCategory = productCategory;
    this.productName = productName;
    this.productPrice = productPrice;
    this.quantityChips = quantityChips;
    this.quantityChipsScrollView = quantityChipsScrollView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OndcProductDetailsHeadItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching so that inflate returns the item view itself; with
    // attach true, the inflater would return parent instead.
    View root = inflater.inflate(R.layout.ondc_product_details_head_item, parent, false);
    // Adding happens before bind, so if bind throws, the view has already been added to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OndcProductDetailsHeadItemBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump straight to the error path with id still set
    // to the ID being searched.
    missingId: {
      id = R.id.product_brand;
      TextView productBrand = ViewBindings.findChildViewById(rootView, id);
      if (productBrand == null) {
        break missingId;
      }

      id = R.id.product_category;
      TextView productCategory = ViewBindings.findChildViewById(rootView, id);
      if (productCategory == null) {
        break missingId;
      }

      id = R.id.product_name;
      TextView productName = ViewBindings.findChildViewById(rootView, id);
      if (productName == null) {
        break missingId;
      }

      // product_price is also an ID in the buy button container; each binding searches only under
      // its own rootView, so the two do not clash.
      id = R.id.product_price;
      TextView productPrice = ViewBindings.findChildViewById(rootView, id);
      if (productPrice == null) {
        break missingId;
      }

      id = R.id.quantity_chips;
      ChipGroup quantityChips = ViewBindings.findChildViewById(rootView, id);
      if (quantityChips == null) {
        break missingId;
      }

      id = R.id.quantity_chips_scroll_view;
      HorizontalScrollView quantityChipsScrollView = ViewBindings.findChildViewById(rootView, id);
      if (quantityChipsScrollView == null) {
        break missingId;
      }

      // Throws ClassCastException here if rootView is not a ConstraintLayout.
      return new OndcProductDetailsHeadItemBinding((ConstraintLayout) rootView, productBrand,
          productCategory, productName, productPrice, quantityChips, quantityChipsScrollView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
