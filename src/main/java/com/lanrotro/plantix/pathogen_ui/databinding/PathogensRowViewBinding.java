/*
 * Wraps the pathogens row layout, whose only bound view is a PathogensRowView root. inflate builds
 * it unattached, adds it to parent only when attachToParent is true, and bind checks for null
 * before casting.
 */
package com.lanrotro.plantix.pathogen_ui.databinding;

import com.lanrotro.plantix.pathogen_ui.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lanrotro.plantix.pathogen_ui.PathogensRowView;
public final class PathogensRowViewBinding implements ViewBinding {
  @NonNull
  public final PathogensRowView rootView;

  public PathogensRowViewBinding(@NonNull PathogensRowView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public PathogensRowView getRoot() {
    return rootView;
  }

  @NonNull
  public static PathogensRowViewBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pathogens_row_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PathogensRowViewBinding bind(@NonNull View rootView) {
    // Reports a null root by name before the cast would run, since @NonNull is not checked at
    // runtime.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a PathogensRowView fails here with a ClassCastException.
    return new PathogensRowViewBinding((PathogensRowView) rootView);
  }
}
