/*
 * Wraps the fertilizer calculator section layout, a ConstraintLayout with a header label and a
 * CropAdvisoryActionButton, as one object with typed fields. inflate builds the layout and passes
 * its root to bind. bind also accepts a root inflated elsewhere, resolving both children by id and
 * throwing if either is missing.
 */
package com.lanrotro.plantix.crop_advisory.databinding;

import com.lanrotro.plantix.crop_advisory.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanrotro.plantix.crop_advisory.ui.CropAdvisoryActionButton;

public final class EventDetailsFertilizerCalcBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CropAdvisoryActionButton eventDetailsFertilizerCalcButton;

  @NonNull
  public final TextView eventDetailsFertilizerCalcHeader;

  public EventDetailsFertilizerCalcBinding(@NonNull ConstraintLayout rootView,
      @NonNull CropAdvisoryActionButton eventDetailsFertilizerCalcButton,
      @NonNull TextView eventDetailsFertilizerCalcHeader) {
    this.rootView = rootView;
    this.eventDetailsFertilizerCalcButton = eventDetailsFertilizerCalcButton;
    this.eventDetailsFertilizerCalcHeader = eventDetailsFertilizerCalcHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EventDetailsFertilizerCalcBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attach stays false during inflation so the parent supplies layout params only; the addView
    // below attaches once if requested and needs a non-null parent.
    View root = inflater.inflate(R.layout.event_details_fertilizer_calc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventDetailsFertilizerCalcBinding bind(@NonNull View rootView) {
    int id;
    // The button is looked up first, so if both children are absent the exception names
    // event_details_fertilizer_calc_button; break leaves id on the failing view.
    missingId: {
      id = R.id.event_details_fertilizer_calc_button;
      CropAdvisoryActionButton eventDetailsFertilizerCalcButton = ViewBindings.findChildViewById(rootView, id);
      if (eventDetailsFertilizerCalcButton == null) {
        break missingId;
      }

      id = R.id.event_details_fertilizer_calc_header;
      TextView eventDetailsFertilizerCalcHeader = ViewBindings.findChildViewById(rootView, id);
      if (eventDetailsFertilizerCalcHeader == null) {
        break missingId;
      }

      // Only reached with both views found; a root that is not a ConstraintLayout fails this cast.
      return new EventDetailsFertilizerCalcBinding((ConstraintLayout) rootView,
          eventDetailsFertilizerCalcButton, eventDetailsFertilizerCalcHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
