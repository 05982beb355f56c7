/*
 * Binds the layout post_details_item_bottom_space, a ConstraintLayout holding a circular progress
 * indicator and a text view under ids comments_loading and no_comments_text. inflate creates the
 * tree and passes it to bind. bind fetches both children by id and returns a binding, or throws
 * naming the first one it could not find.
 */
package com.lanrotro.plantix.community.databinding;

import com.lanrotro.plantix.community.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;
public final class PostDetailsItemBottomSpaceBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CircularProgressIndicator commentsLoading;

  @NonNull
  public final TextView noCommentsText;

  public PostDetailsItemBottomSpaceBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircularProgressIndicator commentsLoading, @NonNull TextView noCommentsText) {
    this.rootView = rootView;
    this.commentsLoading = commentsLoading;
    this.noCommentsText = noCommentsText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PostDetailsItemBottomSpaceBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the root takes layout parameters from parent; parent must be
    // non-null when attachToParent is true, since addView is called on it.
    View root = inflater.inflate(R.layout.post_details_item_bottom_space, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PostDetailsItemBottomSpaceBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Order matters for the message: with both children absent, id still holds comments_loading
    // when the block is left, so that is the name reported.
    missingId: {
      id = R.id.comments_loading;
      CircularProgressIndicator commentsLoading = ViewBindings.findChildViewById(rootView, id);
      if (commentsLoading == null) {
        break missingId;
      }

      id = R.id.no_comments_text;
      TextView noCommentsText = ViewBindings.findChildViewById(rootView, id);
      if (noCommentsText == null) {
        break missingId;
      }

      return new PostDetailsItemBottomSpaceBinding((ConstraintLayout) rootView, commentsLoading,
          noCommentsText);
    }
    // getResourceName turns the numeric id into its full resource name, so the message is readable
    // rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
