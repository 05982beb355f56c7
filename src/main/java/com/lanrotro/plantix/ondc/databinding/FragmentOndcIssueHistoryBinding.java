/*
 * Typed references for the issue history screen: a swipe-refresh container, a RecyclerView of
 * issues, a progress indicator, an error stub and a toolbar. bind checks these five ids under an
 * inflated root in turn and stops at the first missing one with an exception naming it. Otherwise
 * it casts the root to ConstraintLayout and builds the binding.
 */
package com.lanrotro.plantix.ondc.databinding;

import com.lanrotro.plantix.ondc.R;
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
@SuppressWarnings("all")
public final class FragmentOndcIssueHistoryBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final SwipeRefreshLayout content;

  @NonNull
  public final ViewStub errorStub;

  @NonNull
  public final RecyclerView issueItems;

  @NonNull
  public final CircularProgressIndicator progress;

  @NonNull
  public final MaterialToolbar toolbar;

  public FragmentOndcIssueHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull SwipeRefreshLayout content, @NonNull ViewStub errorStub,
      @NonNull RecyclerView issueItems, @NonNull CircularProgressIndicator progress,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.content = content;
    this.errorStub = errorStub;
    this.issueItems = issueItems;
    this.progress = progress;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOndcIssueHistoryBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // content is checked first, so if both content and toolbar are missing the message names
      // content.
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

      id = R.id.issue_items;
      RecyclerView issueItems = ViewBindings.findChildViewById(rootView, id);
      if (issueItems == null) {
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

      return new FragmentOndcIssueHistoryBinding((ConstraintLayout) rootView, content, errorStub,
          issueItems, progress, toolbar);
    }
    // The id is turned into its package:type/name form; a layout lacking the issue list, for
    // example, gives a message ending in ":id/issue_items".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
