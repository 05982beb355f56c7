/*
 * Gives typed access to the feedback activity's layout, whose root is itself the fragment
 * container that hosts navigation, so rootView and mainNavHostFragment end up as the same object.
 * The inflate overloads inflate the layout and pass the result to bind, which only checks for null
 * and casts the root; callers that already hold the root view can call bind directly.
 */
package com.lanrotro.plantix.feedback.databinding;

import com.lanrotro.plantix.feedback.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

public final class ActivityFeedbackBinding implements ViewBinding {
  @NonNull
  public final FragmentContainerView rootView;

  @NonNull
  public final FragmentContainerView mainNavHostFragment;

  public ActivityFeedbackBinding(@NonNull FragmentContainerView rootView,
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
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view here, even when asked to. The addView call below does the
    // attaching, and a null parent with attachToParent true fails there with a
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the only view in this binding, so a root that is not a FragmentContainerView
    // fails here with ClassCastException.
    FragmentContainerView mainNavHostFragment = (FragmentContainerView) rootView;

    return new ActivityFeedbackBinding((FragmentContainerView) rootView, mainNavHostFragment);
  }
}
