/*
 * Wraps the diagnosis_gallery_loading_item layout, whose only exposed view is its ConstraintLayout
 * root. inflate builds the layout, and bind only checks and casts that root because it looks up no
 * child views.
 */
package com.lanrotro.plantix.diagnosis_gallery.databinding;

import com.lanrotro.plantix.diagnosis_gallery.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class DiagnosisGalleryLoadingItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public DiagnosisGalleryLoadingItemBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiagnosisGalleryLoadingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching happens below when requested. Requesting
    // it with a null parent throws at addView.
    View root = inflater.inflate(R.layout.diagnosis_gallery_loading_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiagnosisGalleryLoadingItemBinding bind(@NonNull View rootView) {
    // Throws a NullPointerException with the message rootView for a null argument, before the
    // cast. A root that is not a ConstraintLayout fails with ClassCastException on the cast
    // instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new DiagnosisGalleryLoadingItemBinding((ConstraintLayout) rootView);
  }
}
