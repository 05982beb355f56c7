/*
 * Binds the loading item layout, whose only referenced view is its ConstraintLayout root, so
 * callers get a typed handle to that root with nothing else to find.
 */
package com.lanrotro.plantix.plant_protection_product_ui.databinding;

import com.lanrotro.plantix.plant_protection_product_ui.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class PppDetailsLoadingItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public PppDetailsLoadingItemBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PppDetailsLoadingItemBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Unattached inflation returns the layout root itself, which bind then wraps.
    View root = inflater.inflate(R.layout.ppp_details_loading_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PppDetailsLoadingItemBinding bind(@NonNull View rootView) {
    // This check gives a null root a named exception; the cast afterward still requires the root
    // to be a ConstraintLayout.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new PppDetailsLoadingItemBinding((ConstraintLayout) rootView);
  }
}
