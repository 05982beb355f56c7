/*
 * Wraps a layout whose root view is itself a DukaanShopsRow and has no children to look up.
 * inflate creates that root and passes it to bind, which only checks the root for null and casts
 * it.
 */
package com.lanrotro.plantix.partner_dukaan.databinding;

import com.lanrotro.plantix.partner_dukaan.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lanrotro.plantix.partner_dukaan.ui.DukaanShopsRow;

public final class DukaanHomeShopRowBinding implements ViewBinding {
  @NonNull
  public final DukaanShopsRow rootView;

  public DukaanHomeShopRowBinding(@NonNull DukaanShopsRow rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public DukaanShopsRow getRoot() {
    return rootView;
  }

  @NonNull
  public static DukaanHomeShopRowBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dukaan_home_shop_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DukaanHomeShopRowBinding bind(@NonNull View rootView) {
    // The explicit null check makes a null argument fail with the message "rootView" instead of
    // failing later at an unexplained point.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a DukaanShopsRow fails here with a ClassCastException.
    return new DukaanHomeShopRowBinding((DukaanShopsRow) rootView);
  }
}
