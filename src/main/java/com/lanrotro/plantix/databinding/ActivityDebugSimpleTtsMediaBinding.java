/*
 * Binds the activity_debug_simple_tts_media layout, holding its ConstraintLayout root, a
 * RecyclerView and a MediaPlayerOverlay in final fields. inflate creates the layout and passes its
 * root to bind. bind finds both children by id, list first. If either lookup returns null, bind
 * throws with the resource name of the first missing id.
 */
package com.lanrotro.plantix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanrotro.plantix.R;
import com.lanrotro.plantix.tts_media_player.ui.MediaPlayerOverlay;

public final class ActivityDebugSimpleTtsMediaBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final MediaPlayerOverlay mediaPlayerOverlay;

  public ActivityDebugSimpleTtsMediaBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView list, @NonNull MediaPlayerOverlay mediaPlayerOverlay) {
    this.rootView = rootView;
    this.list = list;
    this.mediaPlayerOverlay = mediaPlayerOverlay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDebugSimpleTtsMediaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDebugSimpleTtsMediaBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here. Attaching happens afterwards and only when
    // attachToParent is true, and that path needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_debug_simple_tts_media, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDebugSimpleTtsMediaBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // With list missing, the overlay is never looked up and the message names list.
    missingId: {
      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.media_player_overlay;
      MediaPlayerOverlay mediaPlayerOverlay = ViewBindings.findChildViewById(rootView, id);
      if (mediaPlayerOverlay == null) {
        break missingId;
      }

      return new ActivityDebugSimpleTtsMediaBinding((ConstraintLayout) rootView, list,
          mediaPlayerOverlay);
    }
    // getResourceName yields a package:type/entry string, so the exception reads like "Missing
    // required view with ID: <package>:id/media_player_overlay".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
