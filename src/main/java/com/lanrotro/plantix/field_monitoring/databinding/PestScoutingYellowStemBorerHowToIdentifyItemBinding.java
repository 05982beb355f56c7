/*
 * Gives typed access to an item laid out as a title, a TtsMediaButton and four paragraph blocks
 * for adults, eggs, larvae and pupa. inflate creates the layout and passes its root to bind, which
 * finds each block under the root and wraps it in a FieldScoutingParagraphBlockBinding, then finds
 * the title and button. Binding stops at the first absent child and throws a NullPointerException
 * naming that id.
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

public final class PestScoutingYellowStemBorerHowToIdentifyItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The four block fields share one binding type. Which block is which depends only on the id used
   * to find its view in bind.
   */
  @NonNull
  public final FieldScoutingParagraphBlockBinding adultsParagraphBlock;

  @NonNull
  public final FieldScoutingParagraphBlockBinding eggsParagraphBlock;

  @NonNull
  public final FieldScoutingParagraphBlockBinding larvaeParagraphBlock;

  @NonNull
  public final FieldScoutingParagraphBlockBinding pupaParagraphBlock;

  @NonNull
  public final TextView title;

  @NonNull
  public final TtsMediaButton ttsMediaButton;

  public PestScoutingYellowStemBorerHowToIdentifyItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull FieldScoutingParagraphBlockBinding adultsParagraphBlock,
      @NonNull FieldScoutingParagraphBlockBinding eggsParagraphBlock,
      @NonNull FieldScoutingParagraphBlockBinding larvaeParagraphBlock,
      @NonNull FieldScoutingParagraphBlockBinding pupaParagraphBlock, @NonNull TextView title,
      @NonNull TtsMediaButton ttsMediaButton) {
    this.rootView = rootView;
    this.adultsParagraphBlock = adultsParagraphBlock;
    this.eggsParagraphBlock = eggsParagraphBlock;
    this.larvaeParagraphBlock = larvaeParagraphBlock;
    this.pupaParagraphBlock = pupaParagraphBlock;
    this.title = title;
    this.ttsMediaButton = ttsMediaButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PestScoutingYellowStemBorerHowToIdentifyItemBinding inflate(
      @NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root layout params from parent without adding it, so
    // bind receives the inflated root. Attaching is done separately, only on request, and then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.pest_scouting_yellow_stem_borer_how_to_identify_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PestScoutingYellowStemBorerHowToIdentifyItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is named in the thrown exception.
    int id;
    missingId: {
      // The order matters only for the message: adults, eggs, larvae, pupa, title, button. If eggs
      // and title are both absent, the exception names eggs_paragraph_block.
      id = R.id.adults_paragraph_block;
      View adultsParagraphBlock = ViewBindings.findChildViewById(rootView, id);
      if (adultsParagraphBlock == null) {
        break missingId;
      }
      FieldScoutingParagraphBlockBinding binding_adultsParagraphBlock = FieldScoutingParagraphBlockBinding.bind(adultsParagraphBlock);

      id = R.id.eggs_paragraph_block;
      View eggsParagraphBlock = ViewBindings.findChildViewById(rootView, id);
      if (eggsParagraphBlock == null) {
        break missingId;
      }
      FieldScoutingParagraphBlockBinding binding_eggsParagraphBlock = FieldScoutingParagraphBlockBinding.bind(eggsParagraphBlock);

      id = R.id.larvae_paragraph_block;
      View larvaeParagraphBlock = ViewBindings.findChildViewById(rootView, id);
      if (larvaeParagraphBlock == null) {
        break missingId;
      }
      FieldScoutingParagraphBlockBinding binding_larvaeParagraphBlock = FieldScoutingParagraphBlockBinding.bind(larvaeParagraphBlock);

      id = R.id.pupa_paragraph_block;
      View pupaParagraphBlock = ViewBindings.findChildViewById(rootView, id);
      if (pupaParagraphBlock == null) {
        break missingId;
      }
      FieldScoutingParagraphBlockBinding binding_pupaParagraphBlock = FieldScoutingParagraphBlockBinding.bind(pupaParagraphBlock);

      // The id is searched among the root's descendants, child by child, and the first match is
      // taken. The root itself is not checked.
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

      // The cast requires the passed root to be a ConstraintLayout. Otherwise a ClassCastException
      // is thrown even though every child was found.
      return new PestScoutingYellowStemBorerHowToIdentifyItemBinding((ConstraintLayout) rootView,
          binding_adultsParagraphBlock, binding_eggsParagraphBlock, binding_larvaeParagraphBlock,
          binding_pupaParagraphBlock, title, ttsMediaButton);
    }
    // getResourceName yields the full package:type/entry form, so the message ends in
    // id/pupa_paragraph_block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
