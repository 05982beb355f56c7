/*
 * Binds the symptoms section: a PathogenSymptomsView root with a body text, a title and a
 * text-to-speech button. inflate creates R.layout.pathogen_symptoms unattached, optionally adds it
 * to parent, and hands it to bind. bind resolves the three children in order and returns a full
 * binding, or throws a NullPointerException that names the first missing ID.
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

import com.lanrotro.plantix.pathogen_ui.PathogenSymptomsView;
import com.lanrotro.plantix.tts_media_player.ui.TtsMediaButton;

public final class PathogenSymptomsBinding implements ViewBinding {
  @NonNull
  public final PathogenSymptomsView rootView;

  @NonNull
  public final TextView text;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final TtsMediaButton ttsMediaButton;

  public PathogenSymptomsBinding(@NonNull PathogenSymptomsView rootView, @NonNull TextView text,
      @NonNull AppCompatTextView title, @NonNull TtsMediaButton ttsMediaButton) {
    this.rootView = rootView;
    this.text = text;
    this.title = title;
    this.ttsMediaButton = ttsMediaButton;
  }

  @Override
  @NonNull
  public PathogenSymptomsView getRoot() {
    return rootView;
  }

  @NonNull
  public static PathogenSymptomsBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps root as the section view; attaching is done by addView
    // afterwards, which fails on a null parent.
    View root = inflater.inflate(R.layout.pathogen_symptoms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PathogenSymptomsBinding bind(@NonNull View rootView) {
    // Breaks out at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      // text is checked first, so if text and tts_media_button are both absent the message names
      // text.
      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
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

      // Only after all three children are found is the root cast to PathogenSymptomsView; another
      // root type gives a ClassCastException.
      return new PathogenSymptomsBinding((PathogenSymptomsView) rootView, text, title,
          ttsMediaButton);
    }
    // id holds the ID of the lookup that failed; getResourceName turns it into a readable name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
