/*
 * Binds one comment row under a ConstraintLayout root. The row combines a barrier, an overflow
 * menu icon and three nested layouts: the user content, the normal comment content and the blocked
 * content. inflate builds the row detached and can attach it to a parent, then calls bind. bind
 * looks up each child by id and binds the three nested layouts through their own bind methods.
 * Because the comment content binding itself binds the image pager and the inline card, a single
 * call resolves the whole row tree.
 */
package com.lanrotro.plantix.community.databinding;

import com.lanrotro.plantix.community.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PostDetailsCommentItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final PostDetailsCommentBlockedContentBinding blockCommentContent;

  /**
   * This binding and blockCommentContent are both required, so every row holds both the normal and
   * the blocked content views whichever one is shown.
   */
  @NonNull
  public final PostDetailsCommentContentBinding commentContent;

  @NonNull
  public final AppCompatImageView commentMoreMenu;

  @NonNull
  public final PostUserContentBinding userContent;

  public PostDetailsCommentItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier,
      @NonNull PostDetailsCommentBlockedContentBinding blockCommentContent,
      @NonNull PostDetailsCommentContentBinding commentContent,
      @NonNull AppCompatImageView commentMoreMenu, @NonNull PostUserContentBinding userContent) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.blockCommentContent = blockCommentContent;
    this.commentContent = commentContent;
    this.commentMoreMenu = commentMoreMenu;
    this.userContent = userContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PostDetailsCommentItemBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The row is inflated detached and added manually when requested. This way the binding's root
    // is the row itself. With attachToParent true and a null parent, addView throws.
    View root = inflater.inflate(R.layout.post_details_comment_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PostDetailsCommentItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      // Each nested layout's root is first found here as a plain View, and only then passed to its
      // own binding's bind.
      id = R.id.block_comment_content;
      View blockCommentContent = ViewBindings.findChildViewById(rootView, id);
      if (blockCommentContent == null) {
        break missingId;
      }
      PostDetailsCommentBlockedContentBinding binding_blockCommentContent = PostDetailsCommentBlockedContentBinding.bind(blockCommentContent);

      id = R.id.comment_content;
      View commentContent = ViewBindings.findChildViewById(rootView, id);
      if (commentContent == null) {
        break missingId;
      }
      // This call binds the whole comment content tree, including the image pager and the card. A
      // failure anywhere in it throws from the nested bind with that level's id, not from this
      // method.
      PostDetailsCommentContentBinding binding_commentContent = PostDetailsCommentContentBinding.bind(commentContent);

      id = R.id.comment_more_menu;
      AppCompatImageView commentMoreMenu = ViewBindings.findChildViewById(rootView, id);
      if (commentMoreMenu == null) {
        break missingId;
      }

      id = R.id.user_content;
      View userContent = ViewBindings.findChildViewById(rootView, id);
      if (userContent == null) {
        break missingId;
      }
      // User content is bound last among the nested layouts, so it is checked only after the
      // blocked and comment content trees have succeeded.
      PostUserContentBinding binding_userContent = PostUserContentBinding.bind(userContent);

      // The cast requires a ConstraintLayout row root. The three nested bindings passed here were
      // fully resolved by their own bind calls.
      return new PostDetailsCommentItemBinding((ConstraintLayout) rootView, barrier,
          binding_blockCommentContent, binding_commentContent, commentMoreMenu,
          binding_userContent);
    }
    // This path reports only the ids checked directly in this method: barrier, the three nested
    // roots and the more menu.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
