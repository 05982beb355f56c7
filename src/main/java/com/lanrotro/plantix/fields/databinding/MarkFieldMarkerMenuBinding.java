/*
 * Binds a marker menu rooted at a ConstraintLayout that holds two buttons, one to remove points
 * and one to undo. bind() looks up remove_points and then undo and throws on the first absent one,
 * so the error names at most one view.
 */
package com.lanrotro.plantix.fields.databinding;

import com.lanrotro.plantix.fields.R;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
public final class MarkFieldMarkerMenuBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton removePoints;

  @NonNull
  public final MaterialButton undo;

  /**
   * Both buttons share the MaterialButton type, so passing them in swapped order would still
   * compile; the parameter order is removePoints, then undo.
   */
  public MarkFieldMarkerMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton removePoints, @NonNull MaterialButton undo) {
    this.rootView = rootView;
    this.removePoints = removePoints;
    this.undo = undo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarkFieldMarkerMenuBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.remove_points;
      MaterialButton removePoints = ViewBindings.findChildViewById(rootView, id);
      if (removePoints == null) {
        break missingId;
      }

      // Reached only when remove_points was found; if undo is missing, id stays set to R.id.undo
      // for the message below.
      id = R.id.undo;
      MaterialButton undo = ViewBindings.findChildViewById(rootView, id);
      if (undo == null) {
        break missingId;
      }

      return new MarkFieldMarkerMenuBinding((ConstraintLayout) rootView, removePoints, undo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
