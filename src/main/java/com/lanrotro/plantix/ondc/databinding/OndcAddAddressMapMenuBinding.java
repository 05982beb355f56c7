/*
 * Binds a view tree whose root is a ConstraintLayout to typed references for three MaterialButtons
 * with the ids my_location_button, zoom_in_button and zoom_out_button. bind looks each button up
 * by id below the root, in that order. It then either builds the binding from the found views or
 * throws a NullPointerException naming the first id that was not found. getRoot returns the same
 * root view that was passed to bind.
 */
package com.lanrotro.plantix.ondc.databinding;

import com.lanrotro.plantix.ondc.R;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
public final class OndcAddAddressMapMenuBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton myLocationButton;

  @NonNull
  public final MaterialButton zoomInButton;

  @NonNull
  public final MaterialButton zoomOutButton;

  public OndcAddAddressMapMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton myLocationButton, @NonNull MaterialButton zoomInButton,
      @NonNull MaterialButton zoomOutButton) {
    this.rootView = rootView;
    this.myLocationButton = myLocationButton;
    this.zoomInButton = zoomInButton;
    this.zoomOutButton = zoomOutButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The root must be a ConstraintLayout, or the cast in the return throws ClassCastException. All
   * three lookups run before that cast, so a missing button is reported before a wrong root type.
   */
  @NonNull
  public static OndcAddAddressMapMenuBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id for the error below.
    int id;
    missingId: {
      id = R.id.my_location_button;
      MaterialButton myLocationButton = ViewBindings.findChildViewById(rootView, id);
      if (myLocationButton == null) {
        break missingId;
      }

      id = R.id.zoom_in_button;
      MaterialButton zoomInButton = ViewBindings.findChildViewById(rootView, id);
      if (zoomInButton == null) {
        break missingId;
      }

      id = R.id.zoom_out_button;
      MaterialButton zoomOutButton = ViewBindings.findChildViewById(rootView, id);
      if (zoomOutButton == null) {
        break missingId;
      }

      return new OndcAddAddressMapMenuBinding((ConstraintLayout) rootView, myLocationButton,
          zoomInButton, zoomOutButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
