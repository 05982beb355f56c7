/*
 * Binds the pest_scouting_bollworm_how_to_identify_item layout. Plain views are held directly,
 * while six included blocks are each wrapped in a FieldScoutingParagraphBlockBinding built from
 * the view found under its id. inflate creates the tree and delegates to bind, and bind can also
 * wrap a tree created elsewhere. bind works through twelve ids in a fixed order and creates each
 * nested binding right after its root is found. It returns only when all twelve are present and
 * otherwise throws, naming the first missing id.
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

import com.google.android.material.card.MaterialCardView;
import com.lanrotro.plantix.field_monitoring.R;
import com.lanrotro.plantix.tts_media_player.ui.TtsMediaButton;

public final class PestScoutingBollwormHowToIdentifyItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FieldScoutingParagraphBlockBinding adultsHelicoverpa;

  @NonNull
  public final MaterialCardView adultsParagraphsCard;

  @NonNull
  public final FieldScoutingParagraphBlockBinding adultsPinkBollworm;

  @NonNull
  public final TextView adultsTitle;

  @NonNull
  public final FieldScoutingParagraphBlockBinding eggsParagraphBlock;

  @NonNull
  public final FieldScoutingParagraphBlockBinding larvaeHelicoverpa;

  @NonNull
  public final MaterialCardView larvaeParagraphsCard;

  @NonNull
  public final FieldScoutingParagraphBlockBinding larvaePinkBollworm;

  @NonNull
  public final TextView larvaeTitle;

  @NonNull
  public final FieldScoutingParagraphBlockBinding pupaParagraphBlock;

  @NonNull
  public final TextView title;

  @NonNull
  public final TtsMediaButton ttsMediaButton;

  /**
   * Takes the nested bindings already built, so a caller using this constructor directly must bind
   * the six blocks itself; nothing here checks for null.
   */
  public PestScoutingBollwormHowToIdentifyItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull FieldScoutingParagraphBlockBinding adultsHelicoverpa,
      @NonNull MaterialCardView adultsParagraphsCard,
      @NonNull FieldScoutingParagraphBlockBinding adultsPinkBollworm,
      @NonNull TextView adultsTitle, @NonNull FieldScoutingParagraphBlockBinding eggsParagraphBlock,
      @NonNull FieldScoutingParagraphBlockBinding larvaeHelicoverpa,
      @NonNull MaterialCardView larvaeParagraphsCard,
      @NonNull FieldScoutingParagraphBlockBinding larvaePinkBollworm,
      @NonNull TextView larvaeTitle, @NonNull FieldScoutingParagraphBlockBinding pupaParagraphBlock,
      @NonNull TextView title, @NonNull TtsMediaButton ttsMediaButton) {
    this.rootView = rootView;
    this.adultsHelicoverpa = adultsHelicoverpa;
    this.adultsParagraphsCard = adultsParagraphsCard;
    this.adultsPinkBollworm = adultsPinkBollworm;
    this.adultsTitle = adultsTitle;
    this.eggsParagraphBlock = eggsParagraphBlock;
    this.larvaeHelicoverpa = larvaeHelicoverpa;
    this.larvaeParagraphsCard = larvaeParagraphsCard;
    this.larvaePinkBollworm = larvaePinkBollworm;
    this.larvaeTitle = larvaeTitle;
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
  public static PestScoutingBollwormHowToIdentifyItemBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and attaches below only on request, so bind always receives the layout's
    // own root rather than the parent. If attachToParent is true, parent must be non-null or
    // addView throws.
    View root = inflater.inflate(R.layout.pest_scouting_bollworm_how_to_identify_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PestScoutingBollwormHowToIdentifyItemBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.adults_helicoverpa;
      // Looked up as a plain View because only the nested binding made from it is kept; the View
      // itself is not stored in a field.
      View adultsHelicoverpa = ViewBindings.findChildViewById(rootView, id);
      if (adultsHelicoverpa == null) {
        break missingId;
      }
      // Built at once, before the next id is tried, so this bind call has already run even if a
      // later lookup breaks out and the whole result is dropped.
      FieldScoutingParagraphBlockBinding binding_adultsHelicoverpa = FieldScoutingParagraphBlockBinding.bind(adultsHelicoverpa);

      id = R.id.adults_paragraphs_card;
      MaterialCardView adultsParagraphsCard = ViewBindings.findChildViewById(rootView, id);
      if (adultsParagraphsCard == null) {
        break missingId;
      }

      id = R.id.adults_pink_bollworm;
      View adultsPinkBollworm = ViewBindings.findChildViewById(rootView, id);
      if (adultsPinkBollworm == null) {
        break missingId;
      }
      FieldScoutingParagraphBlockBinding binding_adultsPinkBollworm = FieldScoutingParagraphBlockBinding.bind(adultsPinkBollworm);

      id = R.id.adults_title;
      TextView adultsTitle = ViewBindings.findChildViewById(rootView, id);
      if (adultsTitle == null) {
        break missingId;
      }

      id = R.id.eggs_paragraph_block;
      View eggsParagraphBlock = ViewBindings.findChildViewById(rootView, id);
      if (eggsParagraphBlock == null) {
        break missingId;
      }
      FieldScoutingParagraphBlockBinding binding_eggsParagraphBlock = FieldScoutingParagraphBlockBinding.bind(eggsParagraphBlock);

      id = R.id.larvae_helicoverpa;
      View larvaeHelicoverpa = ViewBindings.findChildViewById(rootView, id);
      if (larvaeHelicoverpa == null) {
        break missingId;
      }
      FieldScoutingParagraphBlockBinding binding_larvaeHelicoverpa = FieldScoutingParagraphBlockBinding.bind(larvaeHelicoverpa);

      id = R.id.larvae_paragraphs_card;
      MaterialCardView larvaeParagraphsCard = ViewBindings.findChildViewById(rootView, id);
      if (larvaeParagraphsCard == null) {
        break missingId;
      }

      id = R.id.larvae_pink_bollworm;
      View larvaePinkBollworm = ViewBindings.findChildViewById(rootView, id);
      if (larvaePinkBollworm == null) {
        break missingId;
      }
      FieldScoutingParagraphBlockBinding binding_larvaePinkBollworm = FieldScoutingParagraphBlockBinding.bind(larvaePinkBollworm);

      id = R.id.larvae_title;
      TextView larvaeTitle = ViewBindings.findChildViewById(rootView, id);
      if (larvaeTitle == null) {
        break missingId;
      }

      id = R.id.pupa_paragraph_block;
      View pupaParagraphBlock = ViewBindings.findChildViewById(rootView, id);
      if (pupaParagraphBlock == null) {
        break missingId;
      }
      FieldScoutingParagraphBlockBinding binding_pupaParagraphBlock = FieldScoutingParagraphBlockBinding.bind(pupaParagraphBlock);

      // title and tts_media_button use the same ids as in this module's other layouts. The lookup
      // is scoped to rootView, so only this tree is searched.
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

      // The six nested bindings are passed, not the raw views found for them. The cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      return new PestScoutingBollwormHowToIdentifyItemBinding((ConstraintLayout) rootView,
          binding_adultsHelicoverpa, adultsParagraphsCard, binding_adultsPinkBollworm, adultsTitle,
          binding_eggsParagraphBlock, binding_larvaeHelicoverpa, larvaeParagraphsCard,
          binding_larvaePinkBollworm, larvaeTitle, binding_pupaParagraphBlock, title,
          ttsMediaButton);
    }
    // Reached only by a break, so id is the first absent id in lookup order. For example, with
    // eggs_paragraph_block and title both missing, the message names eggs_paragraph_block, because
    // it is checked fifth and title eleventh.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
