/*
 * Wraps a layout whose only view is a Material Chip, so the binding has no child fields and
 * getRoot returns the chip itself. inflate reads R.layout.dukaan_variant_chip and passes the
 * resulting root to bind.
 */
package com.lanrotro.plantix.partner_dukaan.databinding;

import com.lanrotro.plantix.partner_dukaan.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.chip.Chip;
public final class DukaanVariantChipBinding implements ViewBinding {
  @NonNull
  public final Chip rootView;

  public DukaanVariantChipBinding(@NonNull Chip rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public Chip getRoot() {
    return rootView;
  }

  @NonNull
  public static DukaanVariantChipBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dukaan_variant_chip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DukaanVariantChipBinding bind(@NonNull View rootView) {
    // With no child ids to look up, this explicit check is the only guard bind has against a null
    // argument. A view that is not a Chip fails at the cast below instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new DukaanVariantChipBinding((Chip) rootView);
  }
}
