/*
 * Binds a map menu rooted at a FrameLayout whose only required child is a my-location image
 * button. bind() returns the binding if that child is found and otherwise throws, naming the id.
 */
package com.lanrotro.plantix.fields.databinding;

import com.lanrotro.plantix.fields.R;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MarkFieldMapMenuBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView myLocationButton;

  public MarkFieldMapMenuBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView myLocationButton) {
    this.rootView = rootView;
    this.myLocationButton = myLocationButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarkFieldMapMenuBinding bind(@NonNull View rootView) {
    // Holds the id being looked up so the failure path can name it; with a single child, it is
    // only ever R.id.my_location_button.
    int id;
    missingId: {
      id = R.id.my_location_button;
      AppCompatImageView myLocationButton = ViewBindings.findChildViewById(rootView, id);
      if (myLocationButton == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after the lookup succeeds.
      return new MarkFieldMapMenuBinding((FrameLayout) rootView, myLocationButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
