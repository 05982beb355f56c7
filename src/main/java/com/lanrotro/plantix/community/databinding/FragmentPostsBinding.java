/*
 * Binds the posts screen: an app bar holding a toolbar and a search box, a plain view with the
 * query click blocker id, and a RecyclerView with a SwipeRefreshLayout, all under a
 * CoordinatorLayout root. A caller supplies an already inflated root to bind. bind checks the six
 * children in order and builds the binding only when every one is present, and otherwise throws
 * with the resource name of the first one it could not find.
 */
package com.lanrotro.plantix.community.databinding;

import com.lanrotro.plantix.community.R;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.lanrotro.plantix.ui.view.ActionbarSearchBoxM3;

/**
 * Callers reach the views through these public final fields. getRoot returns the CoordinatorLayout
 * that was passed to bind.
 */
public final class FragmentPostsBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  /**
   * This field is typed as a plain View, so any view class carrying this id passes the lookup,
   * unlike the other fields, whose exact class is enforced.
   */
  @NonNull
  public final View fragmentPostsQueryClickBlocker;

  @NonNull
  public final RecyclerView fragmentPostsRecyclerview;

  @NonNull
  public final SwipeRefreshLayout fragmentPostsSwiperefresh;

  @NonNull
  public final ActionbarSearchBoxM3 searchBox;

  @NonNull
  public final MaterialToolbar toolbar;

  public FragmentPostsBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull View fragmentPostsQueryClickBlocker, @NonNull RecyclerView fragmentPostsRecyclerview,
      @NonNull SwipeRefreshLayout fragmentPostsSwiperefresh,
      @NonNull ActionbarSearchBoxM3 searchBox, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.fragmentPostsQueryClickBlocker = fragmentPostsQueryClickBlocker;
    this.fragmentPostsRecyclerview = fragmentPostsRecyclerview;
    this.fragmentPostsSwiperefresh = fragmentPostsSwiperefresh;
    this.searchBox = searchBox;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPostsBinding bind(@NonNull View rootView) {
    int id;
    // A break from this labeled block skips the return and falls through to the error path below.
    // That path reads id, so id must be assigned before each lookup.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.fragment_posts_query_click_blocker;
      View fragmentPostsQueryClickBlocker = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPostsQueryClickBlocker == null) {
        break missingId;
      }

      id = R.id.fragment_posts_recyclerview;
      RecyclerView fragmentPostsRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPostsRecyclerview == null) {
        break missingId;
      }

      id = R.id.fragment_posts_swiperefresh;
      // The lookups only require each view to exist somewhere under rootView; how the views are
      // nested in the layout is not checked here.
      SwipeRefreshLayout fragmentPostsSwiperefresh = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPostsSwiperefresh == null) {
        break missingId;
      }

      id = R.id.search_box;
      ActionbarSearchBoxM3 searchBox = ViewBindings.findChildViewById(rootView, id);
      if (searchBox == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a CoordinatorLayout, or a ClassCastException is
      // thrown after all lookups have succeeded.
      return new FragmentPostsBinding((CoordinatorLayout) rootView, appBar,
          fragmentPostsQueryClickBlocker, fragmentPostsRecyclerview, fragmentPostsSwiperefresh,
          searchBox, toolbar);
    }
    // The message names the resource, for example one ending in id/search_box when the search box
    // is absent. The exception type is NullPointerException, so callers catching other types will
    // miss it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
