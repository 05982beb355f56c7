/*
 * Holds the views of a video page in the product media pager: the play button, the thumbnail image
 * and a nested binding for the text overlay. inflate builds the layout detached, attaches it to
 * parent only on request, then delegates to bind. bind finds each child by id in a fixed order and
 * wraps the overlay's root in DukaanVideoTextsOverlayBinding. The first missing id ends the lookup
 * with a NullPointerException naming that resource.
 */
package com.lanrotro.plantix.partner_dukaan.databinding;

import com.lanrotro.plantix.partner_dukaan.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanrotro.plantix.dukaan_ui.databinding.DukaanVideoTextsOverlayBinding;
/**
 * A video page of the product's media pager: the video's thumbnail, its play button and its text
 * overlay (an included layout).
 */
public final class DukaanProductDetailsMediaVideoItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View playButton;

  @NonNull
  public final ImageView thumbView;

  @NonNull
  public final DukaanVideoTextsOverlayBinding videoOverlay;

  private DukaanProductDetailsMediaVideoItemBinding(@NonNull FrameLayout rootView,
      @NonNull View playButton, @NonNull ImageView thumbView,
      @NonNull DukaanVideoTextsOverlayBinding videoOverlay) {
    this.rootView = rootView;
    this.playButton = playButton;
    this.thumbView = thumbView;
    this.videoOverlay = videoOverlay;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DukaanProductDetailsMediaVideoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must not be null, because the root is added to it
    // directly.
    View root = inflater.inflate(R.layout.dukaan_product_details_media_video_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DukaanProductDetailsMediaVideoItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.play_button;
      View playButton = ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      id = R.id.thumb_view;
      ImageView thumbView = ViewBindings.findChildViewById(rootView, id);
      if (thumbView == null) {
        break missingId;
      }

      // The overlay's root is found by id first and only then handed to its own binding class, so
      // its inner views are reached through videoOverlay.
      id = R.id.video_overlay;
      View videoOverlay = ViewBindings.findChildViewById(rootView, id);
      if (videoOverlay == null) {
        break missingId;
      }
      DukaanVideoTextsOverlayBinding binding_videoOverlay = DukaanVideoTextsOverlayBinding.bind(videoOverlay);

      return new DukaanProductDetailsMediaVideoItemBinding((FrameLayout) rootView, playButton,
          thumbView, binding_videoOverlay);
    }
    // id still holds the id whose lookup broke out of the block, so the message names exactly the
    // view that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
