/*
 * Binds the pump size section of the calculator dialog: a title and four radio buttons for large,
 * mid, small and no pump. DialogPppCalculatorBinding finds the pump_size_group container and
 * passes it to bind here. bind looks up each child by id in a fixed order and builds the binding
 * only when all five exist. Otherwise it throws with the resource name of the first missing id.
 */
package com.lanrotro.plantix.plant_protection_product_ui.databinding;

import com.lanrotro.plantix.plant_protection_product_ui.R;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.radiobutton.MaterialRadioButton;
/**
 * This class only holds references. Whether the radio buttons exclude each other depends on the
 * layout and on the code that handles their checks.
 */
public final class PppCalculatorPumpSizeGroupBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialRadioButton largePumpCheckbox;

  @NonNull
  public final MaterialRadioButton midPumpCheckbox;

  @NonNull
  public final MaterialRadioButton noPumpCheckbox;

  @NonNull
  public final TextView pumpSizeTitle;

  @NonNull
  public final MaterialRadioButton smallPumpCheckbox;

  /**
   * Stores each view as given, without checking for null. A binding built through this constructor
   * instead of bind therefore skips the missing-view checks.
   */
  public PppCalculatorPumpSizeGroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialRadioButton largePumpCheckbox,
      @NonNull MaterialRadioButton midPumpCheckbox, @NonNull MaterialRadioButton noPumpCheckbox,
      @NonNull TextView pumpSizeTitle, @NonNull MaterialRadioButton smallPumpCheckbox) {
    this.rootView = rootView;
    this.largePumpCheckbox = largePumpCheckbox;
    this.midPumpCheckbox = midPumpCheckbox;
    this.noPumpCheckbox = noPumpCheckbox;
    this.pumpSizeTitle = pumpSizeTitle;
    this.smallPumpCheckbox = smallPumpCheckbox;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Lookups run in alphabetical id order: large, mid, no, title, small. Setting id before each
   * lookup makes the exception name the first child that is absent. For example, if
   * no_pump_checkbox is missing, large and mid succeed and the exception names no_pump_checkbox,
   * even if small_pump_checkbox is missing too.
   */
  @NonNull
  public static PppCalculatorPumpSizeGroupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.large_pump_checkbox;
      MaterialRadioButton largePumpCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (largePumpCheckbox == null) {
        break missingId;
      }

      id = R.id.mid_pump_checkbox;
      MaterialRadioButton midPumpCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (midPumpCheckbox == null) {
        break missingId;
      }

      id = R.id.no_pump_checkbox;
      MaterialRadioButton noPumpCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (noPumpCheckbox == null) {
        break missingId;
      }

      id = R.id.pump_size_title;
      TextView pumpSizeTitle = ViewBindings.findChildViewById(rootView, id);
      if (pumpSizeTitle == null) {
        break missingId;
      }

      id = R.id.small_pump_checkbox;
      MaterialRadioButton smallPumpCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (smallPumpCheckbox == null) {
        break missingId;
      }

      // The pump group container must be a ConstraintLayout for this cast to succeed.
      return new PppCalculatorPumpSizeGroupBinding((ConstraintLayout) rootView, largePumpCheckbox,
          midPumpCheckbox, noPumpCheckbox, pumpSizeTitle, smallPumpCheckbox);
    }
    // The exception propagates through DialogPppCalculatorBinding.bind. A missing pump child
    // therefore prevents the whole calculator dialog binding from being built.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
