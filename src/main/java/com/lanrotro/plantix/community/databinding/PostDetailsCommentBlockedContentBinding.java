/*
 * Binds a ConstraintLayout that holds one TextView with the blocked text id. bind finds that view
 * under the given root, or throws a NullPointerException naming the id.
 * PostDetailsCommentItemBinding calls this bind for its nested blocked-comment view.
 */
package com.lanrotro.plantix.community.databinding;

import com.lanrotro.plantix.community.R;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PostDetailsCommentBlockedContentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView blockedText;

  public PostDetailsCommentBlockedContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView blockedText) {
    this.rootView = rootView;
    this.blockedText = blockedText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PostDetailsCommentBlockedContentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // There is only one lookup, so when the exception is thrown it always names blocked_text.
      id = R.id.blocked_text;
      TextView blockedText = ViewBindings.findChildViewById(rootView, id);
      if (blockedText == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout. A TextView with this id on the root
      // itself is not found, because the search covers only views below it.
      return new PostDetailsCommentBlockedContentBinding((ConstraintLayout) rootView, blockedText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
