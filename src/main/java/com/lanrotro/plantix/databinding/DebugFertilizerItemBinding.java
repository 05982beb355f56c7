/*
 * Gives typed access to the four child views of the debug_fertilizer_item layout, which has a
 * ConstraintLayout root. inflate builds the tree, attaches it if asked, and passes the root to
 * bind. bind checks fertilizer_id, load_button, npk and products_count in that order, then returns
 * the binding or throws, naming the first id it did not find.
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

public final class DebugFertilizerItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView fertilizerId;

  @NonNull
  public final MaterialButton loadButton;

  @NonNull
  public final TextView npk;

  @NonNull
  public final TextView productsCount;

  public DebugFertilizerItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView fertilizerId, @NonNull MaterialButton loadButton, @NonNull TextView npk,
      @NonNull TextView productsCount) {
    this.rootView = rootView;
    this.fertilizerId = fertilizerId;
    this.loadButton = loadButton;
    this.npk = npk;
    this.productsCount = productsCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The view is inflated with attachToRoot false so that inflate returns the item root itself;
   * attaching is done afterwards with addView, which needs a non-null parent when attachToParent
   * is true.
   */
  @NonNull
  public static DebugFertilizerItemBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.debug_fertilizer_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DebugFertilizerItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each lookup overwrites id before it is tested, so at a break, id is exactly the view that
    // was missing.
    missingId: {
      id = R.id.fertilizer_id;
      TextView fertilizerId = ViewBindings.findChildViewById(rootView, id);
      if (fertilizerId == null) {
        break missingId;
      }

      id = R.id.load_button;
      MaterialButton loadButton = ViewBindings.findChildViewById(rootView, id);
      if (loadButton == null) {
        break missingId;
      }

      id = R.id.npk;
      TextView npk = ViewBindings.findChildViewById(rootView, id);
      if (npk == null) {
        break missingId;
      }

      id = R.id.products_count;
      TextView productsCount = ViewBindings.findChildViewById(rootView, id);
      if (productsCount == null) {
        break missingId;
      }

      // The cast assumes a ConstraintLayout root and throws ClassCastException otherwise.
      return new DebugFertilizerItemBinding((ConstraintLayout) rootView, fertilizerId, loadButton,
          npk, productsCount);
    }
    // For example, if npk and products_count are both absent, the lookup stops at npk, and the
    // message ends in id/npk.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
