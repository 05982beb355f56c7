/*
 * Builds the language filter screen and holds typed, non-null references to its app bar,
 * collapsing toolbar, item list, search box and toolbar. Either inflate method creates the view
 * tree and hands its root to bind, or a caller passes an existing tree straight to bind. bind
 * finds each required child by id and throws a NullPointerException naming the first id it cannot
 * find, so a returned binding has every field set. The coordinator field and rootView are the same
 * object, since the layout root is itself the coordinator.
 */
package com.lanrotro.plantix.community.databinding;

import com.lanrotro.plantix.community.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.lanrotro.plantix.ui.view.ActionbarSearchBoxM3;

public final class ActivityFilterSelectLanguageBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final RecyclerView content;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final ActionbarSearchBoxM3 searchBox;

  @NonNull
  public final MaterialToolbar toolbar;

  public ActivityFilterSelectLanguageBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbarLayout, @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull RecyclerView content, @NonNull CoordinatorLayout coordinator,
      @NonNull ActionbarSearchBoxM3 searchBox, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.collapsingToolbar = collapsingToolbar;
    this.content = content;
    this.coordinator = coordinator;
    this.searchBox = searchBox;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent given, the root gets no layout params from a parent and stays detached.
   */
  @NonNull
  public static ActivityFilterSelectLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFilterSelectLanguageBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and adds the view by hand below, so the binding always
    // wraps the layout's own root. Passing attachToParent true with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.activity_filter_select_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFilterSelectLanguageBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labeled block with id still holding the id that failed,
    // skipping the return and reaching the throw. Lookups run in this fixed order, so only the
    // first missing view is named.
    missingId: {
      id = R.id.appbar_layout;
      AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.content;
      RecyclerView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // The coordinator is not looked up because the root itself is the coordinator. A root of
      // another type throws ClassCastException here, after the first three lookups succeed.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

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

      return new ActivityFilterSelectLanguageBinding((CoordinatorLayout) rootView, appbarLayout,
          collapsingToolbar, content, coordinator, searchBox, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
