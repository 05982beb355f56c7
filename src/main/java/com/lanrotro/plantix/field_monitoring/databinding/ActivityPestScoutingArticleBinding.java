package com.lanrotro.plantix.field_monitoring.databinding;

import com.lanrotro.plantix.field_monitoring.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.lanrotro.plantix.tts_media_player.ui.MediaPlayerOverlay;

/**
 * Inflates activity_pest_scouting_article and keeps typed references to its root CoordinatorLayout
 * and eight children: the app bar image and layout, a click overlay, the collapsing toolbar, the
 * content list, the media container and overlay, and the toolbar. Inflation and binding are split:
 * inflate creates the tree and hands the root to bind, and bind can also be called alone on an
 * existing tree. bind checks the ids in a fixed order and stops at the first one absent from the
 * tree, reporting it by resource name in a NullPointerException.
 */
public final class ActivityPestScoutingArticleBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AppCompatImageView appbarImage;

  @NonNull
  public final AppBarLayout appbarLayout;

  /**
   * The declared type is plain View, so whatever widget carries click_overlay is accepted.
   */
  @NonNull
  public final View clickOverlay;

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

  /**
   * Assigns the nine views without checks; only bind guarantees that they come from one inflated
   * tree.
   */
  public ActivityPestScoutingArticleBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppCompatImageView appbarImage, @NonNull AppBarLayout appbarLayout,
      @NonNull View clickOverlay, @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull RecyclerView content, @NonNull ConstraintLayout mediaContainer,
      @NonNull MediaPlayerOverlay mediaPlayerOverlay, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.appbarImage = appbarImage;
    this.appbarLayout = appbarLayout;
    this.clickOverlay = clickOverlay;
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
  public static ActivityPestScoutingArticleBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards a null parent and false, so the root is never attached and takes no layout params
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPestScoutingArticleBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout root itself rather
    // than the parent, which is what bind needs. Attaching, when asked, happens afterwards through
    // addView, and addView needs a non-null parent or it throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_pest_scouting_article, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPestScoutingArticleBinding bind(@NonNull View rootView) {
    int id;
    // A labeled block replaces a chain of nested ifs: any break skips the constructor call and
    // jumps to the error path, with id left at the view that failed. If appbar_image is absent,
    // for example, no later lookup runs and the message names appbar_image even if other views are
    // also missing.
    missingId: {
      id = R.id.appbar_image;
      AppCompatImageView appbarImage = ViewBindings.findChildViewById(rootView, id);
      if (appbarImage == null) {
        break missingId;
      }

      id = R.id.appbar_layout;
      AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }

      id = R.id.click_overlay;
      // Assigning to View performs no narrowing cast, so unlike the other lookups this one cannot
      // fail with ClassCastException.
      View clickOverlay = ViewBindings.findChildViewById(rootView, id);
      if (clickOverlay == null) {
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

      // This cast is checked only at this point, after every child lookup has passed, and it
      // throws ClassCastException if the root is not a CoordinatorLayout.
      return new ActivityPestScoutingArticleBinding((CoordinatorLayout) rootView, appbarImage,
          appbarLayout, clickOverlay, collapsingToolbar, content, mediaContainer, mediaPlayerOverlay,
          toolbar);
    }
    // getResourceName resolves the stored id through the root view's Resources to build the
    // message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
