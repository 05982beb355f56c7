/*
 * Binds the views of one language selection row so callers can read them from fields instead of
 * calling findViewById. inflate builds the row layout and passes its root to bind. bind looks up
 * the language name text, the preview text and the radio button by ID, then wraps them with the
 * root ConstraintLayout. Lookups run in a fixed order, and the first view not found ends the
 * search with a NullPointerException that names that ID's resource.
 */
package com.lanrotro.plantix.languages_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.radiobutton.MaterialRadioButton;
import com.lanrotro.plantix.languages_ui.R;

public final class LanguageSelectionItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView languageName;

  @NonNull
  public final TextView previewText;

  @NonNull
  public final MaterialRadioButton radioButton;

  public LanguageSelectionItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView languageName, @NonNull TextView previewText,
      @NonNull MaterialRadioButton radioButton) {
    this.rootView = rootView;
    this.languageName = languageName;
    this.previewText = previewText;
    this.radioButton = radioButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LanguageSelectionItemBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and adds the view by hand, so bind receives the row root rather
    // than the parent. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.language_selection_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LanguageSelectionItemBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after a break it still holds the ID of the view that was not
    // found.
    int id;
    missingId: {
      id = R.id.language_name;
      TextView languageName = ViewBindings.findChildViewById(rootView, id);
      if (languageName == null) {
        break missingId;
      }

      id = R.id.preview_text;
      TextView previewText = ViewBindings.findChildViewById(rootView, id);
      if (previewText == null) {
        break missingId;
      }

      id = R.id.radio_button;
      MaterialRadioButton radioButton = ViewBindings.findChildViewById(rootView, id);
      if (radioButton == null) {
        break missingId;
      }

      // The cast requires the row layout's top-level view to be a ConstraintLayout.
      return new LanguageSelectionItemBinding((ConstraintLayout) rootView, languageName,
          previewText, radioButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
