/*
 * Binds a retailer details layout whose root is a FadingEdgeNestedScrollView. Nine children are
 * resolved by id. Four of them are dividers kept as MaterialDivider fields. The other five
 * (contact buttons, owner details, products navigation button, location and special offers) are
 * each wrapped in their own binding class as soon as they are found. bind searches the ids in
 * field order, stops at the first one missing and throws with that id's name. Only after all
 * lookups succeed does it cast the root and call the constructor.
 */
package com.lanrotro.plantix.partner_dukaan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.divider.MaterialDivider;
import com.lanrotro.plantix.partner_dukaan.R;
import com.lanrotro.plantix.ui.view.FadingEdgeNestedScrollView;

public final class FragmentDukaanShopRetailerDetailsBinding implements ViewBinding {
  /**
   * Unlike the other multi-view bindings in this package, the root here is a scroll view, and no
   * field mirrors it under another name.
   */
  @NonNull
  public final FadingEdgeNestedScrollView rootView;

  /**
   * Despite its name, this field holds the contact buttons binding built from the view with id
   * contact_container, not a container view. In the product details binding, by contrast,
   * contactContainer is a FrameLayout.
   */
  @NonNull
  public final DukaanShopContactButtonsBinding contactContainer;

  @NonNull
  public final DukaanShopOwnerDetailsBinding ownerDetailsContent;

  @NonNull
  public final MaterialDivider ownerDetailsContentDivider;

  /**
   * A nested binding built from the view with id products_nav_button. Its own views are reached
   * through it.
   */
  @NonNull
  public final DukaanShopNavButtonBinding productsNavButton;

  @NonNull
  public final MaterialDivider productsNavButtonDivider;

  @NonNull
  public final DukaanShopLocationBinding shopLocationContent;

  @NonNull
  public final MaterialDivider shopLocationContentDivider;

  @NonNull
  public final MaterialDivider specialContentDivider;

  @NonNull
  public final DukaanShopSpecialOffersBinding specialOffers;

  /**
   * Takes the nested bindings, not their root views. Everything is stored unchecked; the presence
   * checks happen only in bind.
   */
  public FragmentDukaanShopRetailerDetailsBinding(@NonNull FadingEdgeNestedScrollView rootView,
      @NonNull DukaanShopContactButtonsBinding contactContainer,
      @NonNull DukaanShopOwnerDetailsBinding ownerDetailsContent,
      @NonNull MaterialDivider ownerDetailsContentDivider,
      @NonNull DukaanShopNavButtonBinding productsNavButton,
      @NonNull MaterialDivider productsNavButtonDivider,
      @NonNull DukaanShopLocationBinding shopLocationContent,
      @NonNull MaterialDivider shopLocationContentDivider,
      @NonNull MaterialDivider specialContentDivider,
      @NonNull DukaanShopSpecialOffersBinding specialOffers) {
    this.rootView = rootView;
    this.contactContainer = contactContainer;
    this.ownerDetailsContent = ownerDetailsContent;
    this.ownerDetailsContentDivider = ownerDetailsContentDivider;
    this.productsNavButton = productsNavButton;
    this.productsNavButtonDivider = productsNavButtonDivider;
    this.shopLocationContent = shopLocationContent;
    this.shopLocationContentDivider = shopLocationContentDivider;
    this.specialContentDivider = specialContentDivider;
    this.specialOffers = specialOffers;
  }

  @Override
  @NonNull
  public FadingEdgeNestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDukaanShopRetailerDetailsBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes id before searching, so a break leaves id pointing at the first view not
    // found. Lookups after it are skipped. For example, if products_nav_button is missing, the
    // exception names it, and products_nav_button_divider, shop_location_content and the later ids
    // are never searched.
    missingId: {
      id = R.id.contact_container;
      View contactContainer = ViewBindings.findChildViewById(rootView, id);
      if (contactContainer == null) {
        break missingId;
      }
      // The nested binding is created right after its view is found and before the next lookup,
      // which keeps creation order equal to lookup order.
      DukaanShopContactButtonsBinding binding_contactContainer = DukaanShopContactButtonsBinding.bind(contactContainer);

      id = R.id.owner_details_content;
      View ownerDetailsContent = ViewBindings.findChildViewById(rootView, id);
      if (ownerDetailsContent == null) {
        break missingId;
      }
      DukaanShopOwnerDetailsBinding binding_ownerDetailsContent = DukaanShopOwnerDetailsBinding.bind(ownerDetailsContent);

      id = R.id.owner_details_content_divider;
      MaterialDivider ownerDetailsContentDivider = ViewBindings.findChildViewById(rootView, id);
      if (ownerDetailsContentDivider == null) {
        break missingId;
      }

      id = R.id.products_nav_button;
      View productsNavButton = ViewBindings.findChildViewById(rootView, id);
      if (productsNavButton == null) {
        break missingId;
      }
      DukaanShopNavButtonBinding binding_productsNavButton = DukaanShopNavButtonBinding.bind(productsNavButton);

      id = R.id.products_nav_button_divider;
      MaterialDivider productsNavButtonDivider = ViewBindings.findChildViewById(rootView, id);
      if (productsNavButtonDivider == null) {
        break missingId;
      }

      id = R.id.shop_location_content;
      View shopLocationContent = ViewBindings.findChildViewById(rootView, id);
      if (shopLocationContent == null) {
        break missingId;
      }
      DukaanShopLocationBinding binding_shopLocationContent = DukaanShopLocationBinding.bind(shopLocationContent);

      id = R.id.shop_location_content_divider;
      MaterialDivider shopLocationContentDivider = ViewBindings.findChildViewById(rootView, id);
      if (shopLocationContentDivider == null) {
        break missingId;
      }

      id = R.id.special_content_divider;
      MaterialDivider specialContentDivider = ViewBindings.findChildViewById(rootView, id);
      if (specialContentDivider == null) {
        break missingId;
      }

      id = R.id.special_offers;
      View specialOffers = ViewBindings.findChildViewById(rootView, id);
      if (specialOffers == null) {
        break missingId;
      }
      DukaanShopSpecialOffersBinding binding_specialOffers = DukaanShopSpecialOffersBinding.bind(specialOffers);

      // The root is cast only after all nine lookups succeed. A root of the wrong type therefore
      // surfaces as a ClassCastException only when every child id was present.
      return new FragmentDukaanShopRetailerDetailsBinding((FadingEdgeNestedScrollView) rootView,
          binding_contactContainer, binding_ownerDetailsContent, ownerDetailsContentDivider,
          binding_productsNavButton, productsNavButtonDivider, binding_shopLocationContent,
          shopLocationContentDivider, specialContentDivider, binding_specialOffers);
    }
    // The numeric id is converted to its resource name so the exception message names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
