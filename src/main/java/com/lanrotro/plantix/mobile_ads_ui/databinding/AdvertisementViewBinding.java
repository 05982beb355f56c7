/*
 * Binds the advertisement_view layout, whose root is itself an AdvertisementView with no child
 * views to look up. Both inflate overloads inflate the layout, attach it to the parent only when
 * asked, and finish in bind, which only checks and casts the root.
 */
package com.lanrotro.plantix.mobile_ads_ui.databinding;

import com.lanrotro.plantix.mobile_ads_ui.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanrotro.plantix.mobile_ads_ui.AdvertisementView;

public final class AdvertisementViewBinding implements ViewBinding {
  @NonNull
  private final AdvertisementView rootView;

  private AdvertisementViewBinding(@NonNull AdvertisementView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public AdvertisementView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdvertisementViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdvertisementViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false still lets the parent supply the root's layout params; the root is added by
    // hand below, so the inflated view rather than the parent is bound.
    View root = inflater.inflate(R.layout.advertisement_view, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, because it is used here without a check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdvertisementViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new AdvertisementViewBinding((AdvertisementView) rootView);
  }
}
