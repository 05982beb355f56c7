/*
 * Holds typed references to the views of the dosage calculator dialog. The static bind method
 * searches a given root view for each required child by id. Three of those children are containers
 * whose own children are bound by nested group bindings. If any lookup fails, bind reports the
 * missing id by its resource name and creates no instance. After a successful bind, the fields are
 * final and point at the same views for the life of the binding.
 */
package com.lanrotro.plantix.plant_protection_product_ui.databinding;

import com.lanrotro.plantix.plant_protection_product_ui.R;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.lanrotro.plantix.plant_protection_product_ui.PlantProtectionProductValueInputView;
/**
 * Views are found only inside bind, so any layout change that renames or removes one of these ids
 * makes bind throw.
 */
public final class DialogPppCalculatorBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A nested binding is stored here, not a view, so callers reach the acre, gunta and hectare
   * buttons through it.
   */
  @NonNull
  public final PppCalculatorAreaUnitGroupBinding areaUnitGroup;

  @NonNull
  public final MaterialButton calculatorButton;

  @NonNull
  public final AppCompatImageView closeButton;

  @NonNull
  public final PlantProtectionProductValueInputView inputView;

  @NonNull
  public final PppCalculatorPumpSizeGroupBinding pumpSizeGroup;

  @NonNull
  public final TextView title;

  @NonNull
  public final PppCalculatorWeightUnitGroupBinding weightUnitGroup;

  public DialogPppCalculatorBinding(@NonNull ConstraintLayout rootView,
      @NonNull PppCalculatorAreaUnitGroupBinding areaUnitGroup,
      @NonNull MaterialButton calculatorButton, @NonNull AppCompatImageView closeButton,
      @NonNull PlantProtectionProductValueInputView inputView,
      @NonNull PppCalculatorPumpSizeGroupBinding pumpSizeGroup, @NonNull TextView title,
      @NonNull PppCalculatorWeightUnitGroupBinding weightUnitGroup) {
    this.rootView = rootView;
    this.areaUnitGroup = areaUnitGroup;
    this.calculatorButton = calculatorButton;
    this.closeButton = closeButton;
    this.inputView = inputView;
    this.pumpSizeGroup = pumpSizeGroup;
    this.title = title;
    this.weightUnitGroup = weightUnitGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Looks up the ids in a fixed order, assigning each one to id before its lookup. A failed lookup
   * then breaks out of the block with id still naming the missing view.
   */
  @NonNull
  public static DialogPppCalculatorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.area_unit_group;
      View areaUnitGroup = ViewBindings.findChildViewById(rootView, id);
      if (areaUnitGroup == null) {
        break missingId;
      }
      // The nested bind runs right after its container is found. Any child missing inside it
      // throws from that call, before the later ids here are checked.
      PppCalculatorAreaUnitGroupBinding binding_areaUnitGroup = PppCalculatorAreaUnitGroupBinding.bind(areaUnitGroup);

      id = R.id.calculator_button;
      MaterialButton calculatorButton = ViewBindings.findChildViewById(rootView, id);
      if (calculatorButton == null) {
        break missingId;
      }

      id = R.id.close_button;
      AppCompatImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.input_view;
      PlantProtectionProductValueInputView inputView = ViewBindings.findChildViewById(rootView, id);
      if (inputView == null) {
        break missingId;
      }

      id = R.id.pump_size_group;
      View pumpSizeGroup = ViewBindings.findChildViewById(rootView, id);
      if (pumpSizeGroup == null) {
        break missingId;
      }
      PppCalculatorPumpSizeGroupBinding binding_pumpSizeGroup = PppCalculatorPumpSizeGroupBinding.bind(pumpSizeGroup);

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.weight_unit_group;
      View weightUnitGroup = ViewBindings.findChildViewById(rootView, id);
      if (weightUnitGroup == null) {
        break missingId;
      }
      PppCalculatorWeightUnitGroupBinding binding_weightUnitGroup = PppCalculatorWeightUnitGroupBinding.bind(weightUnitGroup);

      // The cast requires the layout's root element to be a ConstraintLayout; any other root type
      // fails here with ClassCastException.
      return new DialogPppCalculatorBinding((ConstraintLayout) rootView, binding_areaUnitGroup,
          calculatorButton, closeButton, inputView, binding_pumpSizeGroup, title,
          binding_weightUnitGroup);
    }
    // Reached only through a break, and id holds the first id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
