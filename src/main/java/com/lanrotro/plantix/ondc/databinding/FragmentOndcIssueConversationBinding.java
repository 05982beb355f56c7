/*
 * Binds a layout whose ConstraintLayout root holds a swipe-refresh container, an error stub, a
 * list of conversation items, a circular progress indicator and a toolbar. There is no inflate
 * method, so the caller supplies an already inflated root to bind. bind resolves the five children
 * by id in order and constructs the binding. If any child is missing it throws with the resource
 * name of the first one not found.
 */
package com.lanrotro.plantix.ondc.databinding;

import android.view.View;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.lanrotro.plantix.ondc.R;

public final class FragmentOndcIssueConversationBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The field is typed as SwipeRefreshLayout, so the view with id content must be of that class,
   * or the cast in bind throws a ClassCastException.
   */
  @NonNull
  public final SwipeRefreshLayout content;

  /**
   * The stub must still be in the tree when bind runs, because an inflated stub is removed from
   * the hierarchy.
   */
  @NonNull
  public final ViewStub errorStub;

  @NonNull
  public final RecyclerView issueConversationItems;

  @NonNull
  public final CircularProgressIndicator progress;

  @NonNull
  public final MaterialToolbar toolbar;

  public FragmentOndcIssueConversationBinding(@NonNull ConstraintLayout rootView,
      @NonNull SwipeRefreshLayout content, @NonNull ViewStub errorStub,
      @NonNull RecyclerView issueConversationItems,
      @NonNull CircularProgressIndicator progress, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.content = content;
    this.errorStub = errorStub;
    this.issueConversationItems = issueConversationItems;
    this.progress = progress;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOndcIssueConversationBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in field order and stop at the first null, so only one missing id is ever
      // reported even if several are absent.
      id = R.id.content;
      SwipeRefreshLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.error_stub;
      ViewStub errorStub = ViewBindings.findChildViewById(rootView, id);
      if (errorStub == null) {
        break missingId;
      }

      id = R.id.issue_conversation_items;
      RecyclerView issueConversationItems = ViewBindings.findChildViewById(rootView, id);
      if (issueConversationItems == null) {
        break missingId;
      }

      id = R.id.progress;
      CircularProgressIndicator progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast expects a ConstraintLayout root; any other root type fails here with a
      // ClassCastException after all five lookups have passed.
      return new FragmentOndcIssueConversationBinding((ConstraintLayout) rootView, content,
          errorStub, issueConversationItems, progress, toolbar);
    }
    // This line is reached only through a break; id holds the failed lookup, and getResourceName
    // turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
