/*
 * Binds the calculator activity's layout, a root ConstraintLayout holding an advertisement banner
 * and a fragment container, so callers reach those views through final fields instead of their own
 * id lookups. An instance comes from inflate, which inflates the layout and passes its root to
 * bind, or from bind on a root inflated elsewhere. bind resolves both children by id and throws
 * before building anything if either is missing.
 */
package com.lanrotro.plantix.fertilizer_calculator.databinding;

import com.lanrotro.plantix.fertilizer_calculator.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanrotro.plantix.mobile_ads_ui.AdvertisementBannerView;

public final class ActivityFertilizerCalculatorBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AdvertisementBannerView adBannerContainer;

  @NonNull
  public final FragmentContainerView navHostFragment;

  public ActivityFertilizerCalculatorBinding(@NonNull ConstraintLayout rootView,
      @NonNull AdvertisementBannerView adBannerContainer,
      @NonNull FragmentContainerView navHostFragment) {
    this.rootView = rootView;
    this.adBannerContainer = adBannerContainer;
    this.navHostFragment = navHostFragment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFertilizerCalculatorBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the root receives no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFertilizerCalculatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, and attaching by hand afterwards lets bind see the same root
    // either way, while a non-null parent still supplies layout parameters. If attachToParent is
    // true, parent must not be null or addView throws.
    View root = inflater.inflate(R.layout.activity_fertilizer_calculator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFertilizerCalculatorBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ad_banner_container;
      AdvertisementBannerView adBannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (adBannerContainer == null) {
        break missingId;
      }

      id = R.id.nav_host_fragment;
      FragmentContainerView navHostFragment = ViewBindings.findChildViewById(rootView, id);
      if (navHostFragment == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; otherwise a
      // ClassCastException is thrown.
      return new ActivityFertilizerCalculatorBinding((ConstraintLayout) rootView, adBannerContainer,
          navHostFragment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
