/*
 * Binds the empty search result row. The layout is one TextView root and nothing else, so binding
 * needs no child lookups.
 */
package com.lanrotro.plantix.ondc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanrotro.plantix.ondc.R;

public final class OndcProductSearchNothingFoundItemBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  public OndcProductSearchNothingFoundItemBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static OndcProductSearchNothingFoundItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view gets parent's layout params even when not attached. Passing attachToParent true
    // with a null parent throws.
    View root = inflater.inflate(R.layout.ondc_product_search_nothing_found_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OndcProductSearchNothingFoundItemBinding bind(@NonNull View rootView) {
    // Null is rejected here because the annotation is not enforced at runtime.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the inflated root is not a TextView.
    return new OndcProductSearchNothingFoundItemBinding((TextView) rootView);
  }
}
