/*
 * Wraps an already inflated overlay layout rooted in a ConstraintLayout and exposes its
 * play_button, product_view, video_overlay and youtube_play_button children as typed fields. bind
 * looks up each ID in turn beneath the root and wraps the two container children in their own
 * bindings. It then returns a filled instance, or throws naming the first ID it could not find.
 */
package com.lanrotro.plantix.dukaan_ui.databinding;

import com.lanrotro.plantix.dukaan_ui.R;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
public final class DukaanPromotedProductItemOverlayBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton playButton;

  @NonNull
  public final DukaanInlineCardViewBinding productView;

  @NonNull
  public final DukaanVideoTextsOverlayBinding videoOverlay;

  @NonNull
  public final AppCompatImageView youtubePlayButton;

  public DukaanPromotedProductItemOverlayBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton playButton, @NonNull DukaanInlineCardViewBinding productView,
      @NonNull DukaanVideoTextsOverlayBinding videoOverlay,
      @NonNull AppCompatImageView youtubePlayButton) {
    this.rootView = rootView;
    this.playButton = playButton;
    this.productView = productView;
    this.videoOverlay = videoOverlay;
    this.youtubePlayButton = youtubePlayButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DukaanPromotedProductItemOverlayBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks to one shared throw, and id still holds the ID being sought.
    // Lookups run in field order, so if play_button and youtube_play_button are both absent, the
    // message names play_button.
    missingId: {
      id = R.id.play_button;
      MaterialButton playButton = ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      id = R.id.product_view;
      View productView = ViewBindings.findChildViewById(rootView, id);
      if (productView == null) {
        break missingId;
      }
      DukaanInlineCardViewBinding productViewBinding = DukaanInlineCardViewBinding.bind(productView);

      id = R.id.video_overlay;
      View videoOverlay = ViewBindings.findChildViewById(rootView, id);
      if (videoOverlay == null) {
        break missingId;
      }
      DukaanVideoTextsOverlayBinding videoOverlayBinding = DukaanVideoTextsOverlayBinding.bind(videoOverlay);

      id = R.id.youtube_play_button;
      AppCompatImageView youtubePlayButton = ViewBindings.findChildViewById(rootView, id);
      if (youtubePlayButton == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException even though
      // every child was found.
      return new DukaanPromotedProductItemOverlayBinding((ConstraintLayout) rootView, playButton,
          productViewBinding, videoOverlayBinding, youtubePlayButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
