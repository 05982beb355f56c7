/*
 * Wraps the promotion activity's layout, whose root is itself the FragmentContainerView, so
 * getRoot and mainNavHostFragment return the same view. Both inflate methods inflate the layout
 * unattached, add its root to the parent only on request, and end in bind.
 */
package com.lanrotro.plantix.partner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import com.lanrotro.plantix.partner.R;

/**
 * Binding of the promotion activity, whose root is the nav host of the promotion graph.
 */
public final class ActivityPartnerPromotionBinding implements ViewBinding {
  @NonNull
  private final FragmentContainerView rootView;

  @NonNull
  public final FragmentContainerView mainNavHostFragment;

  private ActivityPartnerPromotionBinding(@NonNull FragmentContainerView rootView, @NonNull FragmentContainerView mainNavHostFragment) {
    this.rootView = rootView;
    this.mainNavHostFragment = mainNavHostFragment;
  }

  @Override
  @NonNull
  public FragmentContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPartnerPromotionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPartnerPromotionBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout root rather than the parent. When attachToParent is
    // true, parent must not be null, since addView is called on it.
    View root = inflater.inflate(R.layout.activity_partner_promotion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPartnerPromotionBinding bind(@NonNull View rootView) {
    // No child is looked up here: the given view itself must be a FragmentContainerView, or the
    // cast throws ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    FragmentContainerView mainNavHostFragment = (FragmentContainerView) rootView;
    return new ActivityPartnerPromotionBinding((FragmentContainerView) rootView, mainNavHostFragment);
  }
}
