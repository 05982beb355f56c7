/*
 * Gives typed access to a product search row: its ConstraintLayout root, the name and description
 * text, and the image. inflate builds the row detached, attaches it only on request, and then
 * binds it. bind finds the three children by ID and fails with a NullPointerException naming the
 * first missing one. productContent is never looked up, because it is the root itself, so both
 * fields refer to the same object.
 */
package com.lanrotro.plantix.dukaan_ui.databinding;

import com.lanrotro.plantix.dukaan_ui.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DukaanProductSearchItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Same object as rootView, so changing its layout or visibility changes the whole row.
   */
  @NonNull
  public final ConstraintLayout productContent;

  @NonNull
  public final TextView productDescription;

  @NonNull
  public final AppCompatImageView productImage;

  @NonNull
  public final TextView productName;

  public DukaanProductSearchItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout productContent, @NonNull TextView productDescription,
      @NonNull AppCompatImageView productImage, @NonNull TextView productName) {
    this.rootView = rootView;
    this.productContent = productContent;
    this.productDescription = productDescription;
    this.productImage = productImage;
    this.productName = productName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DukaanProductSearchItemBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The row is created detached; parent, when given, only supplies the layout params for the
    // root.
    View root = inflater.inflate(R.layout.dukaan_product_search_item, parent, false);
    // A true flag with a null parent throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DukaanProductSearchItemBinding bind(@NonNull View rootView) {
    // id is assigned only for the three child lookups, so the error path can never name
    // product_content.
    int id;
    missingId: {
      // The root layout doubles as the product content view
      ConstraintLayout root = (ConstraintLayout) rootView;

      // The description is checked first, so with all three children missing the error names
      // product_description.
      id = R.id.product_description;
      TextView productDescription = ViewBindings.findChildViewById(rootView, id);
      if (productDescription == null) {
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

      // The root is passed twice, as rootView and as productContent. A root of another type has
      // already failed at the earlier cast with ClassCastException.
      return new DukaanProductSearchItemBinding((ConstraintLayout) rootView, root,
          productDescription, productImage, productName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
