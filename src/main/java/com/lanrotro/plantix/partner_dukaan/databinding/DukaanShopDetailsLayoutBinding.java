/*
 * Wraps the shop details block: a ConstraintLayout root with a nested verified badge binding, a
 * chevron, a distance text, a rounded image, the shop name and a ShopServiceDescriptionGroup. bind
 * is the sole factory. It resolves the children in declaration order and stops with a
 * NullPointerException naming the first absent ID.
 */
package com.lanrotro.plantix.partner_dukaan.databinding;

import com.lanrotro.plantix.partner_dukaan.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanrotro.plantix.partner_dukaan.ui.ShopServiceDescriptionGroup;
import com.lanrotro.plantix.ui.RoundedCornerImageView;

/**
 * Holds the shop details views. There is no inflate, so callers must pass a view that is already
 * inflated and contains all six children.
 */
public final class DukaanShopDetailsLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Kept as a VerifiedBadgeBinding built from the badge child, rather than as the child view
   * itself.
   */
  @NonNull
  public final VerifiedBadgeBinding badge;

  @NonNull
  public final ImageView chevron;

  /**
   * distance_to_shop, shop_image and shop_name are the same ID names that
   * DukaanProductShopItemBinding looks up, so both classes resolve these views by the same R.id
   * values within their own layouts.
   */
  @NonNull
  public final TextView distanceToShop;

  @NonNull
  public final RoundedCornerImageView shopImage;

  @NonNull
  public final TextView shopName;

  /**
   * bind requires the view under shop_service_descriptions to be a ShopServiceDescriptionGroup, or
   * the assignment fails with ClassCastException.
   */
  @NonNull
  public final ShopServiceDescriptionGroup shopServiceDescriptions;

  public DukaanShopDetailsLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull VerifiedBadgeBinding badge, @NonNull ImageView chevron, @NonNull TextView distanceToShop,
      @NonNull RoundedCornerImageView shopImage, @NonNull TextView shopName,
      @NonNull ShopServiceDescriptionGroup shopServiceDescriptions) {
    this.rootView = rootView;
    this.badge = badge;
    this.chevron = chevron;
    this.distanceToShop = distanceToShop;
    this.shopImage = shopImage;
    this.shopName = shopName;
    this.shopServiceDescriptions = shopServiceDescriptions;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DukaanShopDetailsLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.badge;
      View badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }
      // The badge binding is built right after its lookup and before chevron and the rest are
      // checked, so anything VerifiedBadgeBinding.bind throws comes first.
      VerifiedBadgeBinding binding_badge = VerifiedBadgeBinding.bind(badge);

      id = R.id.chevron;
      ImageView chevron = ViewBindings.findChildViewById(rootView, id);
      if (chevron == null) {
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

      id = R.id.shop_service_descriptions;
      ShopServiceDescriptionGroup shopServiceDescriptions = ViewBindings.findChildViewById(rootView, id);
      if (shopServiceDescriptions == null) {
        break missingId;
      }

      return new DukaanShopDetailsLayoutBinding((ConstraintLayout) rootView, binding_badge,
          chevron, distanceToShop, shopImage, shopName, shopServiceDescriptions);
    }
    // For example, a root missing only chevron passes the badge step and reports a name ending in
    // id/chevron.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
