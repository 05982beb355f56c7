/*
 * Inflates the activity_field_scouting layout and keeps typed references to its root
 * CoordinatorLayout and six child views. Both inflate methods end in bind, and callers can also
 * call bind on a view tree they already have. bind resolves the children by id in a fixed order
 * and either builds the binding or throws an error naming the first id it could not find.
 */
package com.lanrotro.plantix.field_monitoring.databinding;

import com.lanrotro.plantix.field_monitoring.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.lanrotro.plantix.tts_media_player.ui.MediaPlayerOverlay;

public final class ActivityFieldScoutingBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final RecyclerView content;

  @NonNull
  public final ConstraintLayout mediaContainer;

  @NonNull
  public final MediaPlayerOverlay mediaPlayerOverlay;

  @NonNull
  public final MaterialToolbar toolbar;

  public ActivityFieldScoutingBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbarLayout, @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull RecyclerView content, @NonNull ConstraintLayout mediaContainer,
      @NonNull MediaPlayerOverlay mediaPlayerOverlay, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.collapsingToolbar = collapsingToolbar;
    this.content = content;
    this.mediaContainer = mediaContainer;
    this.mediaPlayerOverlay = mediaPlayerOverlay;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFieldScoutingBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no layout params from a parent and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFieldScoutingBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout root that bind expects,
    // while a non-null parent still supplies layout params. If attachToParent is true, parent must
    // be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_field_scouting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFieldScoutingBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before its lookup, so a break leaves id naming the view that was not
    // found. For example, if appbar_layout is found but collapsing_toolbar is not, id holds
    // R.id.collapsing_toolbar when the throw below runs.
    missingId: {
      id = R.id.appbar_layout;
      AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.content;
      RecyclerView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.media_container;
      ConstraintLayout mediaContainer = ViewBindings.findChildViewById(rootView, id);
      if (mediaContainer == null) {
        break missingId;
      }

      id = R.id.media_player_overlay;
      MediaPlayerOverlay mediaPlayerOverlay = ViewBindings.findChildViewById(rootView, id);
      if (mediaPlayerOverlay == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // This cast runs only once all six children are found, and it throws ClassCastException if
      // the layout root is not a CoordinatorLayout.
      return new ActivityFieldScoutingBinding((CoordinatorLayout) rootView, appbarLayout,
          collapsingToolbar, content, mediaContainer, mediaPlayerOverlay, toolbar);
    }
    // Control reaches this line only through a break; the message uses the resource name, not the
    // raw int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
