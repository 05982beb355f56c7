/*
 * Binds the about-product item layout: inflate creates the view from
 * R.layout.ondc_product_details_about_product_item and passes it to bind. bind looks up six
 * required children in a fixed order and builds the binding around an
 * OndcProductDetailsAboutProductItemView root. A missing child stops the lookups at once and
 * raises a NullPointerException naming that child's resource entry. A layout change that drops or
 * renames one of these IDs therefore fails on the first bind rather than later on use.
 */
package com.lanrotro.plantix.ondc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.divider.MaterialDivider;
import com.lanrotro.plantix.ondc.R;
import com.lanrotro.plantix.ondc.ui.OndcProductDetailsAboutProductItemView;

public final class OndcProductDetailsAboutProductItemBinding implements ViewBinding {
  @NonNull
  public final OndcProductDetailsAboutProductItemView rootView;

  @NonNull
  public final TextView aboutText;

  @NonNull
  public final TextView productCountryOfOriginText;

  @NonNull
  public final TextView productCountryOfOriginTitle;

  @NonNull
  public final MaterialDivider productTagsDivider;

  @NonNull
  public final MaterialButton showMoreButton;

  @NonNull
  public final TextView title;

  public OndcProductDetailsAboutProductItemBinding(
      @NonNull OndcProductDetailsAboutProductItemView rootView, @NonNull TextView aboutText,
      @NonNull TextView productCountryOfOriginText, @NonNull TextView productCountryOfOriginTitle,
      @NonNull MaterialDivider productTagsDivider, @NonNull MaterialButton showMoreButton,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.aboutText = aboutText;
    this.productCountryOfOriginText = productCountryOfOriginText;
    this.productCountryOfOriginTitle = productCountryOfOriginTitle;
    this.productTagsDivider = productTagsDivider;
    this.showMoreButton = showMoreButton;
    this.title = title;
  }

  @Override
  @NonNull
  public OndcProductDetailsAboutProductItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static OndcProductDetailsAboutProductItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching lets the inflater build layout params from parent without
    // adding the view, and makes the returned root the item itself rather than parent.
    View root = inflater.inflate(R.layout.ondc_product_details_about_product_item, parent, false);
    // parent is nullable in the signature, but a true attachToParent with a null parent fails here
    // with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OndcProductDetailsAboutProductItemBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves the block with id still holding the ID whose lookup just returned null,
    // which the code after the block reports.
    missingId: {
      id = R.id.about_text;
      TextView aboutText = ViewBindings.findChildViewById(rootView, id);
      if (aboutText == null) {
        break missingId;
      }

      id = R.id.product_country_of_origin_text;
      TextView productCountryOfOriginText = ViewBindings.findChildViewById(rootView, id);
      if (productCountryOfOriginText == null) {
        break missingId;
      }

      id = R.id.product_country_of_origin_title;
      TextView productCountryOfOriginTitle = ViewBindings.findChildViewById(rootView, id);
      if (productCountryOfOriginTitle == null) {
        break missingId;
      }

      id = R.id.product_tags_divider;
      MaterialDivider productTagsDivider = ViewBindings.findChildViewById(rootView, id);
      if (productTagsDivider == null) {
        break missingId;
      }

      id = R.id.show_more_button;
      MaterialButton showMoreButton = ViewBindings.findChildViewById(rootView, id);
      if (showMoreButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not an
      // OndcProductDetailsAboutProductItemView, for example when bind is called on a view from
      // another layout.
      return new OndcProductDetailsAboutProductItemBinding(
          (OndcProductDetailsAboutProductItemView) rootView, aboutText, productCountryOfOriginText,
          productCountryOfOriginTitle, productTagsDivider, showMoreButton, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
