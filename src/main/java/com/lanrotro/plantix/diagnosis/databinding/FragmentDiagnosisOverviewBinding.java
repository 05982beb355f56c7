/*
 * Holds typed references to the diagnosis overview screen's CoordinatorLayout root and its four
 * required children: the content list, media player overlay, progress indicator and toolbar. bind
 * builds one from an existing view by looking up each id in turn. It throws, naming the first id
 * it cannot find, so a layout lacking any of them fails at binding rather than at first use.
 */
package com.lanrotro.plantix.diagnosis.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.lanrotro.plantix.tts_media_player.ui.MediaPlayerOverlay;
import com.lanrotro.plantix.diagnosis.R;

public final class FragmentDiagnosisOverviewBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView content;

  @NonNull
  public final MediaPlayerOverlay mediaPlayerOverlay;

  @NonNull
  public final CircularProgressIndicator progress;

  @NonNull
  public final MaterialToolbar toolbar;

  public FragmentDiagnosisOverviewBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView content, @NonNull MediaPlayerOverlay mediaPlayerOverlay,
      @NonNull CircularProgressIndicator progress,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.content = content;
    this.mediaPlayerOverlay = mediaPlayerOverlay;
    this.progress = progress;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDiagnosisOverviewBinding bind(@NonNull View rootView) {
    // id keeps the last id looked up, so the code after the labelled block can name the one that
    // was missing.
    int id;
    // Any lookup that finds nothing breaks out of this block to the throw below; only when all
    // four are found does the block return.
    missingId: {
      id = R.id.content;
      RecyclerView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.media_player_overlay;
      MediaPlayerOverlay mediaPlayerOverlay = ViewBindings.findChildViewById(rootView, id);
      if (mediaPlayerOverlay == null) {
        break missingId;
      }

      id = R.id.progress;
      CircularProgressIndicator progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast without a check, so a root that is not a CoordinatorLayout throws
      // ClassCastException here.
      return new FragmentDiagnosisOverviewBinding((CoordinatorLayout) rootView, content, mediaPlayerOverlay, progress,
          toolbar);
    }
    // getResourceName gives the package, type and entry name, so a layout without the toolbar
    // fails with a message ending in "id/toolbar".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
