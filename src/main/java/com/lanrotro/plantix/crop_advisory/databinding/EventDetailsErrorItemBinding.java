/*
 * Wraps the event error layout, a ConstraintLayout holding one ErrorContainer, as one object with
 * typed fields; inflate creates the layout and passes its root to bind, which can also take a root
 * inflated elsewhere.
 */
package com.lanrotro.plantix.crop_advisory.databinding;

import com.lanrotro.plantix.crop_advisory.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanrotro.plantix.error_ui.ErrorContainer;

public final class EventDetailsErrorItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ErrorContainer errorContainer;

  public EventDetailsErrorItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ErrorContainer errorContainer) {
    this.rootView = rootView;
    this.errorContainer = errorContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EventDetailsErrorItemBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the root is added to it below when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.event_details_error_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventDetailsErrorItemBinding bind(@NonNull View rootView) {
    int id;
    // With one required child there is no labelled block: a missing error_container throws
    // directly, naming it by its resource name.
    id = R.id.error_container;
    ErrorContainer errorContainer = ViewBindings.findChildViewById(rootView, id);
    if (errorContainer == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new EventDetailsErrorItemBinding((ConstraintLayout) rootView, errorContainer);
  }
}
