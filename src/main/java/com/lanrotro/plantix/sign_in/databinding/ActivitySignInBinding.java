package com.lanrotro.plantix.sign_in.databinding;

import com.lanrotro.plantix.sign_in.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.progressindicator.LinearProgressIndicator;

public final class ActivitySignInBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FragmentContainerView mainNavHostFragment;

  @NonNull
  public final LinearProgressIndicator signInProgress;

  @NonNull
  public final MaterialToolbar toolbar;

  private ActivitySignInBinding(@NonNull LinearLayout rootView,
      @NonNull FragmentContainerView mainNavHostFragment,
      @NonNull LinearProgressIndicator signInProgress, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.mainNavHostFragment = mainNavHostFragment;
    this.signInProgress = signInProgress;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySignInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySignInBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_sign_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySignInBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.main_nav_host_fragment;
      FragmentContainerView mainNavHostFragment = ViewBindings.findChildViewById(rootView, id);
      if (mainNavHostFragment == null) {
        break missingId;
      }

      id = R.id.sign_in_progress;
      LinearProgressIndicator signInProgress = ViewBindings.findChildViewById(rootView, id);
      if (signInProgress == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivitySignInBinding((LinearLayout) rootView, mainNavHostFragment,
          signInProgress, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
