/*
 * Wraps a layout whose root is itself a RecyclerView and which has no other bound views; inflate
 * creates it, and bind only checks for null and casts.
 */
package com.lanrotro.plantix.ondc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lanrotro.plantix.ondc.R;

public final class OndcProductDetailsSellerConditionGridItemBinding implements ViewBinding {
  @NonNull
  public final RecyclerView rootView;

  public OndcProductDetailsSellerConditionGridItemBinding(@NonNull RecyclerView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static OndcProductDetailsSellerConditionGridItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here means the returned root is the RecyclerView, not parent; attaching, if
    // asked, follows via addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.ondc_product_details_seller_condition_grid_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OndcProductDetailsSellerConditionGridItemBinding bind(@NonNull View rootView) {
    // A null rootView fails with the message rootView; a root that is not a RecyclerView fails at
    // the cast with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new OndcProductDetailsSellerConditionGridItemBinding((RecyclerView) rootView);
  }
}
