/*
 * Gives typed access to the views of the activity_ondc_product_details layout, whose root is a
 * CoordinatorLayout. inflate builds the tree and bind resolves each required child by id in order.
 * Two children are sub-layouts, and each is wrapped at once in its own nested binding. The root is
 * exposed twice: as rootView and as coordinator. The error area is a ViewStub that is kept
 * uninflated here. Any missing child aborts bind with that id's resource name.
 */
package com.lanrotro.plantix.ondc.databinding;

import com.lanrotro.plantix.ondc.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.progressindicator.CircularProgressIndicator;
public final class ActivityOndcProductDetailsBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final OndcProductDetailsBuyButtonContainerBinding buyButtonContainer;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  @NonNull
  public final RecyclerView content;

  /**
   * This field is not a child lookup: bind assigns it the cast root view, so coordinator and
   * rootView always reference the same object.
   */
  @NonNull
  public final CoordinatorLayout coordinator;

  /**
   * A ViewStub replaces itself in the hierarchy when it is inflated, so after that this reference
   * no longer points at a view inside the layout.
   */
  @NonNull
  public final ViewStub errorStub;

  @NonNull
  public final OndcProductDetailsImagesContainerBinding productImages;

  @NonNull
  public final CircularProgressIndicator progress;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * The constructor copies its arguments into the final fields and does not check that coordinator
   * and rootView are the same object; only bind guarantees that.
   */
  public ActivityOndcProductDetailsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbarLayout,
      @NonNull OndcProductDetailsBuyButtonContainerBinding buyButtonContainer,
      @NonNull CollapsingToolbarLayout collapsingToolbarLayout, @NonNull RecyclerView content,
      @NonNull CoordinatorLayout coordinator, @NonNull ViewStub errorStub,
      @NonNull OndcProductDetailsImagesContainerBinding productImages,
      @NonNull CircularProgressIndicator progress, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.buyButtonContainer = buyButtonContainer;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.content = content;
    this.coordinator = coordinator;
    this.errorStub = errorStub;
    this.productImages = productImages;
    this.progress = progress;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOndcProductDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOndcProductDetailsBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns this layout's root; if
    // attachToParent is true, parent must be non-null for the addView call below.
    View root = inflater.inflate(R.layout.activity_ondc_product_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOndcProductDetailsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.appbar_layout;
      AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }

      id = R.id.buy_button_container;
      View buyButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (buyButtonContainer == null) {
        break missingId;
      }
      // The nested bind runs straight away, so a missing id inside the buy-button sub-layout
      // throws from there, before the remaining outer ids are searched.
      OndcProductDetailsBuyButtonContainerBinding binding_buyButtonContainer = OndcProductDetailsBuyButtonContainerBinding.bind(buyButtonContainer);

      id = R.id.collapsing_toolbar_layout;
      CollapsingToolbarLayout collapsingToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbarLayout == null) {
        break missingId;
      }

      id = R.id.content;
      RecyclerView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // The root is used directly rather than searched for, so this step has no null check. The
      // cast happens here, before error_stub is looked up, so a root that is not a
      // CoordinatorLayout fails with ClassCastException even when later ids would also be missing.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = R.id.error_stub;
      ViewStub errorStub = ViewBindings.findChildViewById(rootView, id);
      if (errorStub == null) {
        break missingId;
      }

      id = R.id.product_images;
      View productImages = ViewBindings.findChildViewById(rootView, id);
      if (productImages == null) {
        break missingId;
      }
      OndcProductDetailsImagesContainerBinding binding_productImages = OndcProductDetailsImagesContainerBinding.bind(productImages);

      id = R.id.progress;
      CircularProgressIndicator progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // This second cast of the same root yields the object already held in coordinator, so both
      // fields end up with one instance.
      return new ActivityOndcProductDetailsBinding((CoordinatorLayout) rootView, appbarLayout,
          binding_buyButtonContainer, collapsingToolbarLayout, content, coordinator, errorStub,
          binding_productImages, progress, toolbar);
    }
    // This point is reached only through a break, while id still holds the first id that was not
    // found, which is reported by resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
