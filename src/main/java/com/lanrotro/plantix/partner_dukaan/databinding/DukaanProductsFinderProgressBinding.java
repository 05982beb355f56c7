/*
 * Binds a products finder progress view: a ConstraintLayout root holding a TextView and a
 * CircularProgressIndicator. There is no inflate, so bind is given a root that already exists. It
 * checks contact_nearby_agri_shops_text first, then progress, and throws naming the first missing
 * ID.
 */
package com.lanrotro.plantix.partner_dukaan.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.lanrotro.plantix.partner_dukaan.R;

public final class DukaanProductsFinderProgressBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView contactNearbyAgriShopsText;

  @NonNull
  public final CircularProgressIndicator progress;

  public DukaanProductsFinderProgressBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView contactNearbyAgriShopsText,
      @NonNull CircularProgressIndicator progress) {
    this.rootView = rootView;
    this.contactNearbyAgriShopsText = contactNearbyAgriShopsText;
    this.progress = progress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DukaanProductsFinderProgressBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks out with id still set; the two-view binding is built only after both
    // checks pass.
    missingId: {
      id = R.id.contact_nearby_agri_shops_text;
      TextView contactNearbyAgriShopsText = ViewBindings.findChildViewById(rootView, id);
      if (contactNearbyAgriShopsText == null) {
        break missingId;
      }

      id = R.id.progress;
      CircularProgressIndicator progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      return new DukaanProductsFinderProgressBinding((ConstraintLayout) rootView,
          contactNearbyAgriShopsText, progress);
    }
    // Reached only through a break, with id naming the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
