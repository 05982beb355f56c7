/*
 * Wraps an already inflated pest scouting list item so that its chevron, crop label, pathogen
 * image and pathogen name are held as typed, non-null fields. The only way to build one is bind,
 * which looks up the four children by id in a fixed order. It either returns a binding or throws
 * naming the first id it could not find. There is no inflate method, so the caller inflates the
 * layout, and getRoot returns the same view passed to bind.
 */
package com.lanrotro.plantix.pathogen_trends.databinding;

import com.lanrotro.plantix.pathogen_trends.R;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PestScoutingPathogenItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView chevron;

  @NonNull
  public final TextView pathogenCrop;

  @NonNull
  public final AppCompatImageView pathogenImage;

  @NonNull
  public final TextView pathogenName;

  public PestScoutingPathogenItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView chevron, @NonNull TextView pathogenCrop,
      @NonNull AppCompatImageView pathogenImage, @NonNull TextView pathogenName) {
    this.rootView = rootView;
    this.chevron = chevron;
    this.pathogenCrop = pathogenCrop;
    this.pathogenImage = pathogenImage;
    this.pathogenName = pathogenName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PestScoutingPathogenItemBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it still names the view that was
    // missing.
    int id;
    missingId: {
      id = R.id.chevron;
      AppCompatImageView chevron = ViewBindings.findChildViewById(rootView, id);
      if (chevron == null) {
        break missingId;
      }

      id = R.id.pathogen_crop;
      TextView pathogenCrop = ViewBindings.findChildViewById(rootView, id);
      if (pathogenCrop == null) {
        break missingId;
      }

      id = R.id.pathogen_image;
      AppCompatImageView pathogenImage = ViewBindings.findChildViewById(rootView, id);
      if (pathogenImage == null) {
        break missingId;
      }

      id = R.id.pathogen_name;
      TextView pathogenName = ViewBindings.findChildViewById(rootView, id);
      if (pathogenName == null) {
        break missingId;
      }

      // The cast runs only after every child is found, so a root that is not a ConstraintLayout
      // fails with a ClassCastException only when all four ids are present.
      return new PestScoutingPathogenItemBinding((ConstraintLayout) rootView, chevron, pathogenCrop,
          pathogenImage, pathogenName);
    }
    // Example: chevron is found but pathogen_crop is not, so the break leaves id at
    // R.id.pathogen_crop and the message names that resource; pathogen_image and pathogen_name are
    // never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
