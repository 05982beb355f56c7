/*
 * Binds a debug layout whose ConstraintLayout root contains one YoutubeVideoView. inflate builds
 * the view tree from fragment_debug_youtube_video and hands its root to bind. bind looks up
 * video_view and either returns the binding or throws a NullPointerException naming the missing
 * id.
 */
package com.lanrotro.plantix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanrotro.plantix.R;
import com.lanrotro.plantix.youtube_ui.YoutubeVideoView;

public final class FragmentDebugYoutubeVideoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final YoutubeVideoView videoView;

  public FragmentDebugYoutubeVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull YoutubeVideoView videoView) {
    this.rootView = rootView;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDebugYoutubeVideoBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the layout's own root, which bind
    // needs, while parent can still supply layout parameters; attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_debug_youtube_video, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDebugYoutubeVideoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.video_view;
      YoutubeVideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after video_view has
      // already been found.
      return new FragmentDebugYoutubeVideoBinding((ConstraintLayout) rootView, videoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
