/*
 * Holds typed references to the views of the collapsed media player overlay layout, so callers can
 * reach them without looking each one up again. inflate builds the view tree from the layout and
 * hands its root to bind. bind looks up each required child by id and stops at the first one that
 * is missing, throwing a NullPointerException that names it. The root itself doubles as the player
 * control, so the same ConstraintLayout is exposed both through getRoot() and as
 * mediaPlayerControl.
 */
package com.lanrotro.plantix.tts_media_player.databinding;

import com.lanrotro.plantix.tts_media_player.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.lanrotro.plantix.tts_media_player.ui.MediaPlayerPlayPauseButtonView;

public final class MediaPlayerOverlayCollapsedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton mediaBackward;

  @NonNull
  public final TextView mediaCurrentTime;

  @NonNull
  public final AppCompatImageView mediaDismiss;

  @NonNull
  public final AppCompatImageView mediaExpandIcon;

  @NonNull
  public final MaterialButton mediaForward;

  @NonNull
  public final TextView mediaMaxTime;

  @NonNull
  public final MediaPlayerPlayPauseButtonView mediaPlay;

  @NonNull
  public final ConstraintLayout mediaPlayerControl;

  @NonNull
  public final SeekBar mediaProgress;

  @NonNull
  public final MaterialButton mediaSpeed;

  @NonNull
  public final TextView mediaTitle;

  /**
   * The constructor is private, so every instance comes from bind, and bind passes in only views
   * it has already found; that is why each field can be marked non-null.
   */
  private MediaPlayerOverlayCollapsedBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton mediaBackward, @NonNull TextView mediaCurrentTime,
      @NonNull AppCompatImageView mediaDismiss, @NonNull AppCompatImageView mediaExpandIcon,
      @NonNull MaterialButton mediaForward, @NonNull TextView mediaMaxTime,
      @NonNull MediaPlayerPlayPauseButtonView mediaPlay, @NonNull ConstraintLayout mediaPlayerControl,
      @NonNull SeekBar mediaProgress, @NonNull MaterialButton mediaSpeed, @NonNull TextView mediaTitle) {
    this.rootView = rootView;
    this.mediaBackward = mediaBackward;
    this.mediaCurrentTime = mediaCurrentTime;
    this.mediaDismiss = mediaDismiss;
    this.mediaExpandIcon = mediaExpandIcon;
    this.mediaForward = mediaForward;
    this.mediaMaxTime = mediaMaxTime;
    this.mediaPlay = mediaPlay;
    this.mediaPlayerControl = mediaPlayerControl;
    this.mediaProgress = mediaProgress;
    this.mediaSpeed = mediaSpeed;
    this.mediaTitle = mediaTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MediaPlayerOverlayCollapsedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attachToParent false so that the parent only supplies
    // layout params; it is added to the parent on the next line instead. When attachToParent is
    // true, parent must not be null, or addView throws.
    View root = inflater.inflate(R.layout.media_player_overlay_collapsed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MediaPlayerOverlayCollapsedBinding bind(@NonNull View rootView) {
    // id is updated before each lookup, so after a break it still holds the id of the view that
    // was not found.
    int id;
    // Each failed lookup breaks out of this labeled block to the throw below it; the return inside
    // the block is reached only when every lookup has succeeded.
    missingId: {
      id = R.id.media_backward;
      MaterialButton mediaBackward = ViewBindings.findChildViewById(rootView, id);
      if (mediaBackward == null) {
        break missingId;
      }

      id = R.id.media_current_time;
      TextView mediaCurrentTime = ViewBindings.findChildViewById(rootView, id);
      if (mediaCurrentTime == null) {
        break missingId;
      }

      id = R.id.media_dismiss;
      AppCompatImageView mediaDismiss = ViewBindings.findChildViewById(rootView, id);
      if (mediaDismiss == null) {
        break missingId;
      }

      id = R.id.media_expand_icon;
      AppCompatImageView mediaExpandIcon = ViewBindings.findChildViewById(rootView, id);
      if (mediaExpandIcon == null) {
        break missingId;
      }

      id = R.id.media_forward;
      MaterialButton mediaForward = ViewBindings.findChildViewById(rootView, id);
      if (mediaForward == null) {
        break missingId;
      }

      id = R.id.media_max_time;
      TextView mediaMaxTime = ViewBindings.findChildViewById(rootView, id);
      if (mediaMaxTime == null) {
        break missingId;
      }

      id = R.id.media_play;
      MediaPlayerPlayPauseButtonView mediaPlay = ViewBindings.findChildViewById(rootView, id);
      if (mediaPlay == null) {
        break missingId;
      }

      // There is no lookup here because the root view is the control container itself; the cast
      // throws ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout mediaPlayerControl = (ConstraintLayout) rootView;

      id = R.id.media_progress;
      SeekBar mediaProgress = ViewBindings.findChildViewById(rootView, id);
      if (mediaProgress == null) {
        break missingId;
      }

      id = R.id.media_speed;
      MaterialButton mediaSpeed = ViewBindings.findChildViewById(rootView, id);
      if (mediaSpeed == null) {
        break missingId;
      }

      id = R.id.media_title;
      TextView mediaTitle = ViewBindings.findChildViewById(rootView, id);
      if (mediaTitle == null) {
        break missingId;
      }

      return new MediaPlayerOverlayCollapsedBinding((ConstraintLayout) rootView, mediaBackward,
          mediaCurrentTime, mediaDismiss, mediaExpandIcon, mediaForward, mediaMaxTime, mediaPlay,
          mediaPlayerControl, mediaProgress, mediaSpeed, mediaTitle);
    }
    // getResourceName turns the numeric id into its readable "package:type/name" form, which goes
    // into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
