/*
 * Wraps the learn-more layout, a ConstraintLayout holding one MaterialButton, as one object with
 * typed fields; inflate creates the layout and hands the root to bind, which also accepts roots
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

import com.google.android.material.button.MaterialButton;
public final class EventDetailsLearnMoreBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton eventDetailsLearnMoreBtn;

  public EventDetailsLearnMoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton eventDetailsLearnMoreBtn) {
    this.rootView = rootView;
    this.eventDetailsLearnMoreBtn = eventDetailsLearnMoreBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EventDetailsLearnMoreBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while attaching is left to the step below, done once and
    // only on request, with a non-null parent required then.
    View root = inflater.inflate(R.layout.event_details_learn_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventDetailsLearnMoreBinding bind(@NonNull View rootView) {
    int id;
    // With one required child the lookup needs no labelled block: absence throws a
    // NullPointerException naming event_details_learn_more_btn.
    id = R.id.event_details_learn_more_btn;
    MaterialButton eventDetailsLearnMoreBtn = ViewBindings.findChildViewById(rootView, id);
    if (eventDetailsLearnMoreBtn == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast fails if the root is not a ConstraintLayout.
    return new EventDetailsLearnMoreBinding((ConstraintLayout) rootView, eventDetailsLearnMoreBtn);
  }
}
