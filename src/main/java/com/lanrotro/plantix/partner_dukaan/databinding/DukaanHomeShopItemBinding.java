/*
 * Gives typed access to the views of a shop item: a ConstraintLayout root with a verified badge, a
 * chevron, distance and name labels, a rounded shop image and a barrier. inflate creates the view
 * tree from the layout and passes it to bind. bind checks each child in a fixed order and either
 * builds the binding or throws an exception naming the missing id. The badge is held as its own
 * nested VerifiedBadgeBinding rather than as a bare view.
 */
package com.lanrotro.plantix.partner_dukaan.databinding;

import com.lanrotro.plantix.partner_dukaan.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanrotro.plantix.ui.RoundedCornerImageView;

public final class DukaanHomeShopItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Nested binding for the included badge layout, built from the view found under R.id.badge.
   */
  @NonNull
  public final VerifiedBadgeBinding badge;

  @NonNull
  public final AppCompatImageView chevron;

  @NonNull
  public final TextView distanceToShop;

  @NonNull
  public final RoundedCornerImageView shopImage;

  @NonNull
  public final TextView shopName;

  @NonNull
  public final Barrier textRightBarrier;

  public DukaanHomeShopItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull VerifiedBadgeBinding badge, @NonNull AppCompatImageView chevron,
      @NonNull TextView distanceToShop, @NonNull RoundedCornerImageView shopImage,
      @NonNull TextView shopName, @NonNull Barrier textRightBarrier) {
    this.rootView = rootView;
    this.badge = badge;
    this.chevron = chevron;
    this.distanceToShop = distanceToShop;
    this.shopImage = shopImage;
    this.shopName = shopName;
    this.textRightBarrier = textRightBarrier;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DukaanHomeShopItemBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching, then calling addView by hand, still gives the root layout
    // params from the parent. A null parent with attachToParent set to true fails at addView.
    View root = inflater.inflate(R.layout.dukaan_home_shop_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DukaanHomeShopItemBinding bind(@NonNull View rootView) {
    // On a missing child, id holds the resource id that could not be found.
    int id;
    // Lookups stop at the first null result. For example, with badge and chevron present but
    // distance_to_shop and shop_name both missing, id is still R.id.distance_to_shop when the
    // block exits, so only that id is reported.
    missingId: {
      id = R.id.badge;
      View badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }
      // The nested badge binding is created as soon as its view is found, before the remaining
      // children are checked, so it is built even when a later child is missing and bind then
      // throws.
      VerifiedBadgeBinding binding_badge = VerifiedBadgeBinding.bind(badge);

      id = R.id.chevron;
      AppCompatImageView chevron = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.text_right_barrier;
      Barrier textRightBarrier = ViewBindings.findChildViewById(rootView, id);
      if (textRightBarrier == null) {
        break missingId;
      }

      return new DukaanHomeShopItemBinding((ConstraintLayout) rootView, binding_badge, chevron,
          distanceToShop, shopImage, shopName, textRightBarrier);
    }
    // getResourceName turns the numeric id into a readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
