/*
 * Wraps the preventive images layout, a ConstraintLayout with an AppCompatImageView and an
 * ImagePagerView, as one object with typed fields. inflate creates the layout and passes the root
 * to bind. bind also takes a root inflated elsewhere, finds both children by id and returns a
 * binding only when both exist.
 */
package com.lanrotro.plantix.crop_advisory.databinding;

import com.lanrotro.plantix.crop_advisory.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanrotro.plantix.image_ui.ImagePagerView;

public final class EventDetailsPreventiveImagesItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView eventDetailsPreventiveImagesItemCrop;

  @NonNull
  public final ImagePagerView eventDetailsPreventiveImagesItemImagePager;

  public EventDetailsPreventiveImagesItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView eventDetailsPreventiveImagesItemCrop,
      @NonNull ImagePagerView eventDetailsPreventiveImagesItemImagePager) {
    this.rootView = rootView;
    this.eventDetailsPreventiveImagesItemCrop = eventDetailsPreventiveImagesItemCrop;
    this.eventDetailsPreventiveImagesItemImagePager = eventDetailsPreventiveImagesItemImagePager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EventDetailsPreventiveImagesItemBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params while attach is false; addView below attaches once on
    // request and needs a non-null parent.
    View root = inflater.inflate(R.layout.event_details_preventive_images_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventDetailsPreventiveImagesItemBinding bind(@NonNull View rootView) {
    int id;
    // The image view is checked before the pager, so with both absent the exception names
    // event_details_preventive_images_item_crop; break keeps id on the failing view.
    missingId: {
      id = R.id.event_details_preventive_images_item_crop;
      AppCompatImageView eventDetailsPreventiveImagesItemCrop = ViewBindings.findChildViewById(rootView, id);
      if (eventDetailsPreventiveImagesItemCrop == null) {
        break missingId;
      }

      id = R.id.event_details_preventive_images_item_imagePager;
      ImagePagerView eventDetailsPreventiveImagesItemImagePager = ViewBindings.findChildViewById(rootView, id);
      if (eventDetailsPreventiveImagesItemImagePager == null) {
        break missingId;
      }

      // Reached only with both views found; the cast throws if the root is not a ConstraintLayout.
      return new EventDetailsPreventiveImagesItemBinding((ConstraintLayout) rootView,
          eventDetailsPreventiveImagesItemCrop, eventDetailsPreventiveImagesItemImagePager);
    }
    // The numeric id becomes its resource name so the message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
