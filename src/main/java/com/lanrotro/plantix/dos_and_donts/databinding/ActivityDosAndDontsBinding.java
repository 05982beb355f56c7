/*
 * Inflates and binds the dos-and-donts screen layout, a CoordinatorLayout holding an app bar with
 * a collapsing toolbar, a scrolling content area, an info box, an event card and a stub for
 * deferred content. Both inflate overloads funnel into bind, which resolves every required child
 * once. The event card is held as a nested binding rather than a raw view. A missing child aborts
 * with a NullPointerException naming that view, so a layout edit that drops or renames an id fails
 * at bind time rather than later.
 */
package com.lanrotro.plantix.dos_and_donts.databinding;

import com.lanrotro.plantix.dos_and_donts.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.lanrotro.plantix.ui.view.InfoBox;

public final class ActivityDosAndDontsBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final InfoBox addInfoBox;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final NestedScrollView content;

  @NonNull
  public final DosAndDontsEventCardBinding eventCard;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final ViewStub yourInfoView;

  public ActivityDosAndDontsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull InfoBox addInfoBox, @NonNull AppBarLayout appBar,
      @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull NestedScrollView content,
      @NonNull DosAndDontsEventCardBinding eventCard, @NonNull MaterialToolbar toolbar,
      @NonNull ViewStub yourInfoView) {
    this.rootView = rootView;
    this.addInfoBox = addInfoBox;
    this.appBar = appBar;
    this.collapsingToolbar = collapsingToolbar;
    this.content = content;
    this.eventCard = eventCard;
    this.toolbar = toolbar;
    this.yourInfoView = yourInfoView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDosAndDontsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDosAndDontsBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root, which is what
    // bind needs. parent is still passed so the root gets layout params generated from it. parent
    // must be non-null when attachToParent is true, since it is then dereferenced.
    View root = inflater.inflate(R.layout.activity_dos_and_donts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDosAndDontsBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported by name if that view is missing.
    int id;
    missingId: {
      id = R.id.add_info_box;
      InfoBox addInfoBox = ViewBindings.findChildViewById(rootView, id);
      if (addInfoBox == null) {
        break missingId;
      }

      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.content;
      NestedScrollView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.event_card;
      // The event card is looked up as a plain View and then handed to its own binding class,
      // which resolves the card's inner views. This runs before the toolbar and stub lookups.
      View eventCard = ViewBindings.findChildViewById(rootView, id);
      if (eventCard == null) {
        break missingId;
      }
      DosAndDontsEventCardBinding binding_eventCard = DosAndDontsEventCardBinding.bind(eventCard);

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.your_info_view;
      // The binding keeps the ViewStub itself. Once inflated, a stub leaves the hierarchy, so
      // views it inflates are not reachable through this binding.
      ViewStub yourInfoView = ViewBindings.findChildViewById(rootView, id);
      if (yourInfoView == null) {
        break missingId;
      }

      return new ActivityDosAndDontsBinding((CoordinatorLayout) rootView, addInfoBox, appBar,
          collapsingToolbar, content, binding_eventCard, toolbar, yourInfoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
