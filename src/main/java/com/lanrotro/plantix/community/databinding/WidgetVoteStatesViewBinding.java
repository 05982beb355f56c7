/*
 * Binds the vote counts widget: finds the down-vote and up-vote ThumbVoteView children of a root
 * and holds them. inflate adds the layout's views into the given parent and binds the parent
 * itself, so the parent becomes rootView.
 */
package com.lanrotro.plantix.community.databinding;

import com.lanrotro.plantix.community.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanrotro.plantix.ui.view.ThumbVoteView;

public final class WidgetVoteStatesViewBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final ThumbVoteView postStatesDownVotesCount;

  @NonNull
  public final ThumbVoteView postStatesUpVotesCount;

  public WidgetVoteStatesViewBinding(@NonNull View rootView,
      @NonNull ThumbVoteView postStatesDownVotesCount, @NonNull ThumbVoteView postStatesUpVotesCount) {
    this.rootView = rootView;
    this.postStatesDownVotesCount = postStatesDownVotesCount;
    this.postStatesUpVotesCount = postStatesUpVotesCount;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetVoteStatesViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Inflated straight into parent, so parent must be non-null; it is the view that bind
    // searches.
    inflater.inflate(R.layout.widget_vote_states_view, parent);
    return bind(parent);
  }

  @NonNull
  public static WidgetVoteStatesViewBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id still holding the missing view's id.
    missingId: {
      id = R.id.post_states_downVotesCount;
      ThumbVoteView postStatesDownVotesCount = ViewBindings.findChildViewById(rootView, id);
      if (postStatesDownVotesCount == null) {
        break missingId;
      }

      id = R.id.post_states_upVotesCount;
      ThumbVoteView postStatesUpVotesCount = ViewBindings.findChildViewById(rootView, id);
      if (postStatesUpVotesCount == null) {
        break missingId;
      }

      return new WidgetVoteStatesViewBinding(rootView, postStatesDownVotesCount,
          postStatesUpVotesCount);
    }
    // The message names the first missing view by its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
