/*
 * Holds typed references to the views of a page item: a title, a text view, a TtsMediaButton, a
 * progress indicator, an error container and two pathogen cards aligned by a barrier. inflate
 * builds the layout and hands its root to bind, which looks up each required child by id in a
 * fixed order. The error container and both cards are included layouts, so bind wraps each found
 * view in its own binding before storing it. The first child that is missing stops binding with a
 * NullPointerException naming that id.
 */
package com.lanrotro.plantix.field_monitoring.databinding;

import com.lanrotro.plantix.field_monitoring.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.lanrotro.plantix.error_ui.databinding.ErrorContainerBinding;
import com.lanrotro.plantix.pathogen_ui.databinding.PathogenListGridItemBinding;
import com.lanrotro.plantix.tts_media_player.ui.TtsMediaButton;

public final class PestScoutingRelatedPathogensPagesItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * This is a binding built from the view found under error_container, not the view itself.
   */
  @NonNull
  public final ErrorContainerBinding errorContainer;

  @NonNull
  public final CircularProgressIndicator loadPathogensProgress;

  /**
   * Both cards share one binding type, and each is bound from the view under its own id.
   */
  @NonNull
  public final PathogenListGridItemBinding pathogenCard1;

  @NonNull
  public final PathogenListGridItemBinding pathogenCard2;

  @NonNull
  public final Barrier pathogenCardsBarrier;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView title;

  @NonNull
  public final TtsMediaButton ttsMediaButton;

  public PestScoutingRelatedPathogensPagesItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ErrorContainerBinding errorContainer,
      @NonNull CircularProgressIndicator loadPathogensProgress,
      @NonNull PathogenListGridItemBinding pathogenCard1,
      @NonNull PathogenListGridItemBinding pathogenCard2, @NonNull Barrier pathogenCardsBarrier,
      @NonNull TextView text, @NonNull TextView title, @NonNull TtsMediaButton ttsMediaButton) {
    this.rootView = rootView;
    this.errorContainer = errorContainer;
    this.loadPathogensProgress = loadPathogensProgress;
    this.pathogenCard1 = pathogenCard1;
    this.pathogenCard2 = pathogenCard2;
    this.pathogenCardsBarrier = pathogenCardsBarrier;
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
  public static PestScoutingRelatedPathogensPagesItemBinding inflate(
      @NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating with false still lets parent supply layout params, and it returns the layout root
    // rather than parent, which is what bind needs. The view is added by hand only when asked, so
    // a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.pest_scouting_related_pathogens_pages_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PestScoutingRelatedPathogensPagesItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is named in the thrown exception.
    int id;
    missingId: {
      // Lookups search only below rootView, in this order. When several children are missing, the
      // first one here decides the message: losing both text and title reports text.
      id = R.id.error_container;
      View errorContainer = ViewBindings.findChildViewById(rootView, id);
      if (errorContainer == null) {
        break missingId;
      }
      // The nested layout is bound right after its lookup, before later ids are checked.
      ErrorContainerBinding binding_errorContainer = ErrorContainerBinding.bind(errorContainer);

      id = R.id.load_pathogens_progress;
      CircularProgressIndicator loadPathogensProgress = ViewBindings.findChildViewById(rootView, id);
      if (loadPathogensProgress == null) {
        break missingId;
      }

      id = R.id.pathogen_card_1;
      View pathogenCard1 = ViewBindings.findChildViewById(rootView, id);
      if (pathogenCard1 == null) {
        break missingId;
      }
      PathogenListGridItemBinding binding_pathogenCard1 = PathogenListGridItemBinding.bind(pathogenCard1);

      id = R.id.pathogen_card_2;
      View pathogenCard2 = ViewBindings.findChildViewById(rootView, id);
      if (pathogenCard2 == null) {
        break missingId;
      }
      PathogenListGridItemBinding binding_pathogenCard2 = PathogenListGridItemBinding.bind(pathogenCard2);

      id = R.id.pathogen_cards_barrier;
      Barrier pathogenCardsBarrier = ViewBindings.findChildViewById(rootView, id);
      if (pathogenCardsBarrier == null) {
        break missingId;
      }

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

      // rootView must itself be a ConstraintLayout. Any other root type throws ClassCastException
      // after all lookups have passed.
      return new PestScoutingRelatedPathogensPagesItemBinding((ConstraintLayout) rootView,
          binding_errorContainer, loadPathogensProgress, binding_pathogenCard1, binding_pathogenCard2,
          pathogenCardsBarrier, text, title, ttsMediaButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
