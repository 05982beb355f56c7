/*
 * Wraps the issues screen layout, whose root is itself a FragmentContainerView, in a binding with
 * no id lookups. bind checks for null, casts the root, and uses that same view for both fields.
 */
package com.lanrotro.plantix.ondc.databinding;

import com.lanrotro.plantix.ondc.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

public final class ActivityOndcIssuesBinding implements ViewBinding {
  @NonNull
  public final FragmentContainerView rootView;

  /**
   * The same object as rootView, since bind passes the root view for both constructor arguments.
   */
  @NonNull
  public final FragmentContainerView mainNavHostFragment;

  public ActivityOndcIssuesBinding(@NonNull FragmentContainerView rootView,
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
  public static ActivityOndcIssuesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOndcIssuesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_ondc_issues, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOndcIssuesBinding bind(@NonNull View rootView) {
    // Checked explicitly because no lookup follows that would otherwise fail; a null root throws
    // with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Casts the root directly, with no search by id; a root of another type throws a
    // ClassCastException.
    FragmentContainerView mainNavHostFragment = (FragmentContainerView) rootView;

    return new ActivityOndcIssuesBinding((FragmentContainerView) rootView, mainNavHostFragment);
  }
}
