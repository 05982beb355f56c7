/*
 * Wraps a layout whose root view is itself the fragment container. inflate builds the view tree,
 * and bind wraps the root, so both fields point to the same object. No child lookup happens here,
 * so binding can only fail when the root is null or has the wrong type.
 */
package com.lanrotro.plantix.partner_dukaan.databinding;

import com.lanrotro.plantix.partner_dukaan.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

public final class ActivityDukaanBinding implements ViewBinding {
  @NonNull
  public final FragmentContainerView rootView;

  @NonNull
  public final FragmentContainerView mainNavHostFragment;

  public ActivityDukaanBinding(@NonNull FragmentContainerView rootView,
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
  public static ActivityDukaanBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params generated from a parent, and it stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDukaanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means the inflater never attaches the view. The parent still supplies layout
    // params, and attaching is left to addView below. If attachToParent is true, parent must not
    // be null.
    View root = inflater.inflate(R.layout.activity_dukaan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDukaanBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast is checked at runtime, so a root that is not a FragmentContainerView throws
    // ClassCastException here.
    FragmentContainerView mainNavHostFragment = (FragmentContainerView) rootView;

    return new ActivityDukaanBinding((FragmentContainerView) rootView, mainNavHostFragment);
  }
}
