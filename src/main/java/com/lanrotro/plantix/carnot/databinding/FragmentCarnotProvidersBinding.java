/*
 * bind takes an already inflated view and looks up seven required children in a fixed order. It
 * builds the binding when all of them are present. On the first absent id it leaves the labeled
 * block and throws a NullPointerException naming that id's resource.
 */
package com.lanrotro.plantix.carnot.databinding;

import com.lanrotro.plantix.carnot.R;
import android.view.View;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.lanrotro.plantix.carnot.ui.CarnotBannersView;

/**
 * Views of the providers list: the collapsing banner header with its toolbar, the list, the
 * progress indicator and the error stub. The root must be a CoordinatorLayout.
 */
public final class FragmentCarnotProvidersBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final RecyclerView content;

  @NonNull
  public final ViewStub errorStub;

  @NonNull
  public final CarnotBannersView marketingBannersView;

  @NonNull
  public final CircularProgressIndicator progress;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Stores the views as given, and no checks run here. Values that bind passes are known to be
   * non-null.
   */
  public FragmentCarnotProvidersBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbarLayout, @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull RecyclerView content, @NonNull ViewStub errorStub,
      @NonNull CarnotBannersView marketingBannersView, @NonNull CircularProgressIndicator progress,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.collapsingToolbar = collapsingToolbar;
    this.content = content;
    this.errorStub = errorStub;
    this.marketingBannersView = marketingBannersView;
    this.progress = progress;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCarnotProvidersBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so the error names the first gap. For example, a layout
    // missing both progress and toolbar reports progress.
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

      id = R.id.error_stub;
      ViewStub errorStub = ViewBindings.findChildViewById(rootView, id);
      if (errorStub == null) {
        break missingId;
      }

      id = R.id.marketing_banners_view;
      // findChildViewById is generic, so the cast to CarnotBannersView happens at this assignment.
      // A view of another class under this id throws ClassCastException rather than taking the
      // missing-id path.
      CarnotBannersView marketingBannersView = ViewBindings.findChildViewById(rootView, id);
      if (marketingBannersView == null) {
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

      // Reached only if every lookup found a view. A root that is not a CoordinatorLayout fails
      // the cast.
      return new FragmentCarnotProvidersBinding((CoordinatorLayout) rootView, appbarLayout,
          collapsingToolbar, content, errorStub, marketingBannersView, progress, toolbar);
    }
    // The message carries the resource name of the missing id, not its numeric value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
