/*
 * Binds the image area of a comment: an ImagePagerView, the MaterialCardView with the card id and
 * an ImagePagerIndicatorSwitchView, under a ConstraintLayout root.
 * PostDetailsCommentContentBinding passes the included layout's root to bind. bind checks the
 * three children in turn and returns the binding, or throws naming the first missing id.
 */
package com.lanrotro.plantix.community.databinding;

import com.lanrotro.plantix.community.R;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.lanrotro.plantix.image_ui.ImagePagerIndicatorSwitchView;
import com.lanrotro.plantix.image_ui.ImagePagerView;

public final class PostDetailsCommentImageContentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImagePagerView commentImagePager;

  @NonNull
  public final MaterialCardView commentImagePagerCard;

  @NonNull
  public final ImagePagerIndicatorSwitchView pagerIndicator;

  public PostDetailsCommentImageContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImagePagerView commentImagePager,
      @NonNull MaterialCardView commentImagePagerCard,
      @NonNull ImagePagerIndicatorSwitchView pagerIndicator) {
    this.rootView = rootView;
    this.commentImagePager = commentImagePager;
    this.commentImagePagerCard = commentImagePagerCard;
    this.pagerIndicator = pagerIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PostDetailsCommentImageContentBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order is pager, card, indicator. When several views are absent, only the first
    // one in this order is reported.
    missingId: {
      id = R.id.comment_image_pager;
      ImagePagerView commentImagePager = ViewBindings.findChildViewById(rootView, id);
      if (commentImagePager == null) {
        break missingId;
      }

      id = R.id.comment_image_pager_card;
      MaterialCardView commentImagePagerCard = ViewBindings.findChildViewById(rootView, id);
      if (commentImagePagerCard == null) {
        break missingId;
      }

      id = R.id.pager_indicator;
      ImagePagerIndicatorSwitchView pagerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pagerIndicator == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout root. A ClassCastException here, rather than a
      // NullPointerException, means the children were found but the root type differs.
      return new PostDetailsCommentImageContentBinding((ConstraintLayout) rootView,
          commentImagePager, commentImagePagerCard, pagerIndicator);
    }
    // Because this exception is thrown inside PostDetailsCommentContentBinding.bind, it propagates
    // through that call unchanged.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
