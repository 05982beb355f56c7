/*
 * Binds the pest_scouting_bollworm_signs_of_infestation_item layout. It holds a MaterialButton,
 * two text views, a TtsMediaButton and two paragraph blocks wrapped in
 * FieldScoutingParagraphBlockBinding. inflate creates the tree and passes its root to bind. bind
 * looks up six ids in a fixed order and returns only when all are present, otherwise throwing with
 * the first missing id.
 */
package com.lanrotro.plantix.field_monitoring.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.lanrotro.plantix.field_monitoring.R;
import com.lanrotro.plantix.tts_media_player.ui.TtsMediaButton;

public final class PestScoutingBollwormSignsOfInfestationItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton diagnosisButton;

  @NonNull
  public final FieldScoutingParagraphBlockBinding holesParagraphBlock;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView title;

  @NonNull
  public final TtsMediaButton ttsMediaButton;

  /**
   * Like holesParagraphBlock, a nested binding; it is bound last in bind, after every other view
   * has been found.
   */
  @NonNull
  public final FieldScoutingParagraphBlockBinding twistedRosetteParagraphBlock;

  public PestScoutingBollwormSignsOfInfestationItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton diagnosisButton,
      @NonNull FieldScoutingParagraphBlockBinding holesParagraphBlock, @NonNull TextView text,
      @NonNull TextView title, @NonNull TtsMediaButton ttsMediaButton,
      @NonNull FieldScoutingParagraphBlockBinding twistedRosetteParagraphBlock) {
    this.rootView = rootView;
    this.diagnosisButton = diagnosisButton;
    this.holesParagraphBlock = holesParagraphBlock;
    this.text = text;
    this.title = title;
    this.ttsMediaButton = ttsMediaButton;
    this.twistedRosetteParagraphBlock = twistedRosetteParagraphBlock;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PestScoutingBollwormSignsOfInfestationItemBinding inflate(
      @NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind gets this layout's root. With attachToParent true, parent
    // must be non-null or addView throws.
    View root = inflater.inflate(R.layout.pest_scouting_bollworm_signs_of_infestation_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PestScoutingBollwormSignsOfInfestationItemBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.diagnosis_button;
      MaterialButton diagnosisButton = ViewBindings.findChildViewById(rootView, id);
      if (diagnosisButton == null) {
        break missingId;
      }

      id = R.id.holes_paragraph_block;
      View holesParagraphBlock = ViewBindings.findChildViewById(rootView, id);
      if (holesParagraphBlock == null) {
        break missingId;
      }
      // Created right after its root is found, so this bind call runs before text, title and the
      // remaining ids are checked.
      FieldScoutingParagraphBlockBinding binding_holesParagraphBlock = FieldScoutingParagraphBlockBinding.bind(holesParagraphBlock);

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

      id = R.id.tts_media_button;
      TtsMediaButton ttsMediaButton = ViewBindings.findChildViewById(rootView, id);
      if (ttsMediaButton == null) {
        break missingId;
      }

      // The last id checked: a missing twisted_rosette_paragraph_block is reported only when all
      // five earlier views exist.
      id = R.id.twisted_rosette_paragraph_block;
      View twistedRosetteParagraphBlock = ViewBindings.findChildViewById(rootView, id);
      if (twistedRosetteParagraphBlock == null) {
        break missingId;
      }
      FieldScoutingParagraphBlockBinding binding_twistedRosetteParagraphBlock = FieldScoutingParagraphBlockBinding.bind(twistedRosetteParagraphBlock);

      // The cast throws ClassCastException if the root is not a ConstraintLayout, even after all
      // six views were found.
      return new PestScoutingBollwormSignsOfInfestationItemBinding((ConstraintLayout) rootView,
          diagnosisButton, binding_holesParagraphBlock, text, title, ttsMediaButton,
          binding_twistedRosetteParagraphBlock);
    }
    // Reached only by a break. For example, with diagnosis_button missing, id is still
    // diagnosis_button and nothing else is looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
