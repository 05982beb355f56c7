/*
 * Binds the calculator input form, whose root is the custom CalculatorInputView. The form holds an
 * area title and info text, a RadioGroup with acre, gunta and hectare radio buttons, a unit title,
 * a FertilizerValueInputView for the values and a calculate button. inflate inflates and
 * optionally attaches the layout, then bind resolves the nine children by id in a fixed order and
 * builds the binding only if every lookup succeeds. A missing child raises a NullPointerException
 * carrying its resource name. The root cast raises a ClassCastException if the layout root is not
 * a CalculatorInputView.
 */
package com.lanrotro.plantix.fertilizer_calculator.databinding;

import com.lanrotro.plantix.fertilizer_calculator.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.lanrotro.plantix.fertilizer_calculator.ui.CalculatorInputView;
import com.lanrotro.plantix.fertilizer_ui.FertilizerValueInputView;

public final class FertilizerCalculatorViewBinding implements ViewBinding {
  /**
   * Typed as the custom view class, so getRoot hands callers a CalculatorInputView without a cast.
   */
  @NonNull
  public final CalculatorInputView rootView;

  @NonNull
  public final TextView areaInputInfoText;

  @NonNull
  public final TextView areaInputTitle;

  /**
   * Each radio button is kept as its own field besides the group, so callers can reach a specific
   * unit button directly rather than through the group's children.
   */
  @NonNull
  public final AppCompatRadioButton areaUnitButtonAcre;

  @NonNull
  public final AppCompatRadioButton areaUnitButtonGunta;

  @NonNull
  public final AppCompatRadioButton areaUnitButtonHectare;

  @NonNull
  public final RadioGroup areaUnitGroup;

  @NonNull
  public final MaterialButton calculateButton;

  @NonNull
  public final FertilizerValueInputView inputLayout;

  @NonNull
  public final TextView unitTitle;

  /**
   * Assigns the views without checks; bind is the path that guarantees all nine are present.
   */
  public FertilizerCalculatorViewBinding(@NonNull CalculatorInputView rootView,
      @NonNull TextView areaInputInfoText, @NonNull TextView areaInputTitle,
      @NonNull AppCompatRadioButton areaUnitButtonAcre,
      @NonNull AppCompatRadioButton areaUnitButtonGunta,
      @NonNull AppCompatRadioButton areaUnitButtonHectare, @NonNull RadioGroup areaUnitGroup,
      @NonNull MaterialButton calculateButton, @NonNull FertilizerValueInputView inputLayout,
      @NonNull TextView unitTitle) {
    this.rootView = rootView;
    this.areaInputInfoText = areaInputInfoText;
    this.areaInputTitle = areaInputTitle;
    this.areaUnitButtonAcre = areaUnitButtonAcre;
    this.areaUnitButtonGunta = areaUnitButtonGunta;
    this.areaUnitButtonHectare = areaUnitButtonHectare;
    this.areaUnitGroup = areaUnitGroup;
    this.calculateButton = calculateButton;
    this.inputLayout = inputLayout;
    this.unitTitle = unitTitle;
  }

  @Override
  @NonNull
  public CalculatorInputView getRoot() {
    return rootView;
  }

  @NonNull
  public static FertilizerCalculatorViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters here; attaching happens below so that the
    // returned view is the layout root that bind expects.
    View root = inflater.inflate(R.layout.fertilizer_calculator_view, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FertilizerCalculatorViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups follow alphabetical field order. For example, if only unit_title is missing, eight
      // lookups succeed before the ninth breaks out and the message names unit_title.
      id = R.id.area_input_info_text;
      TextView areaInputInfoText = ViewBindings.findChildViewById(rootView, id);
      if (areaInputInfoText == null) {
        break missingId;
      }

      id = R.id.area_input_title;
      TextView areaInputTitle = ViewBindings.findChildViewById(rootView, id);
      if (areaInputTitle == null) {
        break missingId;
      }

      id = R.id.area_unit_button_acre;
      AppCompatRadioButton areaUnitButtonAcre = ViewBindings.findChildViewById(rootView, id);
      if (areaUnitButtonAcre == null) {
        break missingId;
      }

      id = R.id.area_unit_button_gunta;
      AppCompatRadioButton areaUnitButtonGunta = ViewBindings.findChildViewById(rootView, id);
      if (areaUnitButtonGunta == null) {
        break missingId;
      }

      id = R.id.area_unit_button_hectare;
      AppCompatRadioButton areaUnitButtonHectare = ViewBindings.findChildViewById(rootView, id);
      if (areaUnitButtonHectare == null) {
        break missingId;
      }

      id = R.id.area_unit_group;
      RadioGroup areaUnitGroup = ViewBindings.findChildViewById(rootView, id);
      if (areaUnitGroup == null) {
        break missingId;
      }

      id = R.id.calculate_button;
      MaterialButton calculateButton = ViewBindings.findChildViewById(rootView, id);
      if (calculateButton == null) {
        break missingId;
      }

      id = R.id.input_layout;
      // The generic lookup casts to FertilizerValueInputView at this assignment, so a view with
      // this id of another class throws ClassCastException rather than counting as missing.
      FertilizerValueInputView inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.unit_title;
      TextView unitTitle = ViewBindings.findChildViewById(rootView, id);
      if (unitTitle == null) {
        break missingId;
      }

      return new FertilizerCalculatorViewBinding((CalculatorInputView) rootView, areaInputInfoText,
          areaInputTitle, areaUnitButtonAcre, areaUnitButtonGunta, areaUnitButtonHectare,
          areaUnitGroup, calculateButton, inputLayout, unitTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
