/*
 * Wraps the ppp_target_crop_view layout, whose root element is the custom
 * PlantProtectionProductTargetCropView. Because the root is the whole view, bind only rejects a
 * null root and casts it. inflate creates the layout and delegates to bind.
 */
package com.lanrotro.plantix.plant_protection_product_ui.databinding;

import com.lanrotro.plantix.plant_protection_product_ui.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lanrotro.plantix.plant_protection_product_ui.PlantProtectionProductTargetCropView;
public final class PppTargetCropViewBinding implements ViewBinding {
  @NonNull
  public final PlantProtectionProductTargetCropView rootView;

  public PppTargetCropViewBinding(@NonNull PlantProtectionProductTargetCropView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public PlantProtectionProductTargetCropView getRoot() {
    return rootView;
  }

  @NonNull
  public static PppTargetCropViewBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Not attaching during inflation makes inflate return the custom view itself rather than the
    // parent, which the cast in bind relies on.
    View root = inflater.inflate(R.layout.ppp_target_crop_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PppTargetCropViewBinding bind(@NonNull View rootView) {
    // A null root is rejected explicitly, because @NonNull is only an annotation.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Succeeds only while the layout's root element is a PlantProtectionProductTargetCropView;
    // otherwise it throws ClassCastException.
    return new PppTargetCropViewBinding((PlantProtectionProductTargetCropView) rootView);
  }
}
