/*
 * Binds the add-address row used in address selection, whose only required child is a
 * MaterialButton under a ConstraintLayout root. inflate inflates the row without attaching it,
 * optionally adds it to parent itself, and then delegates to bind, which resolves the button or
 * throws with its resource name.
 */
package com.lanrotro.plantix.ondc.databinding;

import com.lanrotro.plantix.ondc.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
public final class OndcAddressSelectionAddAddressItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton addAddressButton;

  public OndcAddressSelectionAddAddressItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton addAddressButton) {
    this.rootView = rootView;
    this.addAddressButton = addAddressButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OndcAddressSelectionAddAddressItemBinding inflate(
      @NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ondc_address_selection_add_address_item, parent, false);
    // With attachToParent true, addView appends the row after parent's existing children. A null
    // parent would throw here, so this flag needs a real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OndcAddressSelectionAddAddressItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.add_address_button;
      // findChildViewById searches beneath rootView rather than matching rootView itself, so the
      // button must be a descendant of the root layout.
      MaterialButton addAddressButton = ViewBindings.findChildViewById(rootView, id);
      if (addAddressButton == null) {
        break missingId;
      }

      return new OndcAddressSelectionAddAddressItemBinding((ConstraintLayout) rootView,
          addAddressButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
