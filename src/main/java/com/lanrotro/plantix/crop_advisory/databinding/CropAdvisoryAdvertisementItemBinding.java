/*
 * Wraps the advertisement list item layout, whose root view is itself an AdvertisementView, so the
 * binding holds just that one view. inflate builds the layout and hands it to bind, which only
 * checks the view for null and casts it.
 */
package com.lanrotro.plantix.crop_advisory.databinding;

import com.lanrotro.plantix.crop_advisory.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lanrotro.plantix.mobile_ads_ui.AdvertisementView;

public final class CropAdvisoryAdvertisementItemBinding implements ViewBinding {
  @NonNull
  public final AdvertisementView rootView;

  public CropAdvisoryAdvertisementItemBinding(@NonNull AdvertisementView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public AdvertisementView getRoot() {
    return rootView;
  }

  @NonNull
  public static CropAdvisoryAdvertisementItemBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the layout's own root rather than parent, which
    // bind needs; attaching is done separately below.
    View root = inflater.inflate(R.layout.crop_advisory_advertisement_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CropAdvisoryAdvertisementItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new CropAdvisoryAdvertisementItemBinding((AdvertisementView) rootView);
  }
}
