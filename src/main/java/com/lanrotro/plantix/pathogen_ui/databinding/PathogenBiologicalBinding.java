/*
 * Binds the pathogen_biological layout, a ConstraintLayout root holding a body TextView, an
 * AppCompatTextView title and a TtsMediaButton. inflate creates the view tree and then delegates
 * to bind. bind finds the three children by id in the order text, title, button, and throws a
 * NullPointerException naming the first one missing. A returned binding therefore never has a null
 * field, whether the caller inflated a fresh view or bound one it already had.
 */
package com.lanrotro.plantix.pathogen_ui.databinding;

import com.lanrotro.plantix.pathogen_ui.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanrotro.plantix.tts_media_player.ui.TtsMediaButton;

public final class PathogenBiologicalBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView text;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final TtsMediaButton ttsMediaButton;

  public PathogenBiologicalBinding(@NonNull ConstraintLayout rootView, @NonNull TextView text,
      @NonNull AppCompatTextView title, @NonNull TtsMediaButton ttsMediaButton) {
    this.rootView = rootView;
    this.text = text;
    this.title = title;
    this.ttsMediaButton = ttsMediaButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PathogenBiologicalBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's layout params from
    // parent without adding it, and attaching is then done explicitly below. As a result, a null
    // parent is only acceptable when attachToParent is false.
    View root = inflater.inflate(R.layout.pathogen_biological, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PathogenBiologicalBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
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

      return new PathogenBiologicalBinding((ConstraintLayout) rootView, text, title, ttsMediaButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
