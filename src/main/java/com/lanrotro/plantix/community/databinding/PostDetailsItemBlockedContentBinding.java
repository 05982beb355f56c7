/*
 * Binds the blocked-content section, a ConstraintLayout holding one text view. It offers only
 * bind, so it attaches to a view tree already inflated as part of a containing layout, such as the
 * section PostDetailsItemBinding finds under block_post_content.
 */
package com.lanrotro.plantix.community.databinding;

import com.lanrotro.plantix.community.R;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PostDetailsItemBlockedContentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView blockedText;

  public PostDetailsItemBlockedContentBinding(@NonNull ConstraintLayout rootView,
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
  public static PostDetailsItemBlockedContentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.blocked_text;
      TextView blockedText = ViewBindings.findChildViewById(rootView, id);
      if (blockedText == null) {
        break missingId;
      }

      // Reached only when blocked_text exists; the cast then also requires the root to be a
      // ConstraintLayout, or ClassCastException is thrown instead of the missing-view error.
      return new PostDetailsItemBlockedContentBinding((ConstraintLayout) rootView, blockedText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
