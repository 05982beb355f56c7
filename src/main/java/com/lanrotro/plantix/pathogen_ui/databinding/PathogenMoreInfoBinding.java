/*
 * Binds the expandable more-info section, whose root is a PathogenMoreInfoView holding an
 * also-found-in label, a collapse button, a scientific-name label, a title and a text-to-speech
 * button. inflate builds R.layout.pathogen_more_info unattached, optionally adds it to parent, and
 * hands it to bind. bind resolves the five children in a fixed order and returns a complete
 * binding, or throws a NullPointerException naming the first child that is absent.
 */
package com.lanrotro.plantix.pathogen_ui.databinding;

import com.lanrotro.plantix.pathogen_ui.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.lanrotro.plantix.pathogen_ui.PathogenMoreInfoView;
import com.lanrotro.plantix.tts_media_player.ui.TtsMediaButton;

public final class PathogenMoreInfoBinding implements ViewBinding {
  @NonNull
  public final PathogenMoreInfoView rootView;

  @NonNull
  public final TextView alsoFoundIn;

  @NonNull
  public final MaterialButton collapseButton;

  @NonNull
  public final TextView scientificName;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final TtsMediaButton ttsMediaButton;

  public PathogenMoreInfoBinding(@NonNull PathogenMoreInfoView rootView,
      @NonNull TextView alsoFoundIn, @NonNull MaterialButton collapseButton,
      @NonNull TextView scientificName, @NonNull AppCompatTextView title,
      @NonNull TtsMediaButton ttsMediaButton) {
    this.rootView = rootView;
    this.alsoFoundIn = alsoFoundIn;
    this.collapseButton = collapseButton;
    this.scientificName = scientificName;
    this.title = title;
    this.ttsMediaButton = ttsMediaButton;
  }

  @Override
  @NonNull
  public PathogenMoreInfoView getRoot() {
    return rootView;
  }

  @NonNull
  public static PathogenMoreInfoBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The view is created with attachToParent false so root stays the PathogenMoreInfoView itself;
    // attaching happens afterwards through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.pathogen_more_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PathogenMoreInfoBinding bind(@NonNull View rootView) {
    // Breaks out at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      // The order of these lookups decides which ID the error reports: with both also_found_in and
      // title absent, the message names also_found_in.
      id = R.id.also_found_in;
      TextView alsoFoundIn = ViewBindings.findChildViewById(rootView, id);
      if (alsoFoundIn == null) {
        break missingId;
      }

      id = R.id.collapse_button;
      MaterialButton collapseButton = ViewBindings.findChildViewById(rootView, id);
      if (collapseButton == null) {
        break missingId;
      }

      id = R.id.scientific_name;
      TextView scientificName = ViewBindings.findChildViewById(rootView, id);
      if (scientificName == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tts_media_button;
      TtsMediaButton ttsMediaButton = ViewBindings.findChildViewById(rootView, id);
      if (ttsMediaButton == null) {
        break missingId;
      }

      // The root is cast to PathogenMoreInfoView only after all five children are found; a
      // different root type gives a ClassCastException here.
      return new PathogenMoreInfoBinding((PathogenMoreInfoView) rootView, alsoFoundIn,
          collapseButton, scientificName, title, ttsMediaButton);
    }
    // id still holds the value set just before the failed lookup, which getResourceName turns into
    // a readable resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
