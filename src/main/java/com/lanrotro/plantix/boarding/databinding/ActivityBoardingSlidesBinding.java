/*
 * Binds the slides activity layout, whose root is a FragmentContainerView used both as rootView
 * and as mainNavHostFragment. Inflation runs from inflate(inflater) to inflate(inflater, null,
 * false) to bind, so a caller can enter through the three-argument overload or through bind.
 */
package com.lanrotro.plantix.boarding.databinding;

import com.lanrotro.plantix.boarding.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

public final class ActivityBoardingSlidesBinding implements ViewBinding {
  @NonNull
  public final FragmentContainerView rootView;

  @NonNull
  public final FragmentContainerView mainNavHostFragment;

  public ActivityBoardingSlidesBinding(@NonNull FragmentContainerView rootView,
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
  public static ActivityBoardingSlidesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBoardingSlidesBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_boarding_slides, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBoardingSlidesBinding bind(@NonNull View rootView) {
    // The parameter is marked @NonNull, but that is not enforced at runtime, so null is rejected
    // here with an exception naming the argument, rather than failing later inside the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    FragmentContainerView mainNavHostFragment = (FragmentContainerView) rootView;

    return new ActivityBoardingSlidesBinding((FragmentContainerView) rootView, mainNavHostFragment);
  }
}
