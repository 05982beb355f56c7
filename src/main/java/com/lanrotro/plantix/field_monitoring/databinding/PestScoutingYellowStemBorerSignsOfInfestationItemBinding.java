/*
 * Binds an item that combines a title, a text view, a TtsMediaButton, a MaterialButton under
 * diagnosis_button, and four paragraph blocks under the dead_heart, frass, tiny_holes and
 * whiteheads ids. inflate creates the layout and passes its root to bind. bind resolves the
 * children in the same order as the fields and binds each paragraph block through
 * FieldScoutingParagraphBlockBinding as soon as it is found. It builds the binding only when all
 * eight are present, and the first absent child ends binding with a NullPointerException naming
 * its id.
 */
package com.lanrotro.plantix.field_monitoring.databinding;

import com.lanrotro.plantix.field_monitoring.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.lanrotro.plantix.tts_media_player.ui.TtsMediaButton;

public final class PestScoutingYellowStemBorerSignsOfInfestationItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FieldScoutingParagraphBlockBinding deadHeartParagraphBlock;

  /**
   * diagnosisButton is held as the view itself, while the four paragraph blocks are held as nested
   * bindings.
   */
  @NonNull
  public final MaterialButton diagnosisButton;

  @NonNull
  public final FieldScoutingParagraphBlockBinding frassParagraphBlock;

  @NonNull
  public final TextView text;

  @NonNull
  public final FieldScoutingParagraphBlockBinding tinyHolesParagraphBlock;

  @NonNull
  public final TextView title;

  @NonNull
  public final TtsMediaButton ttsMediaButton;

  @NonNull
  public final FieldScoutingParagraphBlockBinding whiteheadsParagraphBlock;

  public PestScoutingYellowStemBorerSignsOfInfestationItemBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull FieldScoutingParagraphBlockBinding deadHeartParagraphBlock,
      @NonNull MaterialButton diagnosisButton,
      @NonNull FieldScoutingParagraphBlockBinding frassParagraphBlock, @NonNull TextView text,
      @NonNull FieldScoutingParagraphBlockBinding tinyHolesParagraphBlock,
      @NonNull TextView title, @NonNull TtsMediaButton ttsMediaButton,
      @NonNull FieldScoutingParagraphBlockBinding whiteheadsParagraphBlock) {
    this.rootView = rootView;
    this.deadHeartParagraphBlock = deadHeartParagraphBlock;
    this.diagnosisButton = diagnosisButton;
    this.frassParagraphBlock = frassParagraphBlock;
    this.text = text;
    this.tinyHolesParagraphBlock = tinyHolesParagraphBlock;
    this.title = title;
    this.ttsMediaButton = ttsMediaButton;
    this.whiteheadsParagraphBlock = whiteheadsParagraphBlock;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PestScoutingYellowStemBorerSignsOfInfestationItemBinding inflate(
      @NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root layout params derived from parent without attaching
    // it, so bind always receives the inflated root. addView then attaches it on request and fails
    // on a null parent.
    View root = inflater.inflate(R.layout.pest_scouting_yellow_stem_borer_signs_of_infestation_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PestScoutingYellowStemBorerSignsOfInfestationItemBinding bind(
      @NonNull View rootView) {
    // A missing view breaks out with its id, which is named in the thrown exception.
    int id;
    missingId: {
      // The lookup order sets which id is reported. For example, with the frass and whiteheads
      // blocks both absent, dead_heart and diagnosis are resolved and then binding stops at
      // frass_paragraph_block.
      id = R.id.dead_heart_paragraph_block;
      View deadHeartParagraphBlock = ViewBindings.findChildViewById(rootView, id);
      if (deadHeartParagraphBlock == null) {
        break missingId;
      }
      FieldScoutingParagraphBlockBinding binding_deadHeartParagraphBlock = FieldScoutingParagraphBlockBinding.bind(deadHeartParagraphBlock);

      id = R.id.diagnosis_button;
      // A view with this id but of a different type fails the assignment with ClassCastException
      // rather than the missing-view exception.
      MaterialButton diagnosisButton = ViewBindings.findChildViewById(rootView, id);
      if (diagnosisButton == null) {
        break missingId;
      }

      id = R.id.frass_paragraph_block;
      View frassParagraphBlock = ViewBindings.findChildViewById(rootView, id);
      if (frassParagraphBlock == null) {
        break missingId;
      }
      FieldScoutingParagraphBlockBinding binding_frassParagraphBlock = FieldScoutingParagraphBlockBinding.bind(frassParagraphBlock);

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.tiny_holes_paragraph_block;
      View tinyHolesParagraphBlock = ViewBindings.findChildViewById(rootView, id);
      if (tinyHolesParagraphBlock == null) {
        break missingId;
      }
      FieldScoutingParagraphBlockBinding binding_tinyHolesParagraphBlock = FieldScoutingParagraphBlockBinding.bind(tinyHolesParagraphBlock);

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

      // This block is looked up last, so every other child, including the nested block bindings
      // built above, is resolved before this one can fail.
      id = R.id.whiteheads_paragraph_block;
      View whiteheadsParagraphBlock = ViewBindings.findChildViewById(rootView, id);
      if (whiteheadsParagraphBlock == null) {
        break missingId;
      }
      FieldScoutingParagraphBlockBinding binding_whiteheadsParagraphBlock = FieldScoutingParagraphBlockBinding.bind(whiteheadsParagraphBlock);

      // Only a complete lookup reaches this point, and rootView must be a ConstraintLayout or the
      // cast throws.
      return new PestScoutingYellowStemBorerSignsOfInfestationItemBinding(
          (ConstraintLayout) rootView, binding_deadHeartParagraphBlock, diagnosisButton,
          binding_frassParagraphBlock, text, binding_tinyHolesParagraphBlock, title,
          ttsMediaButton, binding_whiteheadsParagraphBlock);
    }
    // A root that is not a ViewGroup makes findChildViewById return null for the first id, so such
    // a root is reported as missing dead_heart_paragraph_block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
