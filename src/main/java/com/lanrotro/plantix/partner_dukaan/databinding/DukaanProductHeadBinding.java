/*
 * Wraps the product head layout: a ConstraintLayout root with a nested like button binding, four
 * text views and a price switcher, all held in final fields. inflate builds
 * R.layout.dukaan_product_head and hands the result to bind. bind looks up each required child by
 * ID and either returns a filled binding or throws, naming the first ID it could not find. Callers
 * read the views straight from the fields after either entry point returns.
 */
package com.lanrotro.plantix.partner_dukaan.databinding;

import com.lanrotro.plantix.partner_dukaan.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanrotro.plantix.ui.databinding.LikeButtonBinding;

public final class DukaanProductHeadBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Held as a nested LikeButtonBinding built from the like_button child, not as the child view
   * itself.
   */
  @NonNull
  public final LikeButtonBinding likeButton;

  @NonNull
  public final TextView productCategory;

  @NonNull
  public final TextView productCompany;

  @NonNull
  public final TextView productName;

  @NonNull
  public final TextView productNameLocalized;

  /**
   * A TextSwitcher holds two TextViews and moves to the next one on each setText, so the price is
   * changed through it rather than through a single TextView.
   */
  @NonNull
  public final TextSwitcher productPrice;

  public DukaanProductHeadBinding(@NonNull ConstraintLayout rootView,
      @NonNull LikeButtonBinding likeButton, @NonNull TextView productCategory,
      @NonNull TextView productCompany, @NonNull TextView productName,
      @NonNull TextView productNameLocalized, @NonNull TextSwitcher productPrice) {
    this.rootView = rootView;
    this.likeButton = likeButton;
    this.productCategory = productCategory;
    this.productCompany = productCompany;
    this.productName = productName;
    this.productNameLocalized = productNameLocalized;
    this.productPrice = productPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DukaanProductHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the inflater can build layout params from
    // it without adding the view; any attaching is done afterwards by addView.
    View root = inflater.inflate(R.layout.dukaan_product_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DukaanProductHeadBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup first stores its ID in id and breaks out of this block on a null result, so
    // after the block id holds the first missing ID in the order checked.
    missingId: {
      id = R.id.like_button;
      View likeButton = ViewBindings.findChildViewById(rootView, id);
      if (likeButton == null) {
        break missingId;
      }
      LikeButtonBinding binding_likeButton = LikeButtonBinding.bind(likeButton);

      id = R.id.product_category;
      TextView productCategory = ViewBindings.findChildViewById(rootView, id);
      if (productCategory == null) {
        break missingId;
      }

      id = R.id.product_company;
      TextView productCompany = ViewBindings.findChildViewById(rootView, id);
      if (productCompany == null) {
        break missingId;
      }

      id = R.id.product_name;
      TextView productName = ViewBindings.findChildViewById(rootView, id);
      if (productName == null) {
        break missingId;
      }

      id = R.id.product_name_localized;
      TextView productNameLocalized = ViewBindings.findChildViewById(rootView, id);
      if (productNameLocalized == null) {
        break missingId;
      }

      id = R.id.product_price;
      TextSwitcher productPrice = ViewBindings.findChildViewById(rootView, id);
      if (productPrice == null) {
        break missingId;
      }

      return new DukaanProductHeadBinding((ConstraintLayout) rootView, binding_likeButton,
          productCategory, productCompany, productName, productNameLocalized, productPrice);
    }
    // For example, if product_name is absent, the earlier checks pass, id is left at
    // R.id.product_name, and the message ends with the resource name id/product_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
