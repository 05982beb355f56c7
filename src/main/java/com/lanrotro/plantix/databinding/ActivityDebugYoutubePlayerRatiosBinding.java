/*
 * Holds typed references to the ten required views of the activity_debug_youtube_player_ratios
 * layout, whose root is a NestedScrollView rather than a plain layout. The views come in three
 * groups named input video ID, landscape and portrait. Each group has a heading TextView and a
 * pair of buttons named for landscape and portrait videos, and the input video ID group also has a
 * text view. inflate builds the tree and calls bind. bind either resolves every view or throws a
 * NullPointerException naming the first missing ID.
 */
package com.lanrotro.plantix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.lanrotro.plantix.R;

public final class ActivityDebugYoutubePlayerRatiosBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final TextView inputVideoIdHead;

  @NonNull
  public final MaterialButton inputVideoIdLandscapeVideoButton;

  @NonNull
  public final MaterialButton inputVideoIdPortraitVideoButton;

  @NonNull
  public final TextView inputVideoIdText;

  @NonNull
  public final TextView landscapeHead;

  @NonNull
  public final MaterialButton landscapeLandscapeVideoButton;

  @NonNull
  public final MaterialButton landscapePortraitVideoButton;

  @NonNull
  public final TextView portraitHead;

  @NonNull
  public final MaterialButton portraitLandscapeVideoButton;

  @NonNull
  public final MaterialButton portraitPortraitVideoButton;

  /**
   * Copies each reference into its final field without validation; bind is the path that checks
   * for null before calling this.
   */
  public ActivityDebugYoutubePlayerRatiosBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView inputVideoIdHead,
      @NonNull MaterialButton inputVideoIdLandscapeVideoButton,
      @NonNull MaterialButton inputVideoIdPortraitVideoButton, @NonNull TextView inputVideoIdText,
      @NonNull TextView landscapeHead, @NonNull MaterialButton landscapeLandscapeVideoButton,
      @NonNull MaterialButton landscapePortraitVideoButton, @NonNull TextView portraitHead,
      @NonNull MaterialButton portraitLandscapeVideoButton,
      @NonNull MaterialButton portraitPortraitVideoButton) {
    this.rootView = rootView;
    this.inputVideoIdHead = inputVideoIdHead;
    this.inputVideoIdLandscapeVideoButton = inputVideoIdLandscapeVideoButton;
    this.inputVideoIdPortraitVideoButton = inputVideoIdPortraitVideoButton;
    this.inputVideoIdText = inputVideoIdText;
    this.landscapeHead = landscapeHead;
    this.landscapeLandscapeVideoButton = landscapeLandscapeVideoButton;
    this.landscapePortraitVideoButton = landscapePortraitVideoButton;
    this.portraitHead = portraitHead;
    this.portraitLandscapeVideoButton = portraitLandscapeVideoButton;
    this.portraitPortraitVideoButton = portraitPortraitVideoButton;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDebugYoutubePlayerRatiosBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and stays detached until the caller
    // attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDebugYoutubePlayerRatiosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps the returned view as the NestedScrollView root
    // itself, which bind must receive.
    View root = inflater.inflate(R.layout.activity_debug_youtube_player_ratios, parent, false);
    // When attaching, parent must not be null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDebugYoutubePlayerRatiosBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    // Lookups follow the field order: all input video ID views, then the landscape group, then the
    // portrait group. Only the first absent ID is reported, so a layout missing both
    // landscape_head and portrait_head fails naming landscape_head.
    missingId: {
      id = R.id.input_video_id_head;
      TextView inputVideoIdHead = ViewBindings.findChildViewById(rootView, id);
      if (inputVideoIdHead == null) {
        break missingId;
      }

      id = R.id.input_video_id_landscape_video_button;
      // Each lookup stores the checked ID in id before searching, so a break leaves id pointing at
      // the view that was not found.
      MaterialButton inputVideoIdLandscapeVideoButton = ViewBindings.findChildViewById(rootView, id);
      if (inputVideoIdLandscapeVideoButton == null) {
        break missingId;
      }

      id = R.id.input_video_id_portrait_video_button;
      MaterialButton inputVideoIdPortraitVideoButton = ViewBindings.findChildViewById(rootView, id);
      if (inputVideoIdPortraitVideoButton == null) {
        break missingId;
      }

      id = R.id.input_video_id_text;
      TextView inputVideoIdText = ViewBindings.findChildViewById(rootView, id);
      if (inputVideoIdText == null) {
        break missingId;
      }

      id = R.id.landscape_head;
      TextView landscapeHead = ViewBindings.findChildViewById(rootView, id);
      if (landscapeHead == null) {
        break missingId;
      }

      id = R.id.landscape_landscape_video_button;
      MaterialButton landscapeLandscapeVideoButton = ViewBindings.findChildViewById(rootView, id);
      if (landscapeLandscapeVideoButton == null) {
        break missingId;
      }

      id = R.id.landscape_portrait_video_button;
      MaterialButton landscapePortraitVideoButton = ViewBindings.findChildViewById(rootView, id);
      if (landscapePortraitVideoButton == null) {
        break missingId;
      }

      id = R.id.portrait_head;
      TextView portraitHead = ViewBindings.findChildViewById(rootView, id);
      if (portraitHead == null) {
        break missingId;
      }

      id = R.id.portrait_landscape_video_button;
      MaterialButton portraitLandscapeVideoButton = ViewBindings.findChildViewById(rootView, id);
      if (portraitLandscapeVideoButton == null) {
        break missingId;
      }

      id = R.id.portrait_portrait_video_button;
      MaterialButton portraitPortraitVideoButton = ViewBindings.findChildViewById(rootView, id);
      if (portraitPortraitVideoButton == null) {
        break missingId;
      }

      // Every child was found at this point, but a root that is not a NestedScrollView still fails
      // here with ClassCastException.
      return new ActivityDebugYoutubePlayerRatiosBinding((NestedScrollView) rootView,
          inputVideoIdHead, inputVideoIdLandscapeVideoButton, inputVideoIdPortraitVideoButton,
          inputVideoIdText, landscapeHead, landscapeLandscapeVideoButton,
          landscapePortraitVideoButton, portraitHead, portraitLandscapeVideoButton,
          portraitPortraitVideoButton);
    }
    // Converts the failing numeric ID into its resource name for the message; the exception is a
    // NullPointerException even though nothing was dereferenced.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
