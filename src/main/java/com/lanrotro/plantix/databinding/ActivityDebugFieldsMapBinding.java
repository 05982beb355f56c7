/*
 * Holds the views of the activity_debug_fields_map layout in typed final fields, so callers do not
 * have to look them up by id. Either inflate overload inflates the layout and hands its root to
 * bind. bind looks up the five child views by id in a fixed order, then either builds the binding
 * or throws with the name of the first id it could not find. getRoot exposes the ConstraintLayout
 * root that the other fields sit under.
 */
package com.lanrotro.plantix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.lanrotro.plantix.R;

public final class ActivityDebugFieldsMapBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView bottomInfoText;

  @NonNull
  public final FragmentContainerView mapView;

  @NonNull
  public final CircularProgressIndicator progress;

  @NonNull
  public final TextView topDistanceText;

  @NonNull
  public final TextView zoomText;

  /**
   * Stores the given views as they are, without checking them; bind checks that each view exists
   * before it calls this.
   */
  public ActivityDebugFieldsMapBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bottomInfoText, @NonNull FragmentContainerView mapView,
      @NonNull CircularProgressIndicator progress, @NonNull TextView topDistanceText,
      @NonNull TextView zoomText) {
    this.rootView = rootView;
    this.bottomInfoText = bottomInfoText;
    this.mapView = mapView;
    this.progress = progress;
    this.topDistanceText = topDistanceText;
    this.zoomText = zoomText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDebugFieldsMapBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root gets no layout params from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDebugFieldsMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false, so the parent only supplies layout params and the returned
    // view is the layout's own root; attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_debug_fields_map, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDebugFieldsMapBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id so it can be reported.
    int id;
    missingId: {
      id = R.id.bottom_info_text;
      TextView bottomInfoText = ViewBindings.findChildViewById(rootView, id);
      if (bottomInfoText == null) {
        break missingId;
      }

      id = R.id.map_view;
      FragmentContainerView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.progress;
      CircularProgressIndicator progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.top_distance_text;
      TextView topDistanceText = ViewBindings.findChildViewById(rootView, id);
      if (topDistanceText == null) {
        break missingId;
      }

      id = R.id.zoom_text;
      TextView zoomText = ViewBindings.findChildViewById(rootView, id);
      if (zoomText == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ActivityDebugFieldsMapBinding((ConstraintLayout) rootView, bottomInfoText, mapView,
          progress, topDistanceText, zoomText);
    }
    // Reached only through a break, so id holds the first lookup that failed; if both progress and
    // zoom_text are absent, only progress is reported, under a name like package:id/progress.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
