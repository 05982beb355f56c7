/*
 * Binds a MaterialCardView card that pairs the same shared content block used by
 * PostListItemBinding with a video view in place of the image pager. inflate creates the card and
 * passes it to bind. bind binds the content block through PostListItemContentBinding, then finds
 * the video view.
 */
package com.lanrotro.plantix.community.databinding;

import com.lanrotro.plantix.community.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.lanrotro.plantix.youtube_ui.YoutubeVideoView;

public final class PostListItemWithVideoBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final PostListItemContentBinding postContent;

  @NonNull
  public final YoutubeVideoView youtubeVideoView;

  public PostListItemWithVideoBinding(@NonNull MaterialCardView rootView,
      @NonNull PostListItemContentBinding postContent, @NonNull YoutubeVideoView youtubeVideoView) {
    this.rootView = rootView;
    this.postContent = postContent;
    this.youtubeVideoView = youtubeVideoView;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PostListItemWithVideoBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.post_list_item_with_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PostListItemWithVideoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.post_content;
      View postContent = ViewBindings.findChildViewById(rootView, id);
      if (postContent == null) {
        break missingId;
      }
      // This nested bind can throw for any of the content block's own ids, so a failure here may
      // name an id from that block rather than post_content.
      PostListItemContentBinding binding_postContent = PostListItemContentBinding.bind(postContent);

      id = R.id.youtube_video_view;
      // The video view is checked after the content block. A card missing both post_content and
      // the video view therefore reports post_content.
      YoutubeVideoView youtubeVideoView = (YoutubeVideoView) ViewBindings.findChildViewById(rootView, id);
      if (youtubeVideoView == null) {
        break missingId;
      }

      return new PostListItemWithVideoBinding((MaterialCardView) rootView, binding_postContent,
          youtubeVideoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
