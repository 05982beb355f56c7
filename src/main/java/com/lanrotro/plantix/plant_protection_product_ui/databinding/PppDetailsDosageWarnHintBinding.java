/*
 * Wraps a layout whose root is itself an InfoBox with no bound children, so the binding holds only
 * that root.
 */
package com.lanrotro.plantix.plant_protection_product_ui.databinding;

import com.lanrotro.plantix.plant_protection_product_ui.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lanrotro.plantix.ui.view.InfoBox;

public final class PppDetailsDosageWarnHintBinding implements ViewBinding {
  @NonNull
  public final InfoBox rootView;

  public PppDetailsDosageWarnHintBinding(@NonNull InfoBox rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public InfoBox getRoot() {
    return rootView;
  }

  @NonNull
  public static PppDetailsDosageWarnHintBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ppp_details_dosage_warn_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PppDetailsDosageWarnHintBinding bind(@NonNull View rootView) {
    // With no children to look up, the only checks are this explicit null test, which the
    // annotation alone does not enforce, and the InfoBox cast below, which throws
    // ClassCastException for any other view type.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new PppDetailsDosageWarnHintBinding((InfoBox) rootView);
  }
}
