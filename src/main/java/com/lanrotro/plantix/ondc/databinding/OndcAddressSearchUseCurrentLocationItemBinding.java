/*
 * Wraps the use-current-location row layout of the address search, exposing its ConstraintLayout
 * root and its one child, the address icon. inflate always ends in bind, and bind can also be
 * called on a view inflated elsewhere; either way the address icon is the only child that must be
 * present.
 */
package com.lanrotro.plantix.ondc.databinding;

import com.lanrotro.plantix.ondc.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class OndcAddressSearchUseCurrentLocationItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView addressIcon;

  public OndcAddressSearchUseCurrentLocationItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView addressIcon) {
    this.rootView = rootView;
    this.addressIcon = addressIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OndcAddressSearchUseCurrentLocationItemBinding inflate(
      @NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ondc_address_search_use_current_location_item, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OndcAddressSearchUseCurrentLocationItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Only one view is checked here, so when this lookup returns null the thrown message gives
      // the full resource name of address_icon via getResourceName.
      id = R.id.address_icon;
      AppCompatImageView addressIcon = ViewBindings.findChildViewById(rootView, id);
      if (addressIcon == null) {
        break missingId;
      }

      // The cast runs only after the lookup succeeds, so a root that is not a ConstraintLayout
      // surfaces as a ClassCastException rather than as the missing-ID message.
      return new OndcAddressSearchUseCurrentLocationItemBinding((ConstraintLayout) rootView,
          addressIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
