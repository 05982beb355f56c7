/*
 * Binds the shared content block of a post card: author header, title and body switchers, answer
 * count, solved label, stats, translate and share controls, a progress indicator and an embedded
 * product card. PostListItemBinding and PostListItemWithVideoBinding bind it from their
 * post_content child rather than inflating it. bind checks the ten children in a fixed order and
 * hands the product card and author header to their own bindings. It either returns an instance
 * holding all ten or throws for the first id not found.
 */
package com.lanrotro.plantix.community.databinding;

import com.lanrotro.plantix.community.R;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.lanrotro.plantix.forum.post.details.ui.CommunityTextSwitcher;
import com.lanrotro.plantix.community.ui.StatesView;
import com.lanrotro.plantix.dukaan_ui.databinding.DukaanInlineCardViewBinding;
import com.lanrotro.plantix.share.ui.ShareIcon;

public final class PostListItemContentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Nested binding rather than a view, so callers reach the product card's inner views through it.
   */
  @NonNull
  public final DukaanInlineCardViewBinding dukaanProductView;

  @NonNull
  public final TextView postListItemAnswerCount;

  @NonNull
  public final CircularProgressIndicator postListItemProgress;

  @NonNull
  public final ShareIcon postListItemShare;

  @NonNull
  public final AppCompatTextView postListItemSolvedLabel;

  @NonNull
  public final StatesView postListItemStats;

  @NonNull
  public final CommunityTextSwitcher postListItemText;

  @NonNull
  public final CommunityTextSwitcher postListItemTitle;

  @NonNull
  public final MaterialButton postListItemTranslate;

  @NonNull
  public final PostUserContentBinding userContent;

  public PostListItemContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull DukaanInlineCardViewBinding dukaanProductView,
      @NonNull TextView postListItemAnswerCount,
      @NonNull CircularProgressIndicator postListItemProgress, @NonNull ShareIcon postListItemShare,
      @NonNull AppCompatTextView postListItemSolvedLabel, @NonNull StatesView postListItemStats,
      @NonNull CommunityTextSwitcher postListItemText, @NonNull CommunityTextSwitcher postListItemTitle,
      @NonNull MaterialButton postListItemTranslate, @NonNull PostUserContentBinding userContent) {
    this.rootView = rootView;
    this.dukaanProductView = dukaanProductView;
    this.postListItemAnswerCount = postListItemAnswerCount;
    this.postListItemProgress = postListItemProgress;
    this.postListItemShare = postListItemShare;
    this.postListItemSolvedLabel = postListItemSolvedLabel;
    this.postListItemStats = postListItemStats;
    this.postListItemText = postListItemText;
    this.postListItemTitle = postListItemTitle;
    this.postListItemTranslate = postListItemTranslate;
    this.userContent = userContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PostListItemContentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.dukaan_product_view;
      View dukaanProductView = ViewBindings.findChildViewById(rootView, id);
      if (dukaanProductView == null) {
        break missingId;
      }
      // The product card is bound as soon as it is found. If its own layout lacks a required view,
      // that inner failure is thrown before any of the remaining ids here are checked.
      DukaanInlineCardViewBinding binding_dukaanProductView = DukaanInlineCardViewBinding.bind(dukaanProductView);

      // From here on each lookup casts straight to the declared type. A view with the right id but
      // a different class throws ClassCastException instead of the missing-view error.
      id = R.id.post_list_item_answerCount;
      TextView postListItemAnswerCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (postListItemAnswerCount == null) {
        break missingId;
      }

      id = R.id.post_list_item_progress;
      CircularProgressIndicator postListItemProgress =
          (CircularProgressIndicator) ViewBindings.findChildViewById(rootView, id);
      if (postListItemProgress == null) {
        break missingId;
      }

      id = R.id.post_list_item_share;
      ShareIcon postListItemShare = (ShareIcon) ViewBindings.findChildViewById(rootView, id);
      if (postListItemShare == null) {
        break missingId;
      }

      id = R.id.post_list_item_solvedLabel;
      AppCompatTextView postListItemSolvedLabel =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (postListItemSolvedLabel == null) {
        break missingId;
      }

      id = R.id.post_list_item_stats;
      StatesView postListItemStats = (StatesView) ViewBindings.findChildViewById(rootView, id);
      if (postListItemStats == null) {
        break missingId;
      }

      id = R.id.post_list_item_text;
      // Title and body share the CommunityTextSwitcher type but have separate ids. Swapping the
      // two ids in the layout would bind each field to the other's view without any error.
      CommunityTextSwitcher postListItemText =
          (CommunityTextSwitcher) ViewBindings.findChildViewById(rootView, id);
      if (postListItemText == null) {
        break missingId;
      }

      id = R.id.post_list_item_title;
      CommunityTextSwitcher postListItemTitle =
          (CommunityTextSwitcher) ViewBindings.findChildViewById(rootView, id);
      if (postListItemTitle == null) {
        break missingId;
      }

      id = R.id.post_list_item_translate;
      MaterialButton postListItemTranslate = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (postListItemTranslate == null) {
        break missingId;
      }

      id = R.id.user_content;
      View userContent = ViewBindings.findChildViewById(rootView, id);
      if (userContent == null) {
        break missingId;
      }
      // The author header is bound last, so a missing user_content is reported only after all nine
      // earlier children have been found.
      PostUserContentBinding binding_userContent = PostUserContentBinding.bind(userContent);

      // Constructor arguments follow field order, not lookup order. This line is reached only when
      // all ten children are present.
      return new PostListItemContentBinding((ConstraintLayout) rootView, binding_dukaanProductView,
          postListItemAnswerCount, postListItemProgress, postListItemShare, postListItemSolvedLabel,
          postListItemStats, postListItemText, postListItemTitle, postListItemTranslate,
          binding_userContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
