/*
 * Wraps the shops loading placeholder, a bare ConstraintLayout root with no bound children, so
 * bind only checks and casts the root.
 */
package com.lanrotro.plantix.partner_dukaan.databinding;

import com.lanrotro.plantix.partner_dukaan.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class DukaanProductShopsLoadingItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public DukaanProductShopsLoadingItemBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DukaanProductShopsLoadingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false, then calls addView only when asked; a null parent with a
    // true flag throws there.
    View root = inflater.inflate(R.layout.dukaan_product_shops_loading_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DukaanProductShopsLoadingItemBinding bind(@NonNull View rootView) {
    // There are no child lookups here, so this explicit null check is the only failure path
    // besides the ConstraintLayout cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new DukaanProductShopsLoadingItemBinding((ConstraintLayout) rootView);
  }
}
