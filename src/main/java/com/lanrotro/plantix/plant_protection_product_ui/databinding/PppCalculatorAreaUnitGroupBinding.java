/*
 * Binds a container that holds a title and three area unit radio buttons: acre, gunta and hectare.
 * DialogPppCalculatorBinding calls bind with the area_unit_group view it found. All four children
 * must exist under that container, or bind throws with the missing id's resource name.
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
 * Only references to the views are kept here. Which radio button is checked is read from and
 * written to the views themselves.
 */
public final class PppCalculatorAreaUnitGroupBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialRadioButton acreCheckbox;

  @NonNull
  public final TextView areaUnitTitle;

  @NonNull
  public final MaterialRadioButton guntaCheckbox;

  @NonNull
  public final MaterialRadioButton hectareCheckbox;

  public PppCalculatorAreaUnitGroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialRadioButton acreCheckbox, @NonNull TextView areaUnitTitle,
      @NonNull MaterialRadioButton guntaCheckbox, @NonNull MaterialRadioButton hectareCheckbox) {
    this.rootView = rootView;
    this.acreCheckbox = acreCheckbox;
    this.areaUnitTitle = areaUnitTitle;
    this.guntaCheckbox = guntaCheckbox;
    this.hectareCheckbox = hectareCheckbox;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Each id is stored in id before its lookup, so a break from the block leaves id naming the
   * missing child. For example, if gunta_checkbox is absent, bind stops after acre_checkbox and
   * area_unit_title and reports gunta_checkbox.
   */
  @NonNull
  public static PppCalculatorAreaUnitGroupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.acre_checkbox;
      MaterialRadioButton acreCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (acreCheckbox == null) {
        break missingId;
      }

      id = R.id.area_unit_title;
      TextView areaUnitTitle = ViewBindings.findChildViewById(rootView, id);
      if (areaUnitTitle == null) {
        break missingId;
      }

      id = R.id.gunta_checkbox;
      MaterialRadioButton guntaCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (guntaCheckbox == null) {
        break missingId;
      }

      id = R.id.hectare_checkbox;
      MaterialRadioButton hectareCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (hectareCheckbox == null) {
        break missingId;
      }

      // The container passed in must be a ConstraintLayout, or this cast throws
      // ClassCastException.
      return new PppCalculatorAreaUnitGroupBinding((ConstraintLayout) rootView, acreCheckbox,
          areaUnitTitle, guntaCheckbox, hectareCheckbox);
    }
    // Reached only by a break, and this exception also propagates out of
    // DialogPppCalculatorBinding.bind, which called this method.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
