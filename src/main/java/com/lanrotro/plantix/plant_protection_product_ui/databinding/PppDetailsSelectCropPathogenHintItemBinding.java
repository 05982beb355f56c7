/*
 * Binds the crop and pathogen selection hint item, whose root is itself an InfoBox, so the binding
 * holds only that root and needs no child lookups.
 */
package com.lanrotro.plantix.plant_protection_product_ui.databinding;

import com.lanrotro.plantix.plant_protection_product_ui.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lanrotro.plantix.ui.view.InfoBox;

public final class PppDetailsSelectCropPathogenHintItemBinding implements ViewBinding {
  @NonNull
  public final InfoBox rootView;

  public PppDetailsSelectCropPathogenHintItemBinding(@NonNull InfoBox rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public InfoBox getRoot() {
    return rootView;
  }

  @NonNull
  public static PppDetailsSelectCropPathogenHintItemBinding inflate(
      @NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Unattached inflation returns the InfoBox root itself, which bind then casts; parent must be
    // non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.ppp_details_select_crop_pathogen_hint_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PppDetailsSelectCropPathogenHintItemBinding bind(@NonNull View rootView) {
    // This is the only check before the cast; a root that is not an InfoBox fails with
    // ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new PppDetailsSelectCropPathogenHintItemBinding((InfoBox) rootView);
  }
}
