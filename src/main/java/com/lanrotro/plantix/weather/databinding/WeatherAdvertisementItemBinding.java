/*
 * Wraps a layout whose top view is the ad view itself: inflate builds it and bind only casts the
 * root, with no child lookups.
 */
package com.lanrotro.plantix.weather.databinding;

import com.lanrotro.plantix.weather.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanrotro.plantix.mobile_ads_ui.AdvertisementView;

/**
 * The ad row of the weather list: the layout is a single ad view.
 */
public final class WeatherAdvertisementItemBinding implements ViewBinding {
  @NonNull
  public final AdvertisementView rootView;

  public WeatherAdvertisementItemBinding(@NonNull AdvertisementView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public AdvertisementView getRoot() {
    return rootView;
  }

  @NonNull
  public static WeatherAdvertisementItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WeatherAdvertisementItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent, when given, supplies the root's layout params; the root is added only if
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.weather_advertisement_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeatherAdvertisementItemBinding bind(@NonNull View rootView) {
    // Any root that is not an AdvertisementView throws ClassCastException here, since there is no
    // missing-view check.
    return new WeatherAdvertisementItemBinding((AdvertisementView) rootView);
  }
}
