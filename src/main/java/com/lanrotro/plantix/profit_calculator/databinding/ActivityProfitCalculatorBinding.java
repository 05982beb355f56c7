/*
 * Wraps the activity's root layout, whose root is itself a FragmentContainerView, and exposes that
 * one view both as the root and as navHostFragment. Both inflate overloads funnel into bind, and
 * bind can also be called directly on a view that is already inflated.
 */
package com.lanrotro.plantix.profit_calculator.databinding;

import com.lanrotro.plantix.profit_calculator.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

public final class ActivityProfitCalculatorBinding implements ViewBinding {
  @NonNull
  public final FragmentContainerView rootView;

  /**
   * Same object as rootView: bind passes one view for both, because the layout's root is the
   * container itself.
   */
  @NonNull
  public final FragmentContainerView navHostFragment;

  public ActivityProfitCalculatorBinding(@NonNull FragmentContainerView rootView,
      @NonNull FragmentContainerView navHostFragment) {
    this.rootView = rootView;
    this.navHostFragment = navHostFragment;
  }

  @Override
  @NonNull
  public FragmentContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProfitCalculatorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout params from a parent are not applied and the
    // view is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProfitCalculatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_profit_calculator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProfitCalculatorBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    FragmentContainerView navHostFragment = (FragmentContainerView) rootView;

    return new ActivityProfitCalculatorBinding((FragmentContainerView) rootView, navHostFragment);
  }
}
