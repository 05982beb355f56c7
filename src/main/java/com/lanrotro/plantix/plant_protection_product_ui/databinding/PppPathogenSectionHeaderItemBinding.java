/*
 * Wraps the ppp_pathogen_section_header_item layout, whose root is a single TextView. inflate
 * creates the view and passes it to bind, which rejects null and casts the root without searching
 * any children.
 */
package com.lanrotro.plantix.plant_protection_product_ui.databinding;

import com.lanrotro.plantix.plant_protection_product_ui.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class PppPathogenSectionHeaderItemBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  public PppPathogenSectionHeaderItemBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static PppPathogenSectionHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the TextView itself; attaching is then done manually
    // when attachToParent is set.
    View root = inflater.inflate(R.layout.ppp_pathogen_section_header_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PppPathogenSectionHeaderItemBinding bind(@NonNull View rootView) {
    // Guards a null root explicitly, because the annotation alone does not stop a null at runtime.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast succeeds only while the layout's root element stays a TextView.
    return new PppPathogenSectionHeaderItemBinding((TextView) rootView);
  }
}
