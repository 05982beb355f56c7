/*
 * Binds one selectable address row: a ConstraintLayout root containing a MaterialRadioButton, a
 * TextView for the address and an edit MaterialButton. inflate produces the row and routes it
 * through bind, and bind requires all three children, so a binding never exists with a null field.
 */
package com.lanrotro.plantix.ondc.databinding;

import com.lanrotro.plantix.ondc.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.radiobutton.MaterialRadioButton;
public final class OndcAddressSelectionItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialRadioButton addressRadioButton;

  @NonNull
  public final TextView addressText;

  @NonNull
  public final MaterialButton editButton;

  public OndcAddressSelectionItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialRadioButton addressRadioButton, @NonNull TextView addressText,
      @NonNull MaterialButton editButton) {
    this.rootView = rootView;
    this.addressRadioButton = addressRadioButton;
    this.addressText = addressText;
    this.editButton = editButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OndcAddressSelectionItemBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with false and calling addView separately keeps a single path: the same bind call
    // runs whether or not the row is attached, and parent still supplies the layout parameters.
    View root = inflater.inflate(R.layout.ondc_address_selection_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OndcAddressSelectionItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The checks go radio button, address text, edit button. The first null stops the chain and
      // leaves its ID in id for the error below.
      id = R.id.address_radio_button;
      MaterialRadioButton addressRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (addressRadioButton == null) {
        break missingId;
      }

      id = R.id.address_text;
      TextView addressText = ViewBindings.findChildViewById(rootView, id);
      if (addressText == null) {
        break missingId;
      }

      id = R.id.edit_button;
      MaterialButton editButton = ViewBindings.findChildViewById(rootView, id);
      if (editButton == null) {
        break missingId;
      }

      // All three views have been found at this point, so the only remaining way to fail is the
      // cast of a root that is not a ConstraintLayout.
      return new OndcAddressSelectionItemBinding((ConstraintLayout) rootView, addressRadioButton,
          addressText, editButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
