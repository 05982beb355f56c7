/*
 * Binds the pathogen_chemical layout: a ConstraintLayout root with body text, a title, a
 * TtsMediaButton and an InfoBox. inflate loads the layout and hands the root to bind. bind
 * resolves the four children by id in the order text, title, button, box, and stops at the first
 * miss. It turns that miss into a NullPointerException carrying the resource name, so a returned
 * binding has all four fields set.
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
import com.lanrotro.plantix.ui.view.InfoBox;

public final class PathogenChemicalBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView chemicalItemText;

  @NonNull
  public final AppCompatTextView chemicalItemTitle;

  @NonNull
  public final TtsMediaButton ttsMediaButton;

  @NonNull
  public final InfoBox warnBox;

  public PathogenChemicalBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView chemicalItemText, @NonNull AppCompatTextView chemicalItemTitle,
      @NonNull TtsMediaButton ttsMediaButton, @NonNull InfoBox warnBox) {
    this.rootView = rootView;
    this.chemicalItemText = chemicalItemText;
    this.chemicalItemTitle = chemicalItemTitle;
    this.ttsMediaButton = ttsMediaButton;
    this.warnBox = warnBox;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PathogenChemicalBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent so it gets matching layout params, but it is not
    // attached yet. It is added only when attachToParent is true, and that case needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.pathogen_chemical, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PathogenChemicalBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.chemical_item_text;
      TextView chemicalItemText = ViewBindings.findChildViewById(rootView, id);
      if (chemicalItemText == null) {
        break missingId;
      }

      id = R.id.chemical_item_title;
      AppCompatTextView chemicalItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (chemicalItemTitle == null) {
        break missingId;
      }

      id = R.id.tts_media_button;
      TtsMediaButton ttsMediaButton = ViewBindings.findChildViewById(rootView, id);
      if (ttsMediaButton == null) {
        break missingId;
      }

      // warn_box is checked last, so a layout missing both the title and the box reports only the
      // title.
      id = R.id.warn_box;
      InfoBox warnBox = ViewBindings.findChildViewById(rootView, id);
      if (warnBox == null) {
        break missingId;
      }

      return new PathogenChemicalBinding((ConstraintLayout) rootView, chemicalItemText,
          chemicalItemTitle, ttsMediaButton, warnBox);
    }
    // getResourceName turns the numeric id into a readable resource name for the message. This
    // line runs only after a break, never after the return above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
