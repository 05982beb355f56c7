/*
 * Binds an already-inflated product search view whose root is a ConstraintLayout with a search
 * state and a product state. The product state has a card, image, name, description and open icon;
 * the search state has a click target, icon, hint and text. The layout also holds an edit button
 * and an error container. Only bind is offered, so the caller must supply a view that already
 * holds this layout. bind resolves fourteen required children in sequence, and the two Group
 * fields let callers show or hide one state's views together. A missing child makes bind throw, so
 * a returned binding has every field non-null.
 */
package com.lanrotro.plantix.plant_protection_product_ui.databinding;

import com.lanrotro.plantix.plant_protection_product_ui.R;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.lanrotro.plantix.error_ui.ErrorContainer;
/**
 * Holds the root plus fourteen child views.
 */
public final class PppProductSearchViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton editButton;

  @NonNull
  public final ErrorContainer errorContainer;

  @NonNull
  public final MaterialCardView productCard;

  @NonNull
  public final ConstraintLayout productContent;

  @NonNull
  public final TextView productDescription;

  /**
   * A ConstraintLayout Group applies its visibility to the views it references, so toggling
   * productGroup or searchGroup switches between the two states.
   */
  @NonNull
  public final Group productGroup;

  @NonNull
  public final AppCompatImageView productImage;

  @NonNull
  public final TextView productName;

  @NonNull
  public final AppCompatImageView productOpenIcon;

  @NonNull
  public final MaterialCardView searchClickView;

  @NonNull
  public final Group searchGroup;

  @NonNull
  public final TextView searchHint;

  @NonNull
  public final AppCompatImageView searchIcon;

  @NonNull
  public final TextView searchText;

  public PppProductSearchViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton editButton, @NonNull ErrorContainer errorContainer,
      @NonNull MaterialCardView productCard, @NonNull ConstraintLayout productContent,
      @NonNull TextView productDescription, @NonNull Group productGroup,
      @NonNull AppCompatImageView productImage, @NonNull TextView productName,
      @NonNull AppCompatImageView productOpenIcon, @NonNull MaterialCardView searchClickView,
      @NonNull Group searchGroup, @NonNull TextView searchHint,
      @NonNull AppCompatImageView searchIcon, @NonNull TextView searchText) {
    this.rootView = rootView;
    this.editButton = editButton;
    this.errorContainer = errorContainer;
    this.productCard = productCard;
    this.productContent = productContent;
    this.productDescription = productDescription;
    this.productGroup = productGroup;
    this.productImage = productImage;
    this.productName = productName;
    this.productOpenIcon = productOpenIcon;
    this.searchClickView = searchClickView;
    this.searchGroup = searchGroup;
    this.searchHint = searchHint;
    this.searchIcon = searchIcon;
    this.searchText = searchText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Each lookup searches the views under rootView by id and returns null when none matches. The
   * first null stops the sequence.
   */
  @NonNull
  public static PppProductSearchViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Example: if edit_button and error_container are found but product_card is not, the break
    // leaves id equal to R.id.product_card, and the message ends with that id's resource name, of
    // the form "package:id/product_card".
    missingId: {
      id = R.id.edit_button;
      MaterialButton editButton = ViewBindings.findChildViewById(rootView, id);
      if (editButton == null) {
        break missingId;
      }

      id = R.id.error_container;
      ErrorContainer errorContainer = ViewBindings.findChildViewById(rootView, id);
      if (errorContainer == null) {
        break missingId;
      }

      id = R.id.product_card;
      MaterialCardView productCard = ViewBindings.findChildViewById(rootView, id);
      if (productCard == null) {
        break missingId;
      }

      // productContent is a nested ConstraintLayout inside the layout, distinct from the root
      // ConstraintLayout passed as rootView.
      id = R.id.product_content;
      ConstraintLayout productContent = ViewBindings.findChildViewById(rootView, id);
      if (productContent == null) {
        break missingId;
      }

      id = R.id.product_description;
      TextView productDescription = ViewBindings.findChildViewById(rootView, id);
      if (productDescription == null) {
        break missingId;
      }

      id = R.id.product_group;
      Group productGroup = ViewBindings.findChildViewById(rootView, id);
      if (productGroup == null) {
        break missingId;
      }

      id = R.id.product_image;
      AppCompatImageView productImage = ViewBindings.findChildViewById(rootView, id);
      if (productImage == null) {
        break missingId;
      }

      id = R.id.product_name;
      TextView productName = ViewBindings.findChildViewById(rootView, id);
      if (productName == null) {
        break missingId;
      }

      id = R.id.product_open_icon;
      AppCompatImageView productOpenIcon = ViewBindings.findChildViewById(rootView, id);
      if (productOpenIcon == null) {
        break missingId;
      }

      id = R.id.search_click_view;
      MaterialCardView searchClickView = ViewBindings.findChildViewById(rootView, id);
      if (searchClickView == null) {
        break missingId;
      }

      id = R.id.search_group;
      Group searchGroup = ViewBindings.findChildViewById(rootView, id);
      if (searchGroup == null) {
        break missingId;
      }

      id = R.id.search_hint;
      TextView searchHint = ViewBindings.findChildViewById(rootView, id);
      if (searchHint == null) {
        break missingId;
      }

      id = R.id.search_icon;
      AppCompatImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      id = R.id.search_text;
      TextView searchText = ViewBindings.findChildViewById(rootView, id);
      if (searchText == null) {
        break missingId;
      }

      // The root is cast only after all fourteen children are found; a non-ConstraintLayout root
      // then fails with ClassCastException rather than the missing-view error.
      return new PppProductSearchViewBinding((ConstraintLayout) rootView, editButton, errorContainer,
          productCard, productContent, productDescription, productGroup, productImage, productName,
          productOpenIcon, searchClickView, searchGroup, searchHint, searchIcon, searchText);
    }
    // Only reached through a break, so the exception always names exactly one id, the first one
    // missing in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
