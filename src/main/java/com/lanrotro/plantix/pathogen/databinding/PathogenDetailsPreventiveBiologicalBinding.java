/*
 * Binds the preventive-biological layout, a ConstraintLayout root with one title text view, and
 * exposes both as final fields. inflate builds the view tree and defers to bind, which is also the
 * entry point for a view inflated elsewhere. A missing title aborts binding with an exception that
 * names that id.
 */
package com.lanrotro.plantix.pathogen.databinding;

import com.lanrotro.plantix.pathogen.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PathogenDetailsPreventiveBiologicalBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView title;

  public PathogenDetailsPreventiveBiologicalBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PathogenDetailsPreventiveBiologicalBinding inflate(
      @NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pathogen_details_preventive_biological, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PathogenDetailsPreventiveBiologicalBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup so that after the break it still names the view that was not
      // found; in this class that can only be R.id.title.
      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root handed to bind is not a ConstraintLayout.
      return new PathogenDetailsPreventiveBiologicalBinding((ConstraintLayout) rootView, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
