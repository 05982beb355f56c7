/*
 * Binds a weight-unit group laid out in a ConstraintLayout, exposing two radio buttons and a title
 * text as fields. Only bind is offered, so the caller must supply a view that already contains
 * these children, either inflated elsewhere or included in a larger layout.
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
public final class PppCalculatorWeightUnitGroupBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialRadioButton gramCheckbox;

  @NonNull
  public final MaterialRadioButton kilogramCheckbox;

  @NonNull
  public final TextView weightUnitTitle;

  public PppCalculatorWeightUnitGroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialRadioButton gramCheckbox, @NonNull MaterialRadioButton kilogramCheckbox,
      @NonNull TextView weightUnitTitle) {
    this.rootView = rootView;
    this.gramCheckbox = gramCheckbox;
    this.kilogramCheckbox = kilogramCheckbox;
    this.weightUnitTitle = weightUnitTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PppCalculatorWeightUnitGroupBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.gram_checkbox;
      MaterialRadioButton gramCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (gramCheckbox == null) {
        break missingId;
      }

      id = R.id.kilogram_checkbox;
      MaterialRadioButton kilogramCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (kilogramCheckbox == null) {
        break missingId;
      }

      id = R.id.weight_unit_title;
      TextView weightUnitTitle = ViewBindings.findChildViewById(rootView, id);
      if (weightUnitTitle == null) {
        break missingId;
      }

      // The cast assumes the passed view is this group's ConstraintLayout root; any other view
      // type makes it throw ClassCastException. It runs only after all three children were found.
      return new PppCalculatorWeightUnitGroupBinding((ConstraintLayout) rootView, gramCheckbox,
          kilogramCheckbox, weightUnitTitle);
    }
    // This is reached only through a break, when id still holds the ID of the lookup that returned
    // null. getResourceName turns that ID into a readable package:type/name string for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
