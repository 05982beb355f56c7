/*
 * Wraps an already inflated location-permission layout, holding typed references to its root
 * ConstraintLayout, illustration image, button and two text views. Callers pass the layout's root
 * to bind, which resolves each child by ID in a fixed order. It either returns a fully populated
 * instance or throws naming the first ID it could not find. The class only binds, so the view tree
 * has to exist before bind is called, and the final fields mean a binding never changes which
 * views it points at.
 */
package com.lanrotro.plantix.ondc.databinding;

import com.lanrotro.plantix.ondc.R;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
public final class OndcLocationPermissionLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView locationPermissionIllustration;

  @NonNull
  public final MaterialButton permissionButton;

  @NonNull
  public final TextView permissionText;

  @NonNull
  public final TextView permissionTitle;

  /**
   * Stores the views as given without checking them; bind is the path that ensures none of them is
   * null.
   */
  public OndcLocationPermissionLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView locationPermissionIllustration,
      @NonNull MaterialButton permissionButton, @NonNull TextView permissionText,
      @NonNull TextView permissionTitle) {
    this.rootView = rootView;
    this.locationPermissionIllustration = locationPermissionIllustration;
    this.permissionButton = permissionButton;
    this.permissionText = permissionText;
    this.permissionTitle = permissionTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OndcLocationPermissionLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing child view.
    int id;
    // Each failed lookup leaves id set to that view's ID and jumps to the throw below, so checks
    // stop at the first gap; e.g. if permission_button is absent, permission_text and
    // permission_title are never looked up.
    missingId: {
      id = R.id.location_permission_illustration;
      AppCompatImageView locationPermissionIllustration = ViewBindings.findChildViewById(rootView, id);
      if (locationPermissionIllustration == null) {
        break missingId;
      }

      id = R.id.permission_button;
      MaterialButton permissionButton = ViewBindings.findChildViewById(rootView, id);
      if (permissionButton == null) {
        break missingId;
      }

      id = R.id.permission_text;
      TextView permissionText = ViewBindings.findChildViewById(rootView, id);
      if (permissionText == null) {
        break missingId;
      }

      id = R.id.permission_title;
      TextView permissionTitle = ViewBindings.findChildViewById(rootView, id);
      if (permissionTitle == null) {
        break missingId;
      }

      // The cast requires the view passed to bind to be a ConstraintLayout itself; any other view
      // type fails here with ClassCastException even when all four children exist.
      return new OndcLocationPermissionLayoutBinding((ConstraintLayout) rootView,
          locationPermissionIllustration, permissionButton, permissionText, permissionTitle);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the message shows
    // a readable name instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
