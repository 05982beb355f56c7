/*
 * Holds the permissions-step activity layout, where the root view is the FragmentContainerView
 * itself, so both fields point at one object. The one-argument inflate delegates with no parent,
 * and the three-argument one inflates and optionally attaches. Both then call bind, which casts
 * the root and builds the holder.
 */
package com.lanrotro.plantix.boarding.databinding;

import com.lanrotro.plantix.boarding.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

public final class ActivityBoardingPermissionsBinding implements ViewBinding {
  @NonNull
  public final FragmentContainerView rootView;

  @NonNull
  public final FragmentContainerView mainNavHostFragment;

  public ActivityBoardingPermissionsBinding(@NonNull FragmentContainerView rootView,
      @NonNull FragmentContainerView mainNavHostFragment) {
    this.rootView = rootView;
    this.mainNavHostFragment = mainNavHostFragment;
  }

  @Override
  @NonNull
  public FragmentContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBoardingPermissionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBoardingPermissionsBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_boarding_permissions, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it; through the
    // one-argument overload it is always false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBoardingPermissionsBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other class fails here with a ClassCastException.
    FragmentContainerView mainNavHostFragment = (FragmentContainerView) rootView;

    return new ActivityBoardingPermissionsBinding((FragmentContainerView) rootView, mainNavHostFragment);
  }
}
