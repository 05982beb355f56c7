/*
 * Binds a debug layout with a ConstraintLayout root that holds a title TextView and a
 * YoutubeVideoView. Callers inflate the layout themselves and pass its root to bind. bind looks up
 * debug_title, then youtube_view, and throws a NullPointerException naming the first id that is
 * absent.
 */
package com.lanrotro.plantix.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanrotro.plantix.R;
import com.lanrotro.plantix.youtube_ui.YoutubeVideoView;

public final class FragmentDebugYoutubeViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView debugTitle;

  @NonNull
  public final YoutubeVideoView youtubeView;

  public FragmentDebugYoutubeViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView debugTitle, @NonNull YoutubeVideoView youtubeView) {
    this.rootView = rootView;
    this.debugTitle = debugTitle;
    this.youtubeView = youtubeView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDebugYoutubeViewBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so when both views are absent the message names debug_title,
    // the first one tried.
    missingId: {
      id = R.id.debug_title;
      TextView debugTitle = ViewBindings.findChildViewById(rootView, id);
      if (debugTitle == null) {
        break missingId;
      }

      id = R.id.youtube_view;
      YoutubeVideoView youtubeView = ViewBindings.findChildViewById(rootView, id);
      if (youtubeView == null) {
        break missingId;
      }

      // The ConstraintLayout cast happens only after both lookups succeed, so missing ids are
      // reported before a wrong root type.
      return new FragmentDebugYoutubeViewBinding((ConstraintLayout) rootView, debugTitle,
          youtubeView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
