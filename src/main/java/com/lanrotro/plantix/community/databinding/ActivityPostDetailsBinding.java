/*
 * Builds the post details screen and holds typed, non-null references to its app bar parts,
 * content list, comment input, refresh container, image pager with indicator, progress indicator
 * and media views. The inflate methods create the tree from the post details layout and pass its
 * root to bind, and a caller holding an existing tree may call bind directly. bind searches the
 * root's descendants for each required id in a fixed order and throws a NullPointerException
 * naming the first id it cannot find. The root is not looked up but cast, and it backs both
 * rootView and coordinator.
 */
package com.lanrotro.plantix.community.databinding;

import com.lanrotro.plantix.community.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.lanrotro.plantix.community.ui.CommunityCommentInputView;
import com.lanrotro.plantix.image_ui.ImagePagerIndicatorSwitchView;
import com.lanrotro.plantix.image_ui.ImagePagerView;
import com.lanrotro.plantix.youtube_ui.YoutubeVideoView;

public final class ActivityPostDetailsBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout activityPostDetailsAppBar;

  @NonNull
  public final CollapsingToolbarLayout activityPostDetailsCollapsingToolbar;

  @NonNull
  public final RecyclerView activityPostDetailsContent;

  @NonNull
  public final CommunityCommentInputView activityPostDetailsInputBox;

  @NonNull
  public final SwipeRefreshLayout activityPostDetailsSwipeRefresh;

  @NonNull
  public final ImagePagerView activityPostDetailsTitleImage;

  @NonNull
  public final MaterialToolbar activityPostDetailsToolbar;

  /**
   * Always the same object as rootView, because bind casts the root instead of searching for a
   * child.
   */
  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final ImagePagerIndicatorSwitchView imagesIndicator;

  @NonNull
  public final CircularProgressIndicator loadPostProgress;

  @NonNull
  public final ConstraintLayout mediaContainer;

  @NonNull
  public final YoutubeVideoView youtubeVideoView;

  /**
   * Assigns each view as passed with no null checks; only bind verifies that every view exists.
   */
  public ActivityPostDetailsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout activityPostDetailsAppBar,
      @NonNull CollapsingToolbarLayout activityPostDetailsCollapsingToolbar,
      @NonNull RecyclerView activityPostDetailsContent,
      @NonNull CommunityCommentInputView activityPostDetailsInputBox,
      @NonNull SwipeRefreshLayout activityPostDetailsSwipeRefresh,
      @NonNull ImagePagerView activityPostDetailsTitleImage,
      @NonNull MaterialToolbar activityPostDetailsToolbar, @NonNull CoordinatorLayout coordinator,
      @NonNull ImagePagerIndicatorSwitchView imagesIndicator,
      @NonNull CircularProgressIndicator loadPostProgress,
      @NonNull ConstraintLayout mediaContainer, @NonNull YoutubeVideoView youtubeVideoView) {
    this.rootView = rootView;
    this.activityPostDetailsAppBar = activityPostDetailsAppBar;
    this.activityPostDetailsCollapsingToolbar = activityPostDetailsCollapsingToolbar;
    this.activityPostDetailsContent = activityPostDetailsContent;
    this.activityPostDetailsInputBox = activityPostDetailsInputBox;
    this.activityPostDetailsSwipeRefresh = activityPostDetailsSwipeRefresh;
    this.activityPostDetailsTitleImage = activityPostDetailsTitleImage;
    this.activityPostDetailsToolbar = activityPostDetailsToolbar;
    this.coordinator = coordinator;
    this.imagesIndicator = imagesIndicator;
    this.loadPostProgress = loadPostProgress;
    this.mediaContainer = mediaContainer;
    this.youtubeVideoView = youtubeVideoView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPostDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a parent and stays detached until
    // the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPostDetailsBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attach is always false here and the view is added manually below, so the result wraps the
    // layout root and not the parent. When attachToParent is true, parent must not be null or
    // addView throws.
    View root = inflater.inflate(R.layout.activity_post_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPostDetailsBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks out of this labeled block with id left at the id that failed,
    // which skips the return and falls through to the throw below.
    missingId: {
      id = R.id.activity_post_details_appBar;
      // findChildViewById looks only below the root, so an id set on the root itself would not be
      // found here.
      AppBarLayout activityPostDetailsAppBar = ViewBindings.findChildViewById(rootView, id);
      if (activityPostDetailsAppBar == null) {
        break missingId;
      }

      id = R.id.activity_post_details_collapsingToolbar;
      CollapsingToolbarLayout activityPostDetailsCollapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (activityPostDetailsCollapsingToolbar == null) {
        break missingId;
      }

      id = R.id.activity_post_details_content;
      RecyclerView activityPostDetailsContent = ViewBindings.findChildViewById(rootView, id);
      if (activityPostDetailsContent == null) {
        break missingId;
      }

      id = R.id.activity_post_details_inputBox;
      CommunityCommentInputView activityPostDetailsInputBox = ViewBindings.findChildViewById(rootView, id);
      if (activityPostDetailsInputBox == null) {
        break missingId;
      }

      id = R.id.activity_post_details_swipeRefresh;
      SwipeRefreshLayout activityPostDetailsSwipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (activityPostDetailsSwipeRefresh == null) {
        break missingId;
      }

      id = R.id.activity_post_details_titleImage;
      ImagePagerView activityPostDetailsTitleImage = ViewBindings.findChildViewById(rootView, id);
      if (activityPostDetailsTitleImage == null) {
        break missingId;
      }

      id = R.id.activity_post_details_toolbar;
      MaterialToolbar activityPostDetailsToolbar = ViewBindings.findChildViewById(rootView, id);
      if (activityPostDetailsToolbar == null) {
        break missingId;
      }

      // The root cast happens only after the first seven lookups succeed. A missing app bar or
      // toolbar is therefore reported before a root of the wrong type raises ClassCastException.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = R.id.images_indicator;
      ImagePagerIndicatorSwitchView imagesIndicator = ViewBindings.findChildViewById(rootView, id);
      if (imagesIndicator == null) {
        break missingId;
      }

      id = R.id.load_post_progress;
      CircularProgressIndicator loadPostProgress = ViewBindings.findChildViewById(rootView, id);
      if (loadPostProgress == null) {
        break missingId;
      }

      id = R.id.media_container;
      ConstraintLayout mediaContainer = ViewBindings.findChildViewById(rootView, id);
      if (mediaContainer == null) {
        break missingId;
      }

      id = R.id.youtube_video_view;
      YoutubeVideoView youtubeVideoView = ViewBindings.findChildViewById(rootView, id);
      if (youtubeVideoView == null) {
        break missingId;
      }

      // The root is cast again and passed for both rootView and coordinator.
      return new ActivityPostDetailsBinding((CoordinatorLayout) rootView,
          activityPostDetailsAppBar, activityPostDetailsCollapsingToolbar,
          activityPostDetailsContent, activityPostDetailsInputBox, activityPostDetailsSwipeRefresh,
          activityPostDetailsTitleImage, activityPostDetailsToolbar, coordinator, imagesIndicator,
          loadPostProgress, mediaContainer, youtubeVideoView);
    }
    // For example, if activity_post_details_inputBox is absent, the first three lookups pass and
    // id still holds the input box id. The message then ends with that id's full resource name in
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
