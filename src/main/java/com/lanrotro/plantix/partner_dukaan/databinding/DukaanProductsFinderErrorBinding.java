/*
 * Binds an existing view tree for a products finder error state: a ConstraintLayout root with a
 * button, an image, a message and a title. There is no inflate, so the caller must already hold
 * the root view. bind looks up the four IDs in order and throws naming the first one missing.
 */
package com.lanrotro.plantix.partner_dukaan.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.lanrotro.plantix.partner_dukaan.R;

public final class DukaanProductsFinderErrorBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Fields are public and final, so the binding never replaces a view after construction.
   */
  @NonNull
  public final MaterialButton button;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView title;

  public DukaanProductsFinderErrorBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton button, @NonNull AppCompatImageView image, @NonNull TextView message,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.button = button;
    this.image = image;
    this.message = message;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DukaanProductsFinderErrorBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress, so a break leaves the failing ID for the message below.
    // For example, if image is missing, button has already been found and the error names image.
    missingId: {
      id = R.id.button;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast fails with a ClassCastException when the bound root is not a ConstraintLayout.
      return new DukaanProductsFinderErrorBinding((ConstraintLayout) rootView, button, image,
          message, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
