/*
 * Binds the post content section, whose root is a PostDetailsContentView holding an included
 * product card, title and text switchers, a votes view, a share icon and a translate button with
 * its progress indicator. It has no inflate method, so bind attaches to a tree inflated as part of
 * a containing layout, as PostDetailsItemBinding does for post_content. bind checks seven ids in a
 * fixed order and throws on the first missing one, so the reported name depends on that order.
 */
package com.lanrotro.plantix.community.databinding;

import com.lanrotro.plantix.community.R;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.lanrotro.plantix.forum.post.details.ui.CommunityTextSwitcher;
import com.lanrotro.plantix.community.ui.PostDetailsContentView;
import com.lanrotro.plantix.community.ui.StatesView;
import com.lanrotro.plantix.dukaan_ui.databinding.DukaanInlineCardViewBinding;
import com.lanrotro.plantix.share.ui.ShareIcon;

public final class PostDetailsItemContentBinding implements ViewBinding {
  @NonNull
  public final PostDetailsContentView rootView;

  @NonNull
  public final DukaanInlineCardViewBinding dukaanProductView;

  @NonNull
  public final CommunityTextSwitcher postText;

  @NonNull
  public final CommunityTextSwitcher postTitle;

  @NonNull
  public final StatesView postVotesView;

  @NonNull
  public final ShareIcon shareIcon;

  @NonNull
  public final MaterialButton translateButton;

  @NonNull
  public final CircularProgressIndicator translateProgress;

  public PostDetailsItemContentBinding(@NonNull PostDetailsContentView rootView,
      @NonNull DukaanInlineCardViewBinding dukaanProductView,
      @NonNull CommunityTextSwitcher postText, @NonNull CommunityTextSwitcher postTitle,
      @NonNull StatesView postVotesView, @NonNull ShareIcon shareIcon,
      @NonNull MaterialButton translateButton,
      @NonNull CircularProgressIndicator translateProgress) {
    this.rootView = rootView;
    this.dukaanProductView = dukaanProductView;
    this.postText = postText;
    this.postTitle = postTitle;
    this.postVotesView = postVotesView;
    this.shareIcon = shareIcon;
    this.translateButton = translateButton;
    this.translateProgress = translateProgress;
  }

  @Override
  @NonNull
  public PostDetailsContentView getRoot() {
    return rootView;
  }

  @NonNull
  public static PostDetailsItemContentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.dukaan_product_view;
      View dukaanProductView = ViewBindings.findChildViewById(rootView, id);
      if (dukaanProductView == null) {
        break missingId;
      }
      // The included card is bound by its own binding class before the other six ids are checked,
      // so any exception from that bind ends this one before the later ids are looked at.
      DukaanInlineCardViewBinding binding_dukaanProductView = DukaanInlineCardViewBinding.bind(dukaanProductView);

      id = R.id.post_text;
      CommunityTextSwitcher postText = ViewBindings.findChildViewById(rootView, id);
      if (postText == null) {
        break missingId;
      }

      // Example: if post_title and share_icon are both absent while the earlier views exist, the
      // block is left here with id set to post_title, so only that name is reported.
      id = R.id.post_title;
      CommunityTextSwitcher postTitle = ViewBindings.findChildViewById(rootView, id);
      if (postTitle == null) {
        break missingId;
      }

      id = R.id.post_votes_view;
      StatesView postVotesView = ViewBindings.findChildViewById(rootView, id);
      if (postVotesView == null) {
        break missingId;
      }

      id = R.id.share_icon;
      ShareIcon shareIcon = ViewBindings.findChildViewById(rootView, id);
      if (shareIcon == null) {
        break missingId;
      }

      id = R.id.translate_button;
      MaterialButton translateButton = ViewBindings.findChildViewById(rootView, id);
      if (translateButton == null) {
        break missingId;
      }

      // translate_progress is checked last, so it is named only when all six earlier lookups
      // succeeded.
      id = R.id.translate_progress;
      CircularProgressIndicator translateProgress = ViewBindings.findChildViewById(rootView, id);
      if (translateProgress == null) {
        break missingId;
      }

      // The root must itself be a PostDetailsContentView, or the cast throws ClassCastException;
      // the six child views and the nested card binding are passed in together.
      return new PostDetailsItemContentBinding((PostDetailsContentView) rootView,
          binding_dukaanProductView, postText, postTitle, postVotesView, shareIcon, translateButton,
          translateProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
