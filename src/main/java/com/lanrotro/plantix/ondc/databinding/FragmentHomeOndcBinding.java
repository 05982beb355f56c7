/*
 * Gives typed access to the views of a layout whose root is a CoordinatorLayout holding an app
 * bar, a collapsing toolbar, tabs, a pager, an error container, a loading frame, a stub and two
 * included layouts. Unlike the search screen binding, it offers only bind, so the caller inflates
 * the layout and passes its root in. bind resolves each required child by id in field order and
 * turns the two included containers into their own nested bindings. It reuses the root itself as
 * coordinator. The first failed lookup stops the process and throws with that id's resource name.
 */
package com.lanrotro.plantix.ondc.databinding;

import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;
import com.lanrotro.plantix.error_ui.ErrorContainer;
import com.lanrotro.plantix.ondc.R;

/**
 * rootView and coordinator refer to the same object, so changes made through either affect one and
 * the same view.
 */
public final class FragmentHomeOndcBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbarLayout;

  /**
   * This is a nested binding over an included layout, so the included layout's children are
   * reached through it rather than through this class.
   */
  @NonNull
  public final OndcHomeCategoryiesHeadBinding categoryHead;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final ErrorContainer errorContainer;

  @NonNull
  public final FrameLayout loadingOndcProgress;

  /**
   * This holds the stub itself; after the stub is inflated it leaves the hierarchy, so bind must
   * run on a root whose stub has not yet been inflated.
   */
  @NonNull
  public final ViewStub locationPermissionLayout;

  @NonNull
  public final OndcHomeSearchbarBinding searchBarContainer;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Stores the references as given without any checks; bind is what makes sure each one was found
   * and that coordinator is the root.
   */
  public FragmentHomeOndcBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbarLayout,
      @NonNull OndcHomeCategoryiesHeadBinding categoryHead,
      @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull CoordinatorLayout coordinator,
      @NonNull ErrorContainer errorContainer,
      @NonNull FrameLayout loadingOndcProgress,
      @NonNull ViewStub locationPermissionLayout,
      @NonNull OndcHomeSearchbarBinding searchBarContainer, @NonNull TabLayout tabLayout,
      @NonNull MaterialToolbar toolbar, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.categoryHead = categoryHead;
    this.collapsingToolbar = collapsingToolbar;
    this.coordinator = coordinator;
    this.errorContainer = errorContainer;
    this.loadingOndcProgress = loadingOndcProgress;
    this.locationPermissionLayout = locationPermissionLayout;
    this.searchBarContainer = searchBarContainer;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // This is the same CoordinatorLayout that is also exposed as coordinator.
    return rootView;
  }

  @NonNull
  public static FragmentHomeOndcBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.appbar_layout;
      AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }

      id = R.id.category_head;
      View categoryHead = ViewBindings.findChildViewById(rootView, id);
      if (categoryHead == null) {
        break missingId;
      }
      // The nested bind runs before the later lookups, so a view missing inside the category
      // header is reported before a missing collapsing_toolbar or any view after it.
      OndcHomeCategoryiesHeadBinding binding_categoryHead = OndcHomeCategoryiesHeadBinding.bind(categoryHead);

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      // No lookup happens here: the root itself is cast, so coordinator can never be missing and
      // id is left unchanged. A root of another type fails with a ClassCastException at this
      // point, before the remaining lookups run.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = R.id.error_container;
      // The assignment casts the found view to ErrorContainer, so a view with this id but a
      // different class throws a ClassCastException instead of being reported as missing.
      ErrorContainer errorContainer = ViewBindings.findChildViewById(rootView, id);
      if (errorContainer == null) {
        break missingId;
      }

      id = R.id.loading_ondc_progress;
      FrameLayout loadingOndcProgress = ViewBindings.findChildViewById(rootView, id);
      if (loadingOndcProgress == null) {
        break missingId;
      }

      id = R.id.location_permission_layout;
      ViewStub locationPermissionLayout = ViewBindings.findChildViewById(rootView, id);
      if (locationPermissionLayout == null) {
        break missingId;
      }

      id = R.id.search_bar_container;
      View searchBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchBarContainer == null) {
        break missingId;
      }
      // Like the category header, this nested bind can throw on its own for a view missing inside
      // the included search bar layout.
      OndcHomeSearchbarBinding binding_searchBarContainer = OndcHomeSearchbarBinding.bind(searchBarContainer);

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new FragmentHomeOndcBinding((CoordinatorLayout) rootView, appbarLayout,
          binding_categoryHead, collapsingToolbar, coordinator, errorContainer,
          loadingOndcProgress, locationPermissionLayout, binding_searchBarContainer, tabLayout,
          toolbar, viewPager);
    }
    // This line is reached only through a break, with id set to the lookup that returned null; the
    // message carries that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
