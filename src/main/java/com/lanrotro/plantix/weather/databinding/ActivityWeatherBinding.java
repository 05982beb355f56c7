/*
 * Holds typed references to the weather screen's views. bind looks up each required view under a
 * root view and throws with the name of the first one missing; both inflate methods inflate the
 * layout and then call bind, and bind returns only when all eight views are found.
 */
package com.lanrotro.plantix.weather.databinding;

import com.lanrotro.plantix.weather.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.lanrotro.plantix.weather.ui.CurrentWeatherView;

/**
 * Views of the weather screen: the app bar with the current weather, the list of weather sections under a pull-to-refresh, the progress and the error stub.
 */
public final class ActivityWeatherBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final RecyclerView content;

  @NonNull
  public final CurrentWeatherView currentWeather;

  @NonNull
  public final ViewStub errorStub;

  @NonNull
  public final CircularProgressIndicator progress;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Stores the views as given and checks nothing; bind is the path that verifies them.
   */
  public ActivityWeatherBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appbarLayout, @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull RecyclerView content, @NonNull CurrentWeatherView currentWeather, @NonNull ViewStub errorStub, @NonNull CircularProgressIndicator progress, @NonNull SwipeRefreshLayout swipeRefresh, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.collapsingToolbar = collapsingToolbar;
    this.content = content;
    this.currentWeather = currentWeather;
    this.errorStub = errorStub;
    this.progress = progress;
    this.swipeRefresh = swipeRefresh;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWeatherBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are dropped, since there is no container to
    // build layout params for them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWeatherBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach false lets the parent supply the root's layout params while leaving
    // the add to the next line; when attachToParent is true, parent must not be null or addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_weather, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWeatherBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so a break leaves id on the view that was missing;
    // lookups run in this order and stop at the first miss.
    missingId: {
      id = R.id.appbar_layout;
      // findChildViewById searches the views below rootView, not rootView itself, and gives null
      // when none has the id.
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

      id = R.id.current_weather;
      CurrentWeatherView currentWeather = ViewBindings.findChildViewById(rootView, id);
      if (currentWeather == null) {
        break missingId;
      }

      id = R.id.error_stub;
      ViewStub errorStub = ViewBindings.findChildViewById(rootView, id);
      if (errorStub == null) {
        break missingId;
      }

      id = R.id.progress;
      CircularProgressIndicator progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast needs rootView to be a CoordinatorLayout; any other root class throws
      // ClassCastException instead of the missing-view error.
      return new ActivityWeatherBinding((CoordinatorLayout) rootView, appbarLayout, collapsingToolbar, content, currentWeather, errorStub, progress, swipeRefresh, toolbar);
    }
    // getResourceName gives the full name in package:type/entry form, e.g. one ending in
    // "id/toolbar", so the message names the id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
