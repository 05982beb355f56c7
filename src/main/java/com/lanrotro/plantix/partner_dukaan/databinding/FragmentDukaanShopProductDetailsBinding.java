/*
 * Resolves every required view of a product details screen from its inflated CoordinatorLayout
 * root and keeps them in final fields. The screen has an app bar with an illustration, a
 * collapsing toolbar, a scrolling content area and several sections. bind looks up twenty ids one
 * after another, and stops at the first one that is missing. Seven of the found views are not
 * stored directly: each is wrapped in its own binding class, and callers reach that section's
 * inner views through the nested binding. The coordinator needs no lookup because it is the root
 * itself. The constructor receives all the results in one call.
 */
package com.lanrotro.plantix.partner_dukaan.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.lanrotro.plantix.partner_dukaan.R;
import com.lanrotro.plantix.ui.view.FadingEdgeNestedScrollView;

public final class FragmentDukaanShopProductDetailsBinding implements ViewBinding {
  /**
   * When built by bind, this is the same object as coordinator; both fields hold the view passed
   * in.
   */
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AppCompatImageView appbarIllustration;

  /**
   * Typed as plain View, so a view of any class with this id satisfies the lookup. Only generic
   * View operations are available without a cast.
   */
  @NonNull
  public final View appbarIllustrationClickView;

  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  /**
   * Holds a nested binding, not a view. It is created from the view with id contact, and that view
   * can be reached again through getRoot on the nested binding.
   */
  @NonNull
  public final DukaanShopContactButtonsBinding contact;

  /**
   * This is a separate lookup from contact, so a layout must contain both ids for bind to succeed.
   */
  @NonNull
  public final FrameLayout contactContainer;

  /**
   * A FadingEdgeNestedScrollView from the app's ui.view package. The lookup assigns it without an
   * explicit cast, so the view found under this id must be of that class.
   */
  @NonNull
  public final FadingEdgeNestedScrollView content;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final ConstraintLayout details;

  @NonNull
  public final DukaanShopOwnerDetailsBinding ownerDetailsContent;

  @NonNull
  public final MaterialDivider ownerDetailsContentDivider;

  @NonNull
  public final DukaanProductDescriptionItemBinding productDescription;

  @NonNull
  public final DukaanProductHeadBinding productHead;

  @NonNull
  public final MaterialDivider productHeadDivider;

  @NonNull
  public final DukaanProductVariantSelectionItemBinding productVariants;

  @NonNull
  public final CircularProgressIndicator progress;

  @NonNull
  public final DukaanShopDetailsLayoutBinding shopContent;

  @NonNull
  public final MaterialDivider shopContentDivider;

  @NonNull
  public final TextView shopDetailsTitle;

  @NonNull
  public final DukaanShopLocationBinding shopLocationContent;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Stores each argument as given, without checks. The presence of every view is verified only
   * when the instance is created through bind.
   */
  public FragmentDukaanShopProductDetailsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppCompatImageView appbarIllustration,
      @NonNull View appbarIllustrationClickView, @NonNull AppBarLayout appbarLayout,
      @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull DukaanShopContactButtonsBinding contact, @NonNull FrameLayout contactContainer,
      @NonNull FadingEdgeNestedScrollView content, @NonNull CoordinatorLayout coordinator,
      @NonNull ConstraintLayout details,
      @NonNull DukaanShopOwnerDetailsBinding ownerDetailsContent,
      @NonNull MaterialDivider ownerDetailsContentDivider,
      @NonNull DukaanProductDescriptionItemBinding productDescription,
      @NonNull DukaanProductHeadBinding productHead, @NonNull MaterialDivider productHeadDivider,
      @NonNull DukaanProductVariantSelectionItemBinding productVariants,
      @NonNull CircularProgressIndicator progress,
      @NonNull DukaanShopDetailsLayoutBinding shopContent,
      @NonNull MaterialDivider shopContentDivider, @NonNull TextView shopDetailsTitle,
      @NonNull DukaanShopLocationBinding shopLocationContent,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.appbarIllustration = appbarIllustration;
    this.appbarIllustrationClickView = appbarIllustrationClickView;
    this.appbarLayout = appbarLayout;
    this.collapsingToolbar = collapsingToolbar;
    this.contact = contact;
    this.contactContainer = contactContainer;
    this.content = content;
    this.coordinator = coordinator;
    this.details = details;
    this.ownerDetailsContent = ownerDetailsContent;
    this.ownerDetailsContentDivider = ownerDetailsContentDivider;
    this.productDescription = productDescription;
    this.productHead = productHead;
    this.productHeadDivider = productHeadDivider;
    this.productVariants = productVariants;
    this.progress = progress;
    this.shopContent = shopContent;
    this.shopContentDivider = shopContentDivider;
    this.shopDetailsTitle = shopDetailsTitle;
    this.shopLocationContent = shopLocationContent;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDukaanShopProductDetailsBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in field order. Nothing after the first failed lookup is searched or bound.
    // For example, if appbar_layout is absent, id still holds R.id.appbar_layout when the break
    // happens, so the exception names it, and collapsing_toolbar and every later id are never
    // searched.
    missingId: {
      id = R.id.appbar_illustration;
      // findChildViewById searches the root's descendants for the id. It returns null both when
      // the id is absent and when the root is not a ViewGroup, so either case ends up in the
      // missing-view exception.
      AppCompatImageView appbarIllustration = ViewBindings.findChildViewById(rootView, id);
      if (appbarIllustration == null) {
        break missingId;
      }

      id = R.id.appbar_illustration_click_view;
      View appbarIllustrationClickView = ViewBindings.findChildViewById(rootView, id);
      if (appbarIllustrationClickView == null) {
        break missingId;
      }

      id = R.id.appbar_layout;
      AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.contact;
      // Found as a plain View first, because only its subtree is needed to build the nested
      // binding on the next line.
      View contact = ViewBindings.findChildViewById(rootView, id);
      if (contact == null) {
        break missingId;
      }
      // Each nested binding is built as soon as its root view is found, before the next id is
      // searched, so nested bindings are created in the same order as the lookups.
      DukaanShopContactButtonsBinding binding_contact = DukaanShopContactButtonsBinding.bind(contact);

      id = R.id.contact_container;
      FrameLayout contactContainer = ViewBindings.findChildViewById(rootView, id);
      if (contactContainer == null) {
        break missingId;
      }

      id = R.id.content;
      FadingEdgeNestedScrollView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // The root stands in for a child with id coordinator. A root that is not a CoordinatorLayout
      // fails here with a ClassCastException, after appbar_illustration through content have
      // already been found.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = R.id.details;
      ConstraintLayout details = ViewBindings.findChildViewById(rootView, id);
      if (details == null) {
        break missingId;
      }

      id = R.id.owner_details_content;
      View ownerDetailsContent = ViewBindings.findChildViewById(rootView, id);
      if (ownerDetailsContent == null) {
        break missingId;
      }
      // This follows the same find-then-wrap pattern as contact. product_description,
      // product_head, product_variants, shop_content and shop_location_content below repeat it.
      DukaanShopOwnerDetailsBinding binding_ownerDetailsContent = DukaanShopOwnerDetailsBinding.bind(ownerDetailsContent);

      id = R.id.owner_details_content_divider;
      MaterialDivider ownerDetailsContentDivider = ViewBindings.findChildViewById(rootView, id);
      if (ownerDetailsContentDivider == null) {
        break missingId;
      }

      id = R.id.product_description;
      View productDescription = ViewBindings.findChildViewById(rootView, id);
      if (productDescription == null) {
        break missingId;
      }
      DukaanProductDescriptionItemBinding binding_productDescription = DukaanProductDescriptionItemBinding.bind(productDescription);

      id = R.id.product_head;
      View productHead = ViewBindings.findChildViewById(rootView, id);
      if (productHead == null) {
        break missingId;
      }
      DukaanProductHeadBinding binding_productHead = DukaanProductHeadBinding.bind(productHead);

      id = R.id.product_head_divider;
      MaterialDivider productHeadDivider = ViewBindings.findChildViewById(rootView, id);
      if (productHeadDivider == null) {
        break missingId;
      }

      id = R.id.product_variants;
      View productVariants = ViewBindings.findChildViewById(rootView, id);
      if (productVariants == null) {
        break missingId;
      }
      DukaanProductVariantSelectionItemBinding binding_productVariants = DukaanProductVariantSelectionItemBinding.bind(productVariants);

      id = R.id.progress;
      CircularProgressIndicator progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.shop_content;
      View shopContent = ViewBindings.findChildViewById(rootView, id);
      if (shopContent == null) {
        break missingId;
      }
      DukaanShopDetailsLayoutBinding binding_shopContent = DukaanShopDetailsLayoutBinding.bind(shopContent);

      id = R.id.shop_content_divider;
      MaterialDivider shopContentDivider = ViewBindings.findChildViewById(rootView, id);
      if (shopContentDivider == null) {
        break missingId;
      }

      id = R.id.shop_details_title;
      TextView shopDetailsTitle = ViewBindings.findChildViewById(rootView, id);
      if (shopDetailsTitle == null) {
        break missingId;
      }

      id = R.id.shop_location_content;
      View shopLocationContent = ViewBindings.findChildViewById(rootView, id);
      if (shopLocationContent == null) {
        break missingId;
      }
      DukaanShopLocationBinding binding_shopLocationContent = DukaanShopLocationBinding.bind(shopLocationContent);

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast again for the rootView parameter, so rootView and coordinator receive the
      // same object. The nested bindings are passed in place of their raw views.
      return new FragmentDukaanShopProductDetailsBinding((CoordinatorLayout) rootView,
          appbarIllustration, appbarIllustrationClickView, appbarLayout, collapsingToolbar,
          binding_contact, contactContainer, content, coordinator, details,
          binding_ownerDetailsContent, ownerDetailsContentDivider, binding_productDescription,
          binding_productHead, productHeadDivider, binding_productVariants, progress,
          binding_shopContent, shopContentDivider, shopDetailsTitle, binding_shopLocationContent,
          toolbar);
    }
    // getResourceName turns the numeric id into its resource name, so the message names the
    // missing view readably. It is thrown as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
