/*
 * Binds an item made of a title, a text view, a TtsMediaButton and two paragraph blocks found
 * under open_stem_paragraph_block and start_early_paragraph_block. inflate builds the layout and
 * forwards its root to bind. bind resolves each child by id and wraps the two blocks in
 * FieldScoutingParagraphBlockBinding. It stops with a NullPointerException at the first absent id.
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

import com.lanrotro.plantix.tts_media_player.ui.TtsMediaButton;

public final class PestScoutingYellowStemBorerHowToScoutItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * These are nested bindings, not views, and each wraps the view found under its own id in bind.
   */
  @NonNull
  public final FieldScoutingParagraphBlockBinding openStemParagraphBlock;

  @NonNull
  public final FieldScoutingParagraphBlockBinding startEarlyParagraphBlock;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView title;

  @NonNull
  public final TtsMediaButton ttsMediaButton;

  public PestScoutingYellowStemBorerHowToScoutItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull FieldScoutingParagraphBlockBinding openStemParagraphBlock,
      @NonNull FieldScoutingParagraphBlockBinding startEarlyParagraphBlock, @NonNull TextView text,
      @NonNull TextView title, @NonNull TtsMediaButton ttsMediaButton) {
    this.rootView = rootView;
    this.openStemParagraphBlock = openStemParagraphBlock;
    this.startEarlyParagraphBlock = startEarlyParagraphBlock;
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
  public static PestScoutingYellowStemBorerHowToScoutItemBinding inflate(
      @NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so that bind gets the layout root and not parent. With
    // attachToParent true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.pest_scouting_yellow_stem_borer_how_to_scout_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PestScoutingYellowStemBorerHowToScoutItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is named in the thrown exception.
    int id;
    missingId: {
      // The two blocks are looked up before text, title and button. If start_early and title are
      // both absent, the message names start_early_paragraph_block.
      id = R.id.open_stem_paragraph_block;
      View openStemParagraphBlock = ViewBindings.findChildViewById(rootView, id);
      if (openStemParagraphBlock == null) {
        break missingId;
      }
      FieldScoutingParagraphBlockBinding binding_openStemParagraphBlock = FieldScoutingParagraphBlockBinding.bind(openStemParagraphBlock);

      id = R.id.start_early_paragraph_block;
      View startEarlyParagraphBlock = ViewBindings.findChildViewById(rootView, id);
      if (startEarlyParagraphBlock == null) {
        break missingId;
      }
      FieldScoutingParagraphBlockBinding binding_startEarlyParagraphBlock = FieldScoutingParagraphBlockBinding.bind(startEarlyParagraphBlock);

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

      // A child with this id that is not a TtsMediaButton fails the generic assignment with
      // ClassCastException, not with the missing-view message.
      id = R.id.tts_media_button;
      TtsMediaButton ttsMediaButton = ViewBindings.findChildViewById(rootView, id);
      if (ttsMediaButton == null) {
        break missingId;
      }

      // This point is reached only when all five ids resolved. The root must itself be a
      // ConstraintLayout for this cast to pass.
      return new PestScoutingYellowStemBorerHowToScoutItemBinding((ConstraintLayout) rootView,
          binding_openStemParagraphBlock, binding_startEarlyParagraphBlock, text, title,
          ttsMediaButton);
    }
    // id still holds the lookup that broke out, and it is turned into its package:id/name form
    // here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
