/*
 * Binds a shop-location section: a title, an address TextView and a Google Maps MapView held
 * inside a MaterialCardView, all under a ConstraintLayout root. bind looks up address, map_layout,
 * mapView and shop_location_title in that order. The first absent view ends the lookup with a
 * NullPointerException naming its resource id.
 */
package com.lanrotro.plantix.partner_dukaan.databinding;

import com.lanrotro.plantix.partner_dukaan.R;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.maps.MapView;
import com.google.android.material.card.MaterialCardView;
public final class DukaanShopLocationBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView address;

  @NonNull
  public final MaterialCardView mapLayout;

  /**
   * The binding only stores the MapView reference and forwards no lifecycle calls to it, so the
   * owner of this binding has to drive the map's lifecycle itself.
   */
  @NonNull
  public final MapView mapView;

  @NonNull
  public final TextView shopLocationTitle;

  public DukaanShopLocationBinding(@NonNull ConstraintLayout rootView, @NonNull TextView address,
      @NonNull MaterialCardView mapLayout, @NonNull MapView mapView,
      @NonNull TextView shopLocationTitle) {
    this.rootView = rootView;
    this.address = address;
    this.mapLayout = mapLayout;
    this.mapView = mapView;
    this.shopLocationTitle = shopLocationTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DukaanShopLocationBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first missing view.
    int id;
    missingId: {
      id = R.id.address;
      TextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.map_layout;
      MaterialCardView mapLayout = ViewBindings.findChildViewById(rootView, id);
      if (mapLayout == null) {
        break missingId;
      }

      // This id is the camel-case mapView, unlike the snake_case ids around it. Renaming it in the
      // layout changes the R.id field name that this lookup uses.
      id = R.id.mapView;
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.shop_location_title;
      TextView shopLocationTitle = ViewBindings.findChildViewById(rootView, id);
      if (shopLocationTitle == null) {
        break missingId;
      }

      return new DukaanShopLocationBinding((ConstraintLayout) rootView, address, mapLayout, mapView,
          shopLocationTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
