/*
 * Wraps a value-input layout made of a decrease button, an increase button, a text input and a
 * unit label, and exposes them as typed fields. inflate adds the layout's children straight into a
 * caller-supplied parent and then binds against that parent, so the parent itself becomes the
 * root. bind alone can be used on any view that already holds these children. Either path stops
 * with an exception naming the first child ID it cannot find.
 */
package com.lanrotro.plantix.plant_protection_product_ui.databinding;

import com.lanrotro.plantix.plant_protection_product_ui.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
public final class PppCalculatorValueInputViewBinding implements ViewBinding {
  /**
   * Typed as plain View because the root is whichever view bind received; after inflate that is
   * the caller's parent.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final AppCompatImageView decreaseButton;

  @NonNull
  public final AppCompatImageView increaseButton;

  @NonNull
  public final TextInputEditText input;

  @NonNull
  public final TextView unitLabel;

  public PppCalculatorValueInputViewBinding(@NonNull View rootView,
      @NonNull AppCompatImageView decreaseButton, @NonNull AppCompatImageView increaseButton,
      @NonNull TextInputEditText input, @NonNull TextView unitLabel) {
    this.rootView = rootView;
    this.decreaseButton = decreaseButton;
    this.increaseButton = increaseButton;
    this.input = input;
    this.unitLabel = unitLabel;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PppCalculatorValueInputViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at runtime, so a null parent is rejected here with
    // an exception named after the parameter rather than failing later inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, this two-argument call attaches the layout's views to parent, so the
    // children are then looked up under parent itself.
    inflater.inflate(R.layout.ppp_calculator_value_input_view, parent);
    return bind(parent);
  }

  @NonNull
  public static PppCalculatorValueInputViewBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.decrease_button;
      AppCompatImageView decreaseButton = ViewBindings.findChildViewById(rootView, id);
      if (decreaseButton == null) {
        break missingId;
      }

      id = R.id.increase_button;
      AppCompatImageView increaseButton = ViewBindings.findChildViewById(rootView, id);
      if (increaseButton == null) {
        break missingId;
      }

      id = R.id.input;
      TextInputEditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = R.id.unit_label;
      TextView unitLabel = ViewBindings.findChildViewById(rootView, id);
      if (unitLabel == null) {
        break missingId;
      }

      return new PppCalculatorValueInputViewBinding(rootView, decreaseButton, increaseButton, input,
          unitLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
