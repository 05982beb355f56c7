/*
 * Binds the community rank row layout to one object of typed references. The layout is a
 * ConstraintLayout holding a heading, metadata text, rank image, rank title and reputation text.
 * inflate creates the row, optionally adds it to a parent and passes it to bind. bind resolves the
 * five children by id and throws at the first missing one, naming it by resource name.
 */
package com.lanrotro.plantix.community_account.databinding;

import com.lanrotro.plantix.community_account.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AccountRankItemBinding implements ViewBinding {
  /**
   * bind casts the inflated root to ConstraintLayout, so the layout's top-level view must be of
   * that type.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView accountRankItemHead;

  @NonNull
  public final TextView accountRankItemMetaData;

  @NonNull
  public final AppCompatImageView accountRankItemRankImage;

  @NonNull
  public final TextView accountRankItemRankTitle;

  @NonNull
  public final TextView accountRankItemReputation;

  public AccountRankItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView accountRankItemHead, @NonNull TextView accountRankItemMetaData,
      @NonNull AppCompatImageView accountRankItemRankImage,
      @NonNull TextView accountRankItemRankTitle, @NonNull TextView accountRankItemReputation) {
    this.rootView = rootView;
    this.accountRankItemHead = accountRankItemHead;
    this.accountRankItemMetaData = accountRankItemMetaData;
    this.accountRankItemRankImage = accountRankItemRankImage;
    this.accountRankItemRankTitle = accountRankItemRankTitle;
    this.accountRankItemReputation = accountRankItemReputation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountRankItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so parent (which may be null) only supplies layout params.
    // Attaching happens below and only on request, so passing attachToParent true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.account_rank_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountRankItemBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so a break leaves it on the id that failed. For example, if only
    // the rank title is missing, the head, metadata and image checks pass first and the message
    // names the rank title id.
    int id;
    missingId: {
      id = R.id.account_rank_item_head;
      // ViewBindings.findChildViewById searches the root's descendants, not the root itself, and
      // returns null when nothing matches.
      TextView accountRankItemHead = ViewBindings.findChildViewById(rootView, id);
      if (accountRankItemHead == null) {
        break missingId;
      }

      id = R.id.account_rank_item_metaData;
      TextView accountRankItemMetaData = ViewBindings.findChildViewById(rootView, id);
      if (accountRankItemMetaData == null) {
        break missingId;
      }

      id = R.id.account_rank_item_rankImage;
      AppCompatImageView accountRankItemRankImage = ViewBindings.findChildViewById(rootView, id);
      if (accountRankItemRankImage == null) {
        break missingId;
      }

      id = R.id.account_rank_item_rankTitle;
      TextView accountRankItemRankTitle = ViewBindings.findChildViewById(rootView, id);
      if (accountRankItemRankTitle == null) {
        break missingId;
      }

      id = R.id.account_rank_item_reputation;
      TextView accountRankItemReputation = ViewBindings.findChildViewById(rootView, id);
      if (accountRankItemReputation == null) {
        break missingId;
      }

      return new AccountRankItemBinding((ConstraintLayout) rootView, accountRankItemHead,
          accountRankItemMetaData, accountRankItemRankImage, accountRankItemRankTitle,
          accountRankItemReputation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
