/*
 * Binds the in-progress row of a search. Its root is a FrameLayout and no child views are looked
 * up, so bind only checks and casts the root.
 */
package com.lanrotro.plantix.ondc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanrotro.plantix.ondc.R;

public final class OndcProductSearchInProgressItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  public OndcProductSearchInProgressItemBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OndcProductSearchInProgressItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. Attaching happens below and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.ondc_product_search_in_progress_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OndcProductSearchInProgressItemBinding bind(@NonNull View rootView) {
    // A null root fails here with the message "rootView" instead of later in the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException.
    return new OndcProductSearchInProgressItemBinding((FrameLayout) rootView);
  }
}
