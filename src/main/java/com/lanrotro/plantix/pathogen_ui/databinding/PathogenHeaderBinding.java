/*
 * Binds an existing view whose ConstraintLayout root holds two TextViews, pathogen_class and
 * pathogen_name. There is no inflate method, so the caller supplies the inflated view. bind looks
 * up the class label first and the name second. It returns a binding only when both exist and
 * otherwise throws with the id of the first missing one.
 */
package com.lanrotro.plantix.pathogen_ui.databinding;

import com.lanrotro.plantix.pathogen_ui.R;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PathogenHeaderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView pathogenClass;

  @NonNull
  public final TextView pathogenName;

  public PathogenHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView pathogenClass, @NonNull TextView pathogenName) {
    this.rootView = rootView;
    this.pathogenClass = pathogenClass;
    this.pathogenName = pathogenName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PathogenHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.pathogen_class;
      TextView pathogenClass = ViewBindings.findChildViewById(rootView, id);
      if (pathogenClass == null) {
        break missingId;
      }

      id = R.id.pathogen_name;
      TextView pathogenName = ViewBindings.findChildViewById(rootView, id);
      if (pathogenName == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout, and this cast is the first point that is
      // checked, after both children are found.
      return new PathogenHeaderBinding((ConstraintLayout) rootView, pathogenClass, pathogenName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
