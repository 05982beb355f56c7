/*
 * Wraps the ppp_pathogen_chip layout, whose root is itself a Material Chip, so the binding has no
 * child lookups. Both inflate overloads end in bind, which only checks for null and casts the
 * root.
 */
package com.lanrotro.plantix.plant_protection_product_ui.databinding;

import com.lanrotro.plantix.plant_protection_product_ui.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.chip.Chip;
public final class PppPathogenChipBinding implements ViewBinding {
  @NonNull
  public final Chip rootView;

  public PppPathogenChipBinding(@NonNull Chip rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public Chip getRoot() {
    return rootView;
  }

  @NonNull
  public static PppPathogenChipBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload for a detached chip: no parent is given and nothing is attached, so the
    // caller adds the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PppPathogenChipBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ppp_pathogen_chip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PppPathogenChipBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not checked at runtime, so a null root is rejected here by name
    // instead of failing later.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Fails with ClassCastException if the layout root is not a Chip.
    return new PppPathogenChipBinding((Chip) rootView);
  }
}
