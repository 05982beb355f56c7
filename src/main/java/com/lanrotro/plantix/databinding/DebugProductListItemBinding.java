/*
 * Gives typed access to the image, name, open button and product id views of the
 * debug_product_list_item layout under a ConstraintLayout root. inflate builds the tree, attaches
 * it to a parent if asked, and passes the root to bind. bind checks the four ids in order and
 * returns the binding, or throws, naming the first id it could not find.
 */
package com.lanrotro.plantix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.lanrotro.plantix.R;
import com.lanrotro.plantix.ui.RoundedCornerImageView;

public final class DebugProductListItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RoundedCornerImageView image;

  @NonNull
  public final TextView name;

  @NonNull
  public final MaterialButton openButton;

  @NonNull
  public final TextView productId;

  public DebugProductListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedCornerImageView image, @NonNull TextView name,
      @NonNull MaterialButton openButton, @NonNull TextView productId) {
    this.rootView = rootView;
    this.image = image;
    this.name = name;
    this.openButton = openButton;
    this.productId = productId;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflating with attachToRoot false makes the item root the returned view; attaching then uses
   * addView, so a null parent with attachToParent true fails.
   */
  @NonNull
  public static DebugProductListItemBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.debug_product_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DebugProductListItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The checks run as image, name, open_button, product_id; since each step overwrites id before
    // its test, a break leaves id on the missing view.
    missingId: {
      id = R.id.image;
      RoundedCornerImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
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

      id = R.id.product_id;
      TextView productId = ViewBindings.findChildViewById(rootView, id);
      if (productId == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root and throws ClassCastException otherwise.
      return new DebugProductListItemBinding((ConstraintLayout) rootView, image, name, openButton,
          productId);
    }
    // For example, if name is absent, the lookup stops before open_button, and the message ends in
    // id/name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
