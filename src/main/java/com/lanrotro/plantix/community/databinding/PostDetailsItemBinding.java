/*
 * Binds the post details item layout, whose ConstraintLayout root holds three included sections:
 * blocked content, post content and user content. bind finds each section's root by id and passes
 * it to that section's own bind. The whole tree of nested bindings is built in one call, and one
 * failure anywhere aborts it.
 */
package com.lanrotro.plantix.community.databinding;

import com.lanrotro.plantix.community.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PostDetailsItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final PostDetailsItemBlockedContentBinding blockPostContent;

  @NonNull
  public final PostDetailsItemContentBinding postContent;

  @NonNull
  public final PostUserContentBinding postUserContent;

  public PostDetailsItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull PostDetailsItemBlockedContentBinding blockPostContent,
      @NonNull PostDetailsItemContentBinding postContent,
      @NonNull PostUserContentBinding postUserContent) {
    this.rootView = rootView;
    this.blockPostContent = blockPostContent;
    this.postContent = postContent;
    this.postUserContent = postUserContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PostDetailsItemBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so layout parameters come from parent, then adds the root itself
    // only when asked; parent must be non-null in that case.
    View root = inflater.inflate(R.layout.post_details_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PostDetailsItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.block_post_content;
      View blockPostContent = ViewBindings.findChildViewById(rootView, id);
      if (blockPostContent == null) {
        break missingId;
      }
      // The nested bind runs before the next id is looked up, so a missing blocked_text inside the
      // blocked section throws from that nested bind with its own id, even if post_content is also
      // absent.
      PostDetailsItemBlockedContentBinding binding_blockPostContent = PostDetailsItemBlockedContentBinding.bind(blockPostContent);

      // Reached only after the blocked section has bound; if post_content is absent, that binding
      // is dropped and the message names post_content.
      id = R.id.post_content;
      View postContent = ViewBindings.findChildViewById(rootView, id);
      if (postContent == null) {
        break missingId;
      }
      PostDetailsItemContentBinding binding_postContent = PostDetailsItemContentBinding.bind(postContent);

      id = R.id.post_user_content;
      View postUserContent = ViewBindings.findChildViewById(rootView, id);
      if (postUserContent == null) {
        break missingId;
      }
      PostUserContentBinding binding_postUserContent = PostUserContentBinding.bind(postUserContent);

      // The root is cast to ConstraintLayout, so any other root type throws ClassCastException.
      return new PostDetailsItemBinding((ConstraintLayout) rootView, binding_blockPostContent,
          binding_postContent, binding_postUserContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
