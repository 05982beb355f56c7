/*
 * Binds the pathogen_healthy_symptoms layout, a ConstraintLayout root with a symptoms title, a
 * body text view and a TtsMediaButton. inflate creates the layout and forwards its root to bind.
 * bind resolves symptoms_title, text and tts_media_button in that order. It either returns a
 * binding with all three set or throws a NullPointerException naming the first missing id.
 */
package com.lanrotro.plantix.pathogen_ui.databinding;

import com.lanrotro.plantix.pathogen_ui.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanrotro.plantix.tts_media_player.ui.TtsMediaButton;

public final class PathogenHealthySymptomsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView symptomsTitle;

  @NonNull
  public final TextView text;

  @NonNull
  public final TtsMediaButton ttsMediaButton;

  public PathogenHealthySymptomsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView symptomsTitle, @NonNull TextView text,
      @NonNull TtsMediaButton ttsMediaButton) {
    this.rootView = rootView;
    this.symptomsTitle = symptomsTitle;
    this.text = text;
    this.ttsMediaButton = ttsMediaButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PathogenHealthySymptomsBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only to compute the root's layout params here. The root joins
    // parent through addView when attachToParent is true, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.pathogen_healthy_symptoms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PathogenHealthySymptomsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.symptoms_title;
      TextView symptomsTitle = ViewBindings.findChildViewById(rootView, id);
      if (symptomsTitle == null) {
        break missingId;
      }

      // text is looked up after symptoms_title, so when both are missing the message names
      // symptoms_title.
      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.tts_media_button;
      TtsMediaButton ttsMediaButton = ViewBindings.findChildViewById(rootView, id);
      if (ttsMediaButton == null) {
        break missingId;
      }

      return new PathogenHealthySymptomsBinding((ConstraintLayout) rootView, symptomsTitle, text,
          ttsMediaButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
