/*
 * Wraps the empty-state view of the diagnosis gallery: a ConstraintLayout root holding an image, a
 * title and a body text. It offers only bind, which ActivityDiagnosisGalleryBinding.bind calls on
 * the view it finds under empty_screen. The lookups run image, text, title, and the first one not
 * found ends the search with a NullPointerException that names its ID.
 */
package com.lanrotro.plantix.diagnosis_gallery.databinding;

import com.lanrotro.plantix.diagnosis_gallery.R;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DiagnosisGalleryEmptyViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView title;

  public DiagnosisGalleryEmptyViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView image, @NonNull TextView text, @NonNull TextView title) {
    this.rootView = rootView;
    this.image = image;
    this.text = text;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiagnosisGalleryEmptyViewBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID being searched, so after a break it names the missing view. If both
    // text and title are absent, only text is reported.
    missingId: {
      id = R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Throws ClassCastException when the given root is not a ConstraintLayout.
      return new DiagnosisGalleryEmptyViewBinding((ConstraintLayout) rootView, image, text,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
