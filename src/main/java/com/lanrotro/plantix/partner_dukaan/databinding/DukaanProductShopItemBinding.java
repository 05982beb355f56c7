/*
 * Wraps one shop card: a MaterialCardView root with a contact button, a distance text, a rounded
 * image and a name. inflate builds R.layout.dukaan_product_shop_item and passes it to bind, which
 * finds the four children in order and constructs the binding or throws naming the first missing
 * ID.
 */
package com.lanrotro.plantix.partner_dukaan.databinding;

import com.lanrotro.plantix.partner_dukaan.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.lanrotro.plantix.ui.RoundedCornerImageView;

public final class DukaanProductShopItemBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final MaterialButton contactButton;

  @NonNull
  public final TextView distanceToShop;

  @NonNull
  public final RoundedCornerImageView shopImage;

  @NonNull
  public final TextView shopName;

  public DukaanProductShopItemBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialButton contactButton, @NonNull TextView distanceToShop,
      @NonNull RoundedCornerImageView shopImage, @NonNull TextView shopName) {
    this.rootView = rootView;
    this.contactButton = contactButton;
    this.distanceToShop = distanceToShop;
    this.shopImage = shopImage;
    this.shopName = shopName;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DukaanProductShopItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and the parent given; the addView below does any attaching
    // and needs a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.dukaan_product_shop_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DukaanProductShopItemBinding bind(@NonNull View rootView) {
    int id;
    // Checks run in the order contact_button, distance_to_shop, shop_image, shop_name; each one
    // sets id first, so a break leaves id on the first view that is absent.
    missingId: {
      id = R.id.contact_button;
      MaterialButton contactButton = ViewBindings.findChildViewById(rootView, id);
      if (contactButton == null) {
        break missingId;
      }

      id = R.id.distance_to_shop;
      TextView distanceToShop = ViewBindings.findChildViewById(rootView, id);
      if (distanceToShop == null) {
        break missingId;
      }

      id = R.id.shop_image;
      RoundedCornerImageView shopImage = ViewBindings.findChildViewById(rootView, id);
      if (shopImage == null) {
        break missingId;
      }

      id = R.id.shop_name;
      TextView shopName = ViewBindings.findChildViewById(rootView, id);
      if (shopName == null) {
        break missingId;
      }

      // Reached only when all four views are found; the root must be a MaterialCardView for the
      // cast to succeed.
      return new DukaanProductShopItemBinding((MaterialCardView) rootView, contactButton,
          distanceToShop, shopImage, shopName);
    }
    // For example, a card lacking shop_image gets past the first two checks and throws with a
    // message ending in id/shop_image.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
