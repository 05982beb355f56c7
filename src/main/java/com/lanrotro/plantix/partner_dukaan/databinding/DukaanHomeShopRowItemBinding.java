/*
 * Gives typed access to the views of a shop card used inside a shop row. Its root is a
 * ShopCardRowItemView holding a verified badge, a distance label, an inner ConstraintLayout
 * content area, a shop image, and name and village labels. inflate creates the view tree and
 * passes it to bind. bind checks the six children in order, wraps the badge view in its own nested
 * binding, and either returns the binding or throws an exception naming the first missing id.
 */
package com.lanrotro.plantix.partner_dukaan.databinding;

import com.lanrotro.plantix.partner_dukaan.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanrotro.plantix.partner_dukaan.ui.ShopCardRowItemView;

public final class DukaanHomeShopRowItemBinding implements ViewBinding {
  /**
   * Root of the layout, typed as the custom ShopCardRowItemView; getRoot returns it.
   */
  @NonNull
  public final ShopCardRowItemView rootView;

  @NonNull
  public final VerifiedBadgeBinding badge;

  @NonNull
  public final TextView distanceToShop;

  /**
   * Inner ConstraintLayout found under R.id.shop_content. It is distinct from the root, which is
   * the ShopCardRowItemView.
   */
  @NonNull
  public final ConstraintLayout shopContent;

  @NonNull
  public final AppCompatImageView shopImage;

  @NonNull
  public final TextView shopName;

  @NonNull
  public final TextView shopVillage;

  public DukaanHomeShopRowItemBinding(@NonNull ShopCardRowItemView rootView,
      @NonNull VerifiedBadgeBinding badge, @NonNull TextView distanceToShop,
      @NonNull ConstraintLayout shopContent, @NonNull AppCompatImageView shopImage,
      @NonNull TextView shopName, @NonNull TextView shopVillage) {
    this.rootView = rootView;
    this.badge = badge;
    this.distanceToShop = distanceToShop;
    this.shopContent = shopContent;
    this.shopImage = shopImage;
    this.shopName = shopName;
    this.shopVillage = shopVillage;
  }

  @Override
  @NonNull
  public ShopCardRowItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static DukaanHomeShopRowItemBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The view is inflated against the parent but left unattached, then added only when
    // attachToParent is true. Passing true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.dukaan_home_shop_row_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DukaanHomeShopRowItemBinding bind(@NonNull View rootView) {
    // On a missing child, id holds the resource id that could not be found.
    int id;
    // id is updated before each search, so whichever lookup breaks out leaves its own id behind.
    // For example, if only shop_village is missing, all earlier children resolve and the exception
    // names shop_village.
    missingId: {
      id = R.id.badge;
      View badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }
      // The badge binding is built right after its view is found, before the later children are
      // checked.
      VerifiedBadgeBinding binding_badge = VerifiedBadgeBinding.bind(badge);

      id = R.id.distance_to_shop;
      TextView distanceToShop = ViewBindings.findChildViewById(rootView, id);
      if (distanceToShop == null) {
        break missingId;
      }

      id = R.id.shop_content;
      ConstraintLayout shopContent = ViewBindings.findChildViewById(rootView, id);
      if (shopContent == null) {
        break missingId;
      }

      id = R.id.shop_image;
      AppCompatImageView shopImage = ViewBindings.findChildViewById(rootView, id);
      if (shopImage == null) {
        break missingId;
      }

      id = R.id.shop_name;
      TextView shopName = ViewBindings.findChildViewById(rootView, id);
      if (shopName == null) {
        break missingId;
      }

      id = R.id.shop_village;
      TextView shopVillage = ViewBindings.findChildViewById(rootView, id);
      if (shopVillage == null) {
        break missingId;
      }

      // The cast requires the root to be a ShopCardRowItemView; any other root type throws a
      // ClassCastException.
      return new DukaanHomeShopRowItemBinding((ShopCardRowItemView) rootView, binding_badge,
          distanceToShop, shopContent, shopImage, shopName, shopVillage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
