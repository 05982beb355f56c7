/*
 * Holds typed references to the views of the activity_main layout, whose root is a
 * CoordinatorLayout. The binding holds two bottom navigation bars, a MainFabContainer and a
 * FragmentContainerView, and it also exposes the root a second time as mainLayout. inflate builds
 * the tree and calls bind, which resolves each child by ID and returns a full binding. If a child
 * is missing, bind throws a NullPointerException naming the first missing ID.
 */
package com.lanrotro.plantix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.lanrotro.plantix.R;
import com.lanrotro.plantix.mainscreen_ui.fab_menu.MainFabContainer;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final BottomNavigationView bottomNavigationBar;

  /**
   * Both bottom navigation bars are required; bind fails if either ID is absent from the layout.
   */
  @NonNull
  public final BottomNavigationView bottomNavigationBarB;

  @NonNull
  public final MainFabContainer mainFabContainer;

  /**
   * The same object as rootView, so code using either field acts on the root CoordinatorLayout.
   */
  @NonNull
  public final CoordinatorLayout mainLayout;

  @NonNull
  public final FragmentContainerView mainNavHostFragment;

  public ActivityMainBinding(@NonNull CoordinatorLayout rootView,
      @NonNull BottomNavigationView bottomNavigationBar,
      @NonNull BottomNavigationView bottomNavigationBarB, @NonNull MainFabContainer mainFabContainer,
      @NonNull CoordinatorLayout mainLayout, @NonNull FragmentContainerView mainNavHostFragment) {
    this.rootView = rootView;
    this.bottomNavigationBar = bottomNavigationBar;
    this.bottomNavigationBarB = bottomNavigationBarB;
    this.mainFabContainer = mainFabContainer;
    this.mainLayout = mainLayout;
    this.mainNavHostFragment = mainNavHostFragment;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the CoordinatorLayout root itself is returned.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // attachToParent true requires a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    // The lookups run in a fixed order, and only the first missing ID is reported; if
    // mainFabContainer and main_nav_host_fragment are both absent, the message names
    // mainFabContainer.
    missingId: {
      id = R.id.bottom_navigation_bar;
      BottomNavigationView bottomNavigationBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationBar == null) {
        break missingId;
      }

      id = R.id.bottom_navigation_bar_b;
      BottomNavigationView bottomNavigationBarB = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationBarB == null) {
        break missingId;
      }

      id = R.id.mainFabContainer;
      MainFabContainer mainFabContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainFabContainer == null) {
        break missingId;
      }

      // The root itself serves as mainLayout, so there is no lookup and no null check. Because the
      // cast happens here, a root that is not a CoordinatorLayout fails with ClassCastException
      // before main_nav_host_fragment is checked.
      CoordinatorLayout mainLayout = (CoordinatorLayout) rootView;

      id = R.id.main_nav_host_fragment;
      FragmentContainerView mainNavHostFragment = ViewBindings.findChildViewById(rootView, id);
      if (mainNavHostFragment == null) {
        break missingId;
      }

      // rootView and mainLayout receive the same object.
      return new ActivityMainBinding((CoordinatorLayout) rootView, bottomNavigationBar,
          bottomNavigationBarB, mainFabContainer, mainLayout, mainNavHostFragment);
    }
    // Reached only through a break, with id holding the failed lookup's ID, which is turned into
    // its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
