/*
 * Wraps the language-step activity layout, whose root is itself the FragmentContainerView, so
 * rootView and mainNavHostFragment always hold the same object. Callers either inflate through one
 * of the two inflate overloads or hand an already inflated root to bind. Every path ends in bind,
 * which casts the root and builds the holder.
 */
package com.lanrotro.plantix.boarding.databinding;

import com.lanrotro.plantix.boarding.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

public final class ActivityBoardingLanguageBinding implements ViewBinding {
  @NonNull
  public final FragmentContainerView rootView;

  @NonNull
  public final FragmentContainerView mainNavHostFragment;

  public ActivityBoardingLanguageBinding(@NonNull FragmentContainerView rootView,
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
  public static ActivityBoardingLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBoardingLanguageBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater returning the layout root rather than the parent, which is
    // what bind needs. The parent still supplies layout params, and attaching is done by hand
    // below.
    View root = inflater.inflate(R.layout.activity_boarding_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBoardingLanguageBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    FragmentContainerView mainNavHostFragment = (FragmentContainerView) rootView;

    return new ActivityBoardingLanguageBinding((FragmentContainerView) rootView, mainNavHostFragment);
  }
}
