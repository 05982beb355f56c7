/*
 * Binds the image-comparison view: a ConstraintLayout root holding a close button, an
 * IndefinitePagerIndicator, a ZoomableImagePager bound as pathogenImages and a PhotoView bound as
 * userImage. bind checks close_button, indicator, pathogen_images and user_image in that order and
 * throws, naming the first one not found. There is no inflate method, so the caller supplies an
 * already inflated view.
 */
package com.lanrotro.plantix.diagnosis.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.chrisbanes.photoview.PhotoView;
import com.rbrooks.indefinitepagerindicator.IndefinitePagerIndicator;
import com.lanrotro.plantix.diagnosis.R;
import com.lanrotro.plantix.image_ui.ZoomableImagePager;

public final class FragmentCompareImagesBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView closeButton;

  @NonNull
  public final IndefinitePagerIndicator indicator;

  @NonNull
  public final ZoomableImagePager pathogenImages;

  @NonNull
  public final PhotoView userImage;

  public FragmentCompareImagesBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView closeButton, @NonNull IndefinitePagerIndicator indicator,
      @NonNull ZoomableImagePager pathogenImages, @NonNull PhotoView userImage) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.indicator = indicator;
    this.pathogenImages = pathogenImages;
    this.userImage = userImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCompareImagesBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing child view.
    int id;
    // With close_button and indicator present but pathogen_images absent, the break leaves id at
    // R.id.pathogen_images and user_image is never looked up.
    missingId: {
      id = R.id.close_button;
      AppCompatImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.indicator;
      IndefinitePagerIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.pathogen_images;
      ZoomableImagePager pathogenImages = ViewBindings.findChildViewById(rootView, id);
      if (pathogenImages == null) {
        break missingId;
      }

      id = R.id.user_image;
      PhotoView userImage = ViewBindings.findChildViewById(rootView, id);
      if (userImage == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed. The cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new FragmentCompareImagesBinding((ConstraintLayout) rootView, closeButton, indicator,
          pathogenImages, userImage);
    }
    // getResourceName turns the id left by the break into its resource name, so the message
    // identifies which child the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
