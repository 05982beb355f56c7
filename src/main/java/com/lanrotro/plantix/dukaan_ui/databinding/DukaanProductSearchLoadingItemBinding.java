/*
 * Wraps a loading row whose root is a FrameLayout with no child lookups. inflate builds it
 * detached and adds it to parent only on request; bind just null-checks and casts the root.
 */
package com.lanrotro.plantix.dukaan_ui.databinding;

import com.lanrotro.plantix.dukaan_ui.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class DukaanProductSearchLoadingItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  public DukaanProductSearchLoadingItemBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DukaanProductSearchLoadingItemBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dukaan_product_search_loading_item, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DukaanProductSearchLoadingItemBinding bind(@NonNull View rootView) {
    // With no child lookup to fail, this explicit check is the only guard: a null root throws
    // NullPointerException with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a FrameLayout throws ClassCastException.
    return new DukaanProductSearchLoadingItemBinding((FrameLayout) rootView);
  }
}
