/*
 * Binds the diagnosis card layout: inflate creates it and bind fetches its one button, so callers
 * get the card root and the button as typed fields.
 */
package com.lanrotro.plantix.library.databinding;

import com.lanrotro.plantix.library.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public final class LibraryDiagnosisItemBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final MaterialButton button;

  public LibraryDiagnosisItemBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialButton button) {
    this.rootView = rootView;
    this.button = button;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LibraryDiagnosisItemBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added by hand, so bind receives the card itself; parent must not be
    // null when attachToParent is true.
    View root = inflater.inflate(R.layout.library_diagnosis_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LibraryDiagnosisItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.button;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      // Without the button, bind jumps to the throw, which names the missing id.
      if (button == null) {
        break missingId;
      }

      // The root has to be a MaterialCardView, or this cast throws.
      return new LibraryDiagnosisItemBinding((MaterialCardView) rootView, button);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
