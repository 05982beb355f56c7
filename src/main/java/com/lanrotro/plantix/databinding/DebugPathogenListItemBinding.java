/*
 * Gives typed access to the eight child views of the debug_pathogen_list_item layout under a
 * ConstraintLayout root, including the three MaterialButtons named open, load products and show
 * images. inflate builds the tree, attaches it if asked, and hands the root to bind. bind resolves
 * every id in a fixed order and returns a complete binding, or throws, naming the first id that
 * was not found. All fields are final and set only by the constructor.
 */
package com.lanrotro.plantix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.lanrotro.plantix.R;
import com.lanrotro.plantix.ui.RoundedCornerImageView;

public final class DebugPathogenListItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final RoundedCornerImageView image;

  @NonNull
  public final MaterialButton loadProductsButton;

  @NonNull
  public final TextView name;

  @NonNull
  public final MaterialButton openButton;

  @NonNull
  public final TextView pathogenId;

  @NonNull
  public final TextView productsCount;

  @NonNull
  public final MaterialButton showImagesButton;

  /**
   * The three MaterialButton parameters sit apart from each other and share one type, so callers
   * must keep their order exactly as declared.
   */
  public DebugPathogenListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier, @NonNull RoundedCornerImageView image,
      @NonNull MaterialButton loadProductsButton, @NonNull TextView name,
      @NonNull MaterialButton openButton, @NonNull TextView pathogenId,
      @NonNull TextView productsCount, @NonNull MaterialButton showImagesButton) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.image = image;
    this.loadProductsButton = loadProductsButton;
    this.name = name;
    this.openButton = openButton;
    this.pathogenId = pathogenId;
    this.productsCount = productsCount;
    this.showImagesButton = showImagesButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * attachToRoot is false so that inflate returns the item root; attachToParent true then calls
   * addView, which needs a non-null parent.
   */
  @NonNull
  public static DebugPathogenListItemBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.debug_pathogen_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DebugPathogenListItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The order is barrier, image, load_products_button, name, open_button, pathogen_id,
    // products_count, show_images_button; for example, if open_button and products_count are both
    // absent, only open_button is reported.
    missingId: {
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.image;
      RoundedCornerImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.load_products_button;
      MaterialButton loadProductsButton = ViewBindings.findChildViewById(rootView, id);
      if (loadProductsButton == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.open_button;
      MaterialButton openButton = ViewBindings.findChildViewById(rootView, id);
      if (openButton == null) {
        break missingId;
      }

      id = R.id.pathogen_id;
      TextView pathogenId = ViewBindings.findChildViewById(rootView, id);
      if (pathogenId == null) {
        break missingId;
      }

      id = R.id.products_count;
      TextView productsCount = ViewBindings.findChildViewById(rootView, id);
      if (productsCount == null) {
        break missingId;
      }

      id = R.id.show_images_button;
      MaterialButton showImagesButton = ViewBindings.findChildViewById(rootView, id);
      if (showImagesButton == null) {
        break missingId;
      }

      // The cast to ConstraintLayout throws ClassCastException if the layout root is any other
      // type.
      return new DebugPathogenListItemBinding((ConstraintLayout) rootView, barrier, image,
          loadProductsButton, name, openButton, pathogenId, productsCount, showImagesButton);
    }
    // id still holds the last id tried, which is the missing one, so the exception names one view
    // and never a list of them.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
