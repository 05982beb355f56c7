/*
 * Binds home_item_text_advertisement_item, whose root view is itself an AdvertisementTextOnlyView;
 * there are no child lookups, so the binding holds only that root.
 */
package com.lanrotro.plantix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lanrotro.plantix.home.R;
import com.lanrotro.plantix.mobile_ads_ui.AdvertisementTextOnlyView;

public final class HomeItemTextAdvertisementItemBinding implements ViewBinding {
  @NonNull
  public final AdvertisementTextOnlyView rootView;

  public HomeItemTextAdvertisementItemBinding(@NonNull AdvertisementTextOnlyView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public AdvertisementTextOnlyView getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeItemTextAdvertisementItemBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Returns the inflated root rather than parent because attachToRoot is false; attaching by
    // hand needs a non-null parent.
    View root = inflater.inflate(R.layout.home_item_text_advertisement_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeItemTextAdvertisementItemBinding bind(@NonNull View rootView) {
    // Throws a NullPointerException that names rootView, even for callers that ignore @NonNull.
    // After this check, the cast throws ClassCastException if the root has another type.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new HomeItemTextAdvertisementItemBinding((AdvertisementTextOnlyView) rootView);
  }
}
