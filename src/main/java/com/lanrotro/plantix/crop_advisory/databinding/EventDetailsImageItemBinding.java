/*
 * Wraps the event image layout, a ConstraintLayout holding one AppCompatImageView, as one object
 * with typed fields; inflate creates the layout and passes the root to bind, which also takes
 * roots inflated elsewhere.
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

public final class EventDetailsImageItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView eventDetailsImageImageView;

  public EventDetailsImageItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView eventDetailsImageImageView) {
    this.rootView = rootView;
    this.eventDetailsImageImageView = eventDetailsImageImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EventDetailsImageItemBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params without attaching; the root is added below only when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.event_details_image_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventDetailsImageItemBinding bind(@NonNull View rootView) {
    int id;
    // There is a single required child, so a missing image view throws right away with its
    // resource name; otherwise the root is cast to ConstraintLayout.
    id = R.id.event_details_image_imageView;
    AppCompatImageView eventDetailsImageImageView = ViewBindings.findChildViewById(rootView, id);
    if (eventDetailsImageImageView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new EventDetailsImageItemBinding((ConstraintLayout) rootView, eventDetailsImageImageView);
  }
}
