/*
 * Binds the activity_debug_for_non_developers layout, whose root is a DrawerLayout holding an app
 * bar, toolbar, navigation view and fragment container. inflate creates the layout detached and
 * passes the root to bind. bind looks up four children by id, reuses the root itself as the drawer
 * field, and builds the binding or reports the first missing id.
 */
package com.lanrotro.plantix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.navigation.NavigationView;
import com.lanrotro.plantix.R;

public final class ActivityDebugForNonDevelopersBinding implements ViewBinding {
  @NonNull
  public final DrawerLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final FrameLayout fragmentContainer;

  /**
   * Refers to the same object as rootView; bind fills both from the root view.
   */
  @NonNull
  public final DrawerLayout qaDrawerlayout;

  @NonNull
  public final NavigationView qaNavigation;

  @NonNull
  public final MaterialToolbar qaToolbar;

  public ActivityDebugForNonDevelopersBinding(@NonNull DrawerLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull FrameLayout fragmentContainer,
      @NonNull DrawerLayout qaDrawerlayout, @NonNull NavigationView qaNavigation,
      @NonNull MaterialToolbar qaToolbar) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.fragmentContainer = fragmentContainer;
    this.qaDrawerlayout = qaDrawerlayout;
    this.qaNavigation = qaNavigation;
    this.qaToolbar = qaToolbar;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDebugForNonDevelopersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDebugForNonDevelopersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the root is added to it below when attachToParent is
    // true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_debug_for_non_developers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDebugForNonDevelopersBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id so it can be reported.
    int id;
    // Each failed lookup breaks here with id still set, so the error names the view that was
    // missing.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      // The drawer is the root itself, and findChildViewById searches only below the root, so the
      // drawer is taken by casting rather than by a lookup that could not find it.
      DrawerLayout qaDrawerlayout = (DrawerLayout) rootView;

      id = R.id.qa_navigation;
      NavigationView qaNavigation = ViewBindings.findChildViewById(rootView, id);
      if (qaNavigation == null) {
        break missingId;
      }

      id = R.id.qa_toolbar;
      MaterialToolbar qaToolbar = ViewBindings.findChildViewById(rootView, id);
      if (qaToolbar == null) {
        break missingId;
      }

      // Both DrawerLayout arguments are the same root view, so either field can be used to open or
      // close the drawer.
      return new ActivityDebugForNonDevelopersBinding((DrawerLayout) rootView, appbar,
          fragmentContainer, qaDrawerlayout, qaNavigation, qaToolbar);
    }
    // Only the first failure is reported; if both qa_navigation and qa_toolbar are absent, the
    // message names qa_navigation alone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
