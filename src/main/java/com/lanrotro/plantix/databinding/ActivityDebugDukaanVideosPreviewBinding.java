/*
 * Gives typed access to the views of the activity_debug_dukaan_videos_preview layout: a
 * ConstraintLayout root and six required children. Both inflate overloads end in bind. bind looks
 * up every child by id and either returns a fully populated binding or throws, so the public
 * fields of an instance built there are never null. The two-argument inflate only decides whether
 * the new root is added to a parent; it never changes what bind receives.
 */
package com.lanrotro.plantix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.lanrotro.plantix.R;
import com.lanrotro.plantix.dukaan_ui.DukaanPromotedProductCarouselView;

public final class ActivityDebugDukaanVideosPreviewBinding implements ViewBinding {
  /**
   * The layout root. bind casts its argument to ConstraintLayout, so a root of any other class
   * fails there with a ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton addButton;

  @NonNull
  public final MaterialButton clearButton;

  @NonNull
  public final MaterialButton mapButton;

  @NonNull
  public final DukaanPromotedProductCarouselView previewsHomeScreen;

  @NonNull
  public final CircularProgressIndicator progress;

  @NonNull
  public final TextView titleHome;

  /**
   * Stores the views without checking them; only bind guarantees that each one was actually found.
   */
  public ActivityDebugDukaanVideosPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton addButton, @NonNull MaterialButton clearButton,
      @NonNull MaterialButton mapButton,
      @NonNull DukaanPromotedProductCarouselView previewsHomeScreen,
      @NonNull CircularProgressIndicator progress, @NonNull TextView titleHome) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.clearButton = clearButton;
    this.mapButton = mapButton;
    this.previewsHomeScreen = previewsHomeScreen;
    this.progress = progress;
    this.titleHome = titleHome;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDebugDukaanVideosPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes from the XML are not turned into layout
    // params, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDebugDukaanVideosPreviewBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Always passes false here because, with attachToRoot true, LayoutInflater returns the parent
    // instead of the inflated root, and bind must receive the root itself.
    View root = inflater.inflate(R.layout.activity_debug_dukaan_videos_preview, parent, false);
    // If attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDebugDukaanVideosPreviewBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // id is reassigned before each lookup, so after a break it still names the view that was not
    // found; checks run in alphabetical order of id.
    missingId: {
      id = R.id.add_button;
      MaterialButton addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.clear_button;
      MaterialButton clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      id = R.id.map_button;
      MaterialButton mapButton = ViewBindings.findChildViewById(rootView, id);
      if (mapButton == null) {
        break missingId;
      }

      id = R.id.previews_home_screen;
      DukaanPromotedProductCarouselView previewsHomeScreen = ViewBindings.findChildViewById(rootView, id);
      if (previewsHomeScreen == null) {
        break missingId;
      }

      id = R.id.progress;
      CircularProgressIndicator progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.title_home;
      TextView titleHome = ViewBindings.findChildViewById(rootView, id);
      if (titleHome == null) {
        break missingId;
      }

      return new ActivityDebugDukaanVideosPreviewBinding((ConstraintLayout) rootView, addButton,
          clearButton, mapButton, previewsHomeScreen, progress, titleHome);
    }
    // Example: if add_button and clear_button are found but map_button is not, id is left at
    // R.id.map_button and the message ends with its resource name, which reads
    // package:id/map_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
