/*
 * Creates and binds a view whose ConstraintLayout root has no child views looked up by id, so the
 * binding holds only the root.
 */
package com.lanrotro.plantix.ondc.databinding;

import com.lanrotro.plantix.ondc.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class OndcAddressSearchLoadingItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public OndcAddressSearchLoadingItemBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OndcAddressSearchLoadingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ondc_address_search_loading_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With no children to look up, the only checks are an explicit null test and the cast. The null
   * test throws a NullPointerException with the message rootView, and the cast throws
   * ClassCastException for any other root type.
   */
  @NonNull
  public static OndcAddressSearchLoadingItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new OndcAddressSearchLoadingItemBinding((ConstraintLayout) rootView);
  }
}
