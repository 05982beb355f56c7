/*
 * Binds the quantity chip layout. Its root is a single material Chip, so binding is only a null
 * check and a cast.
 */
package com.lanrotro.plantix.ondc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.chip.Chip;
import com.lanrotro.plantix.ondc.R;

public final class OndcQuantityChipBinding implements ViewBinding {
  @NonNull
  public final Chip rootView;

  public OndcQuantityChipBinding(@NonNull Chip rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public Chip getRoot() {
    return rootView;
  }

  @NonNull
  public static OndcQuantityChipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent provides layout params only. The chip is attached below when asked, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.ondc_quantity_chip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OndcQuantityChipBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a Chip throws ClassCastException.
    return new OndcQuantityChipBinding((Chip) rootView);
  }
}
