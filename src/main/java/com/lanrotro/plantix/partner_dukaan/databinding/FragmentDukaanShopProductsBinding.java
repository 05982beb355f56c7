/*
 * Binds a layout whose root is itself a RecyclerView, so no child lookups happen and the root is
 * the only view exposed.
 */
package com.lanrotro.plantix.partner_dukaan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class FragmentDukaanShopProductsBinding implements ViewBinding {
  @NonNull
  public final RecyclerView rootView;

  public FragmentDukaanShopProductsBinding(@NonNull RecyclerView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDukaanShopProductsBinding bind(@NonNull View rootView) {
    // Checks for null explicitly, because without child lookups nothing else would reject a null
    // root before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a RecyclerView fails this cast with a ClassCastException.
    return new FragmentDukaanShopProductsBinding((RecyclerView) rootView);
  }
}
