/*
 * Binds the shop screen: a CoordinatorLayout root with a collapsing app bar (illustration,
 * toolbar, title, status-bar background), a progress indicator, a tab strip and a ViewPager2, plus
 * two nested bindings for the header and the tabs. bind looks up thirteen children in a fixed
 * order and builds DukaanShopDetailsHeadBinding and DukaanShopDetailsTabsBinding from the views it
 * finds. It returns the binding only when every lookup succeeds. The first missing id ends the
 * search with a NullPointerException naming it, so later ids are never checked.
 */
package com.lanrotro.plantix.partner_dukaan.databinding;

import com.lanrotro.plantix.partner_dukaan.R;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.progressindicator.CircularProgressIndicator;
public final class FragmentDukaanShopBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AppCompatImageView appbarIllustration;

  @NonNull
  public final ConstraintLayout appbarIllustrationContainer;

  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final ConstraintLayout content;

  /**
   * Always the same object as rootView, because bind assigns the root itself here instead of
   * searching for a child.
   */
  @NonNull
  public final CoordinatorLayout coordinator;

  /**
   * Nested binding for the header layout found under head_content. Its shopName, bottomDivider and
   * badge fields are reached through this field.
   */
  @NonNull
  public final DukaanShopDetailsHeadBinding headContent;

  @NonNull
  public final CircularProgressIndicator progress;

  @NonNull
  public final View statusBarBackground;

  /**
   * Nested binding for the tab strip. Its root is a DukaanShopDetailsTabsView, so the view with
   * the tab_layout id must be of that type.
   */
  @NonNull
  public final DukaanShopDetailsTabsBinding tabLayout;

  @NonNull
  public final FrameLayout tabLayoutContainer;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final ViewPager2 viewPager;

  public FragmentDukaanShopBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppCompatImageView appbarIllustration,
      @NonNull ConstraintLayout appbarIllustrationContainer, @NonNull AppBarLayout appbarLayout,
      @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull ConstraintLayout content,
      @NonNull CoordinatorLayout coordinator, @NonNull DukaanShopDetailsHeadBinding headContent,
      @NonNull CircularProgressIndicator progress, @NonNull View statusBarBackground,
      @NonNull DukaanShopDetailsTabsBinding tabLayout,
      @NonNull FrameLayout tabLayoutContainer, @NonNull MaterialToolbar toolbar,
      @NonNull TextView toolbarTitle, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.appbarIllustration = appbarIllustration;
    this.appbarIllustrationContainer = appbarIllustrationContainer;
    this.appbarLayout = appbarLayout;
    this.collapsingToolbar = collapsingToolbar;
    this.content = content;
    this.coordinator = coordinator;
    this.headContent = headContent;
    this.progress = progress;
    this.statusBarBackground = statusBarBackground;
    this.tabLayout = tabLayout;
    this.tabLayoutContainer = tabLayoutContainer;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDukaanShopBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first missing view.
    int id;
    missingId: {
      id = R.id.appbar_illustration;
      AppCompatImageView appbarIllustration = ViewBindings.findChildViewById(rootView, id);
      if (appbarIllustration == null) {
        break missingId;
      }

      id = R.id.appbar_illustration_container;
      ConstraintLayout appbarIllustrationContainer = ViewBindings.findChildViewById(rootView, id);
      if (appbarIllustrationContainer == null) {
        break missingId;
      }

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
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // No lookup is made for the coordinator because the root view fills that role, so this step
      // cannot break out. The cast throws ClassCastException if the root is not a
      // CoordinatorLayout.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = R.id.head_content;
      // The header is fetched as a plain View and bound separately on the next line. A missing
      // head_content is reported with this id, whereas a missing view inside it, such as
      // shop_name, makes the nested bind throw with that inner id instead.
      View headContent = ViewBindings.findChildViewById(rootView, id);
      if (headContent == null) {
        break missingId;
      }
      DukaanShopDetailsHeadBinding headContentBinding = DukaanShopDetailsHeadBinding.bind(headContent);

      id = R.id.progress;
      CircularProgressIndicator progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.status_bar_background;
      View statusBarBackground = ViewBindings.findChildViewById(rootView, id);
      if (statusBarBackground == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      // Follows the same pattern as the header: DukaanShopDetailsTabsBinding.bind requires
      // overview_button, select_background and shop_button inside this view and casts it to
      // DukaanShopDetailsTabsView.
      View tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }
      DukaanShopDetailsTabsBinding tabLayoutBinding = DukaanShopDetailsTabsBinding.bind(tabLayout);

      id = R.id.tab_layout_container;
      FrameLayout tabLayoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (tabLayoutContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.view_pager;
      // This is the last lookup; reaching the constructor below means all thirteen ids resolved
      // and both nested bindings were built.
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new FragmentDukaanShopBinding((CoordinatorLayout) rootView, appbarIllustration,
          appbarIllustrationContainer, appbarLayout, collapsingToolbar, content, coordinator,
          headContentBinding, progress, statusBarBackground, tabLayoutBinding, tabLayoutContainer,
          toolbar, toolbarTitle, viewPager);
    }
    // Example: if the layout lacks progress, the first five lookups and the header bind succeed.
    // The break at progress then leaves id set to R.id.progress, and the message ends with that
    // id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
