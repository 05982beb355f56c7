/*
 * Binds the content view of one comment, whose root is a CommentContentView. The content includes
 * text in a CommunityTextSwitcher, a translate button with its progress indicator, a solve chip
 * and a votes StatesView. It also includes two nested layouts: an image pager and an inline card,
 * each bound through its own binding class. bind resolves these children in order, delegating the
 * nested views to their bind methods, and throws on the first view that is absent.
 * PostDetailsCommentItemBinding calls this bind for its comment content view.
 */
package com.lanrotro.plantix.community.databinding;

import com.lanrotro.plantix.community.R;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.lanrotro.plantix.community.ui.CommentContentView;
import com.lanrotro.plantix.forum.post.details.ui.CommunityTextSwitcher;
import com.lanrotro.plantix.community.ui.StatesView;
import com.lanrotro.plantix.dukaan_ui.databinding.DukaanInlineCardViewBinding;

public final class PostDetailsCommentContentBinding implements ViewBinding {
  @NonNull
  public final CommentContentView rootView;

  /**
   * This field and dukaanProductView hold binding objects rather than views. Their inner views are
   * reached through the nested binding's fields, and its root view through getRoot.
   */
  @NonNull
  public final PostDetailsCommentImageContentBinding commentImagePagerContent;

  @NonNull
  public final CommunityTextSwitcher commentText;

  @NonNull
  public final DukaanInlineCardViewBinding dukaanProductView;

  @NonNull
  public final Chip solveButton;

  @NonNull
  public final MaterialButton translateButton;

  @NonNull
  public final CircularProgressIndicator translateProgress;

  @NonNull
  public final StatesView votes;

  public PostDetailsCommentContentBinding(@NonNull CommentContentView rootView,
      @NonNull PostDetailsCommentImageContentBinding commentImagePagerContent,
      @NonNull CommunityTextSwitcher commentText,
      @NonNull DukaanInlineCardViewBinding dukaanProductView, @NonNull Chip solveButton,
      @NonNull MaterialButton translateButton, @NonNull CircularProgressIndicator translateProgress,
      @NonNull StatesView votes) {
    this.rootView = rootView;
    this.commentImagePagerContent = commentImagePagerContent;
    this.commentText = commentText;
    this.dukaanProductView = dukaanProductView;
    this.solveButton = solveButton;
    this.translateButton = translateButton;
    this.translateProgress = translateProgress;
    this.votes = votes;
  }

  @Override
  @NonNull
  public CommentContentView getRoot() {
    return rootView;
  }

  @NonNull
  public static PostDetailsCommentContentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.comment_image_pager_content;
      // The included layout's root is looked up as a plain View, then handed to
      // PostDetailsCommentImageContentBinding.bind. That call throws its own exception if one of
      // the pager views is absent.
      View commentImagePagerContent = ViewBindings.findChildViewById(rootView, id);
      if (commentImagePagerContent == null) {
        break missingId;
      }
      // If the nested bind throws, id is not updated, and the exception comes from the nested
      // class, naming the inner id rather than comment_image_pager_content.
      PostDetailsCommentImageContentBinding binding_commentImagePagerContent = PostDetailsCommentImageContentBinding.bind(commentImagePagerContent);

      id = R.id.comment_text;
      CommunityTextSwitcher commentText = ViewBindings.findChildViewById(rootView, id);
      if (commentText == null) {
        break missingId;
      }

      id = R.id.dukaan_product_view;
      View dukaanProductView = ViewBindings.findChildViewById(rootView, id);
      if (dukaanProductView == null) {
        break missingId;
      }
      // DukaanInlineCardViewBinding.bind runs before the remaining lookups. A fault inside the
      // card therefore surfaces first, even if a later view such as votes is also absent.
      DukaanInlineCardViewBinding binding_dukaanProductView = DukaanInlineCardViewBinding.bind(dukaanProductView);

      id = R.id.solve_button;
      Chip solveButton = ViewBindings.findChildViewById(rootView, id);
      if (solveButton == null) {
        break missingId;
      }

      id = R.id.translate_button;
      MaterialButton translateButton = ViewBindings.findChildViewById(rootView, id);
      if (translateButton == null) {
        break missingId;
      }

      id = R.id.translate_progress;
      CircularProgressIndicator translateProgress = ViewBindings.findChildViewById(rootView, id);
      if (translateProgress == null) {
        break missingId;
      }

      id = R.id.votes;
      StatesView votes = ViewBindings.findChildViewById(rootView, id);
      if (votes == null) {
        break missingId;
      }

      // The root is cast to CommentContentView, so this layout can only be bound where its root is
      // that class.
      return new PostDetailsCommentContentBinding((CommentContentView) rootView,
          binding_commentImagePagerContent, commentText, binding_dukaanProductView, solveButton,
          translateButton, translateProgress, votes);
    }
    // This path covers only views missing at this level. Failures inside the two nested bind calls
    // never reach it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
