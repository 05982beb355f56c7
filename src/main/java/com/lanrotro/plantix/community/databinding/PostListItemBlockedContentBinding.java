/*
 * Binds a block holding a single text view under a ConstraintLayout root. It has no inflate
 * method, so it is reached only by binding an existing view, as PostListItemBlockedUserBinding
 * does for its nested block.
 */
package com.lanrotro.plantix.community.databinding;

import com.lanrotro.plantix.community.R;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PostListItemBlockedContentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView blockedText;

  public PostListItemBlockedContentBinding(@NonNull ConstraintLayout rootView,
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
  public static PostListItemBlockedContentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.blocked_text;
      TextView blockedText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (blockedText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; otherwise the cast throws ClassCastException, even
      // though the text lookup has already succeeded.
      return new PostListItemBlockedContentBinding((ConstraintLayout) rootView, blockedText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
