/*
 * Binds the pathogen trends screen layout to typed fields for the list, the swipe-refresh layout
 * and the toolbar. Both inflate overloads inflate activity_pathogen_trends without attaching it,
 * add it to the parent themselves when asked, and pass the root to bind, which looks up the three
 * views by id. The first id not found is named in a NullPointerException, so a layout that drops
 * or renames one of these views fails at inflation rather than at first use.
 */
package com.lanrotro.plantix.pathogen_trends.databinding;

import com.lanrotro.plantix.pathogen_trends.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

/**
 * Holds typed references to the pathogen trends screen views: toolbar and the list inside its
 * swipe-to-refresh layout.
 */
public final class ActivityPathogenTrendsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView content;

  @NonNull
  public final SwipeRefreshLayout contentSwipeRefresh;

  @NonNull
  public final MaterialToolbar toolbar;

  public ActivityPathogenTrendsBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView content,
      @NonNull SwipeRefreshLayout contentSwipeRefresh, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.content = content;
    this.contentSwipeRefresh = contentSwipeRefresh;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPathogenTrendsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with false, so addView is never reached on the null parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPathogenTrendsBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the returned view the layout root itself, which bind casts to
    // LinearLayout; parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_pathogen_trends, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPathogenTrendsBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block to the shared error path, with id still
    // holding the id that was just searched for.
    missingId: {
      id = R.id.content;
      RecyclerView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.content_swipe_refresh;
      SwipeRefreshLayout contentSwipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (contentSwipeRefresh == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivityPathogenTrendsBinding((LinearLayout) rootView, content, contentSwipeRefresh,
          toolbar);
    }
    // getResourceName gives the full resource name of the missing id, so the message names the
    // view by its layout id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
