/*
 * Binds a special-offers section made of a title TextView and a custom ShopServiceDescriptionGroup
 * under a ConstraintLayout root. bind finds shop_service_descriptions before title and returns the
 * binding only if both exist. Otherwise it throws a NullPointerException naming the first id it
 * did not find.
 */
package com.lanrotro.plantix.partner_dukaan.databinding;

import com.lanrotro.plantix.partner_dukaan.R;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanrotro.plantix.partner_dukaan.ui.ShopServiceDescriptionGroup;

public final class DukaanShopSpecialOffersBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Declared with the custom group type, so the view carrying this id in the layout must be a
   * ShopServiceDescriptionGroup. Any other type makes the assignment from findChildViewById fail
   * with ClassCastException.
   */
  @NonNull
  public final ShopServiceDescriptionGroup shopServiceDescriptions;

  @NonNull
  public final TextView title;

  public DukaanShopSpecialOffersBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShopServiceDescriptionGroup shopServiceDescriptions, @NonNull TextView title) {
    this.rootView = rootView;
    this.shopServiceDescriptions = shopServiceDescriptions;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DukaanShopSpecialOffersBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first missing view.
    int id;
    missingId: {
      id = R.id.shop_service_descriptions;
      ShopServiceDescriptionGroup shopServiceDescriptions = ViewBindings
          .findChildViewById(rootView, id);
      if (shopServiceDescriptions == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new DukaanShopSpecialOffersBinding((ConstraintLayout) rootView,
          shopServiceDescriptions, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
