/*
 * Wraps a layout whose root is itself an AdvertisementView and has no child views to look up.
 * inflate creates that root and passes it to bind, which checks it for null and casts it.
 */
package com.lanrotro.plantix.partner_dukaan.databinding;

import com.lanrotro.plantix.partner_dukaan.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lanrotro.plantix.mobile_ads_ui.AdvertisementView;
public final class DukaanProductAdvertisementItemBinding implements ViewBinding {
  @NonNull
  public final AdvertisementView rootView;

  public DukaanProductAdvertisementItemBinding(@NonNull AdvertisementView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public AdvertisementView getRoot() {
    return rootView;
  }

  @NonNull
  public static DukaanProductAdvertisementItemBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the parent only supplies layout params. addView attaches the
    // view on request, and throws if parent is null.
    View root = inflater.inflate(R.layout.dukaan_product_advertisement_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DukaanProductAdvertisementItemBinding bind(@NonNull View rootView) {
    // A null root fails at once with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any type other than AdvertisementView throws a ClassCastException here.
    return new DukaanProductAdvertisementItemBinding((AdvertisementView) rootView);
  }
}
