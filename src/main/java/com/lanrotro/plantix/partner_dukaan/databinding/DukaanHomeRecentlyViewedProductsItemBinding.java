/*
 * Gives typed access to the views of the recently viewed products item, whose ConstraintLayout
 * root holds a barrier, an icon, a name label, a products row view and a view-all button. inflate
 * builds the view tree and passes it to bind. bind looks up each required child by id and returns
 * a binding holding them all, or throws an exception naming the first child it could not find.
 * bind can also be called directly on a view tree inflated elsewhere.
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

import com.google.android.material.button.MaterialButton;
import com.lanrotro.plantix.dukaan_ui.DukaanProductsRowView;
public final class DukaanHomeRecentlyViewedProductsItemBinding implements ViewBinding {
  /**
   * Root of the inflated layout; getRoot hands back this same instance.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final TextView name;

  @NonNull
  public final DukaanProductsRowView productsList;

  @NonNull
  public final MaterialButton viewAllButton;

  public DukaanHomeRecentlyViewedProductsItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier, @NonNull AppCompatImageView icon, @NonNull TextView name,
      @NonNull DukaanProductsRowView productsList, @NonNull MaterialButton viewAllButton) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.icon = icon;
    this.name = name;
    this.productsList = productsList;
    this.viewAllButton = viewAllButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DukaanHomeRecentlyViewedProductsItemBinding inflate(
      @NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the inflater can build layout params suited
    // to the parent without adding the view. The addView below attaches it instead, and throws if
    // attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.dukaan_home_recently_viewed_products_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DukaanHomeRecentlyViewedProductsItemBinding bind(@NonNull View rootView) {
    // On a missing child, id holds the resource id that could not be found.
    int id;
    // Each step sets id before its search, so a break leaves id pointing at the first child that
    // was not found. For example, if both icon and name are absent, the lookups stop at icon and
    // the message names icon.
    missingId: {
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.products_list;
      DukaanProductsRowView productsList = ViewBindings.findChildViewById(rootView, id);
      if (productsList == null) {
        break missingId;
      }

      id = R.id.view_all_button;
      MaterialButton viewAllButton = ViewBindings.findChildViewById(rootView, id);
      if (viewAllButton == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type fails here
      // with a ClassCastException.
      return new DukaanHomeRecentlyViewedProductsItemBinding((ConstraintLayout) rootView, barrier,
          icon, name, productsList, viewAllButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
