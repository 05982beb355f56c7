/*
 * Binds the post_list_item_blocked_user card, which pairs a blocked-content block with the author
 * header. Both children are included layouts. bind finds each container by id and delegates to
 * PostListItemBlockedContentBinding.bind and PostUserContentBinding.bind, nesting their bindings
 * inside this one.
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
public final class PostListItemBlockedUserBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final PostListItemBlockedContentBinding blockPostContent;

  @NonNull
  public final PostUserContentBinding userContent;

  public PostListItemBlockedUserBinding(@NonNull MaterialCardView rootView,
      @NonNull PostListItemBlockedContentBinding blockPostContent,
      @NonNull PostUserContentBinding userContent) {
    this.rootView = rootView;
    this.blockPostContent = blockPostContent;
    this.userContent = userContent;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PostListItemBlockedUserBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.post_list_item_blocked_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PostListItemBlockedUserBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.block_post_content;
      View blockPostContent = ViewBindings.findChildViewById(rootView, id);
      if (blockPostContent == null) {
        break missingId;
      }
      // Only the container is checked here. The nested bind does its own lookup of the blocked
      // text and throws with that inner id if the text is absent.
      PostListItemBlockedContentBinding binding_blockPostContent = PostListItemBlockedContentBinding.bind(blockPostContent);

      id = R.id.user_content;
      // The author header is searched for under this card's root, the same as the blocked block,
      // so both ids must be reachable from this root.
      View userContent = ViewBindings.findChildViewById(rootView, id);
      if (userContent == null) {
        break missingId;
      }
      PostUserContentBinding binding_userContent = PostUserContentBinding.bind(userContent);

      return new PostListItemBlockedUserBinding((MaterialCardView) rootView,
          binding_blockPostContent, binding_userContent);
    }
    // id holds whichever of the two container ids failed, so both failures share one message path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
