/*
 * Holds typed references to the account screen's views under a coordinator root: app bar, toolbar,
 * a profile card, a tab strip and a ViewPager2 pager. It is built only through bind from an
 * existing root. bind looks up the five children by id and fails on the first one that is absent.
 */
package com.lanrotro.plantix.community_account.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;
import com.lanrotro.plantix.community_account.R;
import com.lanrotro.plantix.community_account.ui.AccountProfileCardView;

public final class FragmentAccountBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  /**
   * The pager and tabs are separate views found by separate ids, and nothing in this class links
   * them, so any pairing happens in the caller.
   */
  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final AccountProfileCardView profileCard;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final MaterialToolbar toolbar;

  public FragmentAccountBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull ViewPager2 pager, @NonNull AccountProfileCardView profileCard,
      @NonNull TabLayout tabs, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.pager = pager;
    this.profileCard = profileCard;
    this.tabs = tabs;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.profile_card;
      AccountProfileCardView profileCard = ViewBindings.findChildViewById(rootView, id);
      if (profileCard == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // All five lookups succeeded at this point, and the unchecked cast still requires the root
      // to be a CoordinatorLayout.
      return new FragmentAccountBinding((CoordinatorLayout) rootView, appBar, pager, profileCard,
          tabs, toolbar);
    }
    // For example, a root with app_bar and pager but no profile_card stops there with id equal to
    // R.id.profile_card, so tabs and toolbar are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
