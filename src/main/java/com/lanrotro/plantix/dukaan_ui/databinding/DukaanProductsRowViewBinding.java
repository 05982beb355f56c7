/*
 * Binds a layout whose root is a DukaanProductsRowView, with no child lookups. inflate builds it
 * detached, adds it to parent only on request, and passes it to bind, which only null-checks and
 * casts the root.
 */
package com.lanrotro.plantix.dukaan_ui.databinding;

import com.lanrotro.plantix.dukaan_ui.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lanrotro.plantix.dukaan_ui.DukaanProductsRowView;
public final class DukaanProductsRowViewBinding implements ViewBinding {
  @NonNull
  public final DukaanProductsRowView rootView;

  public DukaanProductsRowViewBinding(@NonNull DukaanProductsRowView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public DukaanProductsRowView getRoot() {
    return rootView;
  }

  @NonNull
  public static DukaanProductsRowViewBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dukaan_products_row_view, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DukaanProductsRowViewBinding bind(@NonNull View rootView) {
    // Because there is no child lookup, this check is what reports a null root, with the message
    // "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException, so the layout must declare
    // DukaanProductsRowView as its top element.
    return new DukaanProductsRowViewBinding((DukaanProductsRowView) rootView);
  }
}
