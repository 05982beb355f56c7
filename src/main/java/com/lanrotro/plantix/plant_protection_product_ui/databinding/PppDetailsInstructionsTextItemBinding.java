/*
 * Wraps a single instructions text item whose root view is itself a PPPInstructionsTextGroupView,
 * so the binding has no child fields and bind only casts.
 */
package com.lanrotro.plantix.plant_protection_product_ui.databinding;

import com.lanrotro.plantix.plant_protection_product_ui.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lanrotro.plantix.plant_protection_product_ui.PPPInstructionsTextGroupView;
public final class PppDetailsInstructionsTextItemBinding implements ViewBinding {
  @NonNull
  public final PPPInstructionsTextGroupView rootView;

  public PppDetailsInstructionsTextItemBinding(@NonNull PPPInstructionsTextGroupView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public PPPInstructionsTextGroupView getRoot() {
    return rootView;
  }

  @NonNull
  public static PppDetailsInstructionsTextItemBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here and must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.ppp_details_instructions_text_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PppDetailsInstructionsTextItemBinding bind(@NonNull View rootView) {
    // No children are looked up, so this check is the only guard before the cast; a root of any
    // other type fails with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new PppDetailsInstructionsTextItemBinding((PPPInstructionsTextGroupView) rootView);
  }
}
