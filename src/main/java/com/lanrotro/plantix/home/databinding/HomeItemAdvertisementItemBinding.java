/*
 * Binds the advertisement item layout, whose root is the only view held; with no child lookups,
 * bind succeeds for any non-null NativeAdDynamicTemplateCardView root.
 */
package com.lanrotro.plantix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lanrotro.plantix.home.R;
import com.lanrotro.plantix.mobile_ads_ui.NativeAdDynamicTemplateCardView;

public final class HomeItemAdvertisementItemBinding implements ViewBinding {
  @NonNull
  public final NativeAdDynamicTemplateCardView rootView;

  public HomeItemAdvertisementItemBinding(@NonNull NativeAdDynamicTemplateCardView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public NativeAdDynamicTemplateCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeItemAdvertisementItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, then adds the view to parent only when attachToParent is true,
    // before binding it.
    View root = inflater.inflate(R.layout.home_item_advertisement_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeItemAdvertisementItemBinding bind(@NonNull View rootView) {
    // Takes the place of child lookups; a null root fails here with the message "rootView" rather
    // than at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new HomeItemAdvertisementItemBinding((NativeAdDynamicTemplateCardView) rootView);
  }
}
