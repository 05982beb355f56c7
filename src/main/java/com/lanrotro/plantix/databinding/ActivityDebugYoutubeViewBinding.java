/*
 * Holds typed references to the views of the activity_debug_youtube_view layout: a
 * LinearLayoutCompat root with a YoutubeVideoView, a title TextView and a ViewPager2. inflate
 * builds the tree and bind resolves each child by ID, returning a full binding or throwing a
 * NullPointerException that names the first missing ID.
 */
package com.lanrotro.plantix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.lanrotro.plantix.R;
import com.lanrotro.plantix.youtube_ui.YoutubeVideoView;

public final class ActivityDebugYoutubeViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final YoutubeVideoView activityBoundYoutubeView;

  @NonNull
  public final TextView debugTitle;

  @NonNull
  public final ViewPager2 debugYoutubePager;

  /**
   * Stores the references unchecked; bind is where nulls are ruled out.
   */
  public ActivityDebugYoutubeViewBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull YoutubeVideoView activityBoundYoutubeView, @NonNull TextView debugTitle,
      @NonNull ViewPager2 debugYoutubePager) {
    this.rootView = rootView;
    this.activityBoundYoutubeView = activityBoundYoutubeView;
    this.debugTitle = debugTitle;
    this.debugYoutubePager = debugYoutubePager;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDebugYoutubeViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDebugYoutubeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the LinearLayoutCompat root is returned and passed to bind.
    View root = inflater.inflate(R.layout.activity_debug_youtube_view, parent, false);
    // A null parent with attachToParent true throws a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDebugYoutubeViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    // The order is activity_bound_youtube_view, debug_title, debug_youtube_pager, and only the
    // first missing one is named.
    missingId: {
      id = R.id.activity_bound_youtube_view;
      YoutubeVideoView activityBoundYoutubeView = ViewBindings.findChildViewById(rootView, id);
      if (activityBoundYoutubeView == null) {
        break missingId;
      }

      id = R.id.debug_title;
      TextView debugTitle = ViewBindings.findChildViewById(rootView, id);
      if (debugTitle == null) {
        break missingId;
      }

      id = R.id.debug_youtube_pager;
      ViewPager2 debugYoutubePager = ViewBindings.findChildViewById(rootView, id);
      if (debugYoutubePager == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayoutCompat.
      return new ActivityDebugYoutubeViewBinding((LinearLayoutCompat) rootView,
          activityBoundYoutubeView, debugTitle, debugYoutubePager);
    }
    // id holds the failed lookup's ID, and its resource name becomes part of the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
