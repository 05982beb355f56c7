/*
 * Binds the dosage calculator item, whose root is the custom PPPDosageCalculatorView. It exposes a
 * title, an input text, a calculate button, four PPPInstructionsTextGroupView sections, four
 * dividers, two Barriers, a progress indicator and a nested product-search binding. inflate
 * creates the item and delegates to bind, which walks the child IDs in alphabetical order, stops
 * at the first one missing and reports its name. The product-search child is not stored as a plain
 * view; it is wrapped by its own binding class, so this object gives typed access to that
 * sub-layout's children too.
 */
package com.lanrotro.plantix.plant_protection_product_ui.databinding;

import com.lanrotro.plantix.plant_protection_product_ui.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.lanrotro.plantix.plant_protection_product_ui.PPPDosageCalculatorView;
import com.lanrotro.plantix.plant_protection_product_ui.PPPInstructionsTextGroupView;
public final class PppDetailsDosageCalculatorItemBinding implements ViewBinding {
  /**
   * Typed as PPPDosageCalculatorView, so bind accepts only a root of that custom class. The cast
   * happens only after all children are found.
   */
  @NonNull
  public final PPPDosageCalculatorView rootView;

  @NonNull
  public final Barrier buttonBarrier;

  @NonNull
  public final PPPInstructionsTextGroupView calculatorApplicationFrequency;

  @NonNull
  public final MaterialDivider calculatorApplicationFrequencyDivider;

  @NonNull
  public final MaterialButton calculatorButton;

  @NonNull
  public final PPPInstructionsTextGroupView calculatorDirections;

  @NonNull
  public final MaterialDivider calculatorDirectionsDivider;

  @NonNull
  public final PPPInstructionsTextGroupView calculatorDosageOutput;

  @NonNull
  public final MaterialDivider calculatorDosageOutputDivider;

  @NonNull
  public final TextView calculatorInputText;

  @NonNull
  public final PPPInstructionsTextGroupView calculatorPreHarvest;

  @NonNull
  public final TextView calculatorTitle;

  @NonNull
  public final MaterialDivider calculatorTotalAmountDivider;

  @NonNull
  public final TextView calculatorTotalAmountText;

  @NonNull
  public final CircularProgressIndicator loadTreatmentProgress;

  @NonNull
  public final Barrier outputBarrier;

  /**
   * Holds a binding of the product-search child rather than the view itself, so that child's own
   * views are reached through this nested object.
   */
  @NonNull
  public final PppProductSearchViewBinding productSearch;

  /**
   * Takes every child already resolved and does no checks of its own; bind is the path that
   * guarantees none is null.
   */
  public PppDetailsDosageCalculatorItemBinding(@NonNull PPPDosageCalculatorView rootView,
      @NonNull Barrier buttonBarrier,
      @NonNull PPPInstructionsTextGroupView calculatorApplicationFrequency,
      @NonNull MaterialDivider calculatorApplicationFrequencyDivider,
      @NonNull MaterialButton calculatorButton,
      @NonNull PPPInstructionsTextGroupView calculatorDirections,
      @NonNull MaterialDivider calculatorDirectionsDivider,
      @NonNull PPPInstructionsTextGroupView calculatorDosageOutput,
      @NonNull MaterialDivider calculatorDosageOutputDivider, @NonNull TextView calculatorInputText,
      @NonNull PPPInstructionsTextGroupView calculatorPreHarvest, @NonNull TextView calculatorTitle,
      @NonNull MaterialDivider calculatorTotalAmountDivider,
      @NonNull TextView calculatorTotalAmountText,
      @NonNull CircularProgressIndicator loadTreatmentProgress, @NonNull Barrier outputBarrier,
      @NonNull PppProductSearchViewBinding productSearch) {
    this.rootView = rootView;
    this.buttonBarrier = buttonBarrier;
    this.calculatorApplicationFrequency = calculatorApplicationFrequency;
    this.calculatorApplicationFrequencyDivider = calculatorApplicationFrequencyDivider;
    this.calculatorButton = calculatorButton;
    this.calculatorDirections = calculatorDirections;
    this.calculatorDirectionsDivider = calculatorDirectionsDivider;
    this.calculatorDosageOutput = calculatorDosageOutput;
    this.calculatorDosageOutputDivider = calculatorDosageOutputDivider;
    this.calculatorInputText = calculatorInputText;
    this.calculatorPreHarvest = calculatorPreHarvest;
    this.calculatorTitle = calculatorTitle;
    this.calculatorTotalAmountDivider = calculatorTotalAmountDivider;
    this.calculatorTotalAmountText = calculatorTotalAmountText;
    this.loadTreatmentProgress = loadTreatmentProgress;
    this.outputBarrier = outputBarrier;
    this.productSearch = productSearch;
  }

  @Override
  @NonNull
  public PPPDosageCalculatorView getRoot() {
    return rootView;
  }

  @NonNull
  public static PppDetailsDosageCalculatorItemBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot false lets parent shape the layout params without attaching. The optional
    // addView below does the attaching, and the inflated item stays the returned root.
    View root = inflater.inflate(R.layout.ppp_details_dosage_calculator_item, parent, false);
    // A null parent combined with attachToParent true fails at addView with a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PppDetailsDosageCalculatorItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its ID.
    int id;
    missingId: {
      // The lookups run in alphabetical ID order, which fixes which ID is reported when several
      // are missing. For example, if both calculator_button and output_barrier are absent, the
      // error names calculator_button because its check comes first.
      id = R.id.button_barrier;
      Barrier buttonBarrier = ViewBindings.findChildViewById(rootView, id);
      if (buttonBarrier == null) {
        break missingId;
      }

      id = R.id.calculator_application_frequency;
      // The lookup is generic, so a view of another type under this ID makes the assignment throw
      // ClassCastException instead of breaking to the missing-ID report.
      PPPInstructionsTextGroupView calculatorApplicationFrequency = ViewBindings.findChildViewById(rootView, id);
      if (calculatorApplicationFrequency == null) {
        break missingId;
      }

      id = R.id.calculator_application_frequency_divider;
      MaterialDivider calculatorApplicationFrequencyDivider = ViewBindings.findChildViewById(rootView, id);
      if (calculatorApplicationFrequencyDivider == null) {
        break missingId;
      }

      id = R.id.calculator_button;
      MaterialButton calculatorButton = ViewBindings.findChildViewById(rootView, id);
      if (calculatorButton == null) {
        break missingId;
      }

      id = R.id.calculator_directions;
      PPPInstructionsTextGroupView calculatorDirections = ViewBindings.findChildViewById(rootView, id);
      if (calculatorDirections == null) {
        break missingId;
      }

      id = R.id.calculator_directions_divider;
      MaterialDivider calculatorDirectionsDivider = ViewBindings.findChildViewById(rootView, id);
      if (calculatorDirectionsDivider == null) {
        break missingId;
      }

      id = R.id.calculator_dosage_output;
      PPPInstructionsTextGroupView calculatorDosageOutput = ViewBindings.findChildViewById(rootView, id);
      if (calculatorDosageOutput == null) {
        break missingId;
      }

      id = R.id.calculator_dosage_output_divider;
      MaterialDivider calculatorDosageOutputDivider = ViewBindings.findChildViewById(rootView, id);
      if (calculatorDosageOutputDivider == null) {
        break missingId;
      }

      id = R.id.calculator_input_text;
      TextView calculatorInputText = ViewBindings.findChildViewById(rootView, id);
      if (calculatorInputText == null) {
        break missingId;
      }

      id = R.id.calculator_pre_harvest;
      PPPInstructionsTextGroupView calculatorPreHarvest = ViewBindings.findChildViewById(rootView, id);
      if (calculatorPreHarvest == null) {
        break missingId;
      }

      id = R.id.calculator_title;
      TextView calculatorTitle = ViewBindings.findChildViewById(rootView, id);
      if (calculatorTitle == null) {
        break missingId;
      }

      id = R.id.calculator_total_amount_divider;
      MaterialDivider calculatorTotalAmountDivider = ViewBindings.findChildViewById(rootView, id);
      if (calculatorTotalAmountDivider == null) {
        break missingId;
      }

      id = R.id.calculator_total_amount_text;
      TextView calculatorTotalAmountText = ViewBindings.findChildViewById(rootView, id);
      if (calculatorTotalAmountText == null) {
        break missingId;
      }

      // The progress indicator is required like the rest, so a layout without it cannot be bound.
      id = R.id.load_treatment_progress;
      CircularProgressIndicator loadTreatmentProgress = ViewBindings.findChildViewById(rootView, id);
      if (loadTreatmentProgress == null) {
        break missingId;
      }

      id = R.id.output_barrier;
      Barrier outputBarrier = ViewBindings.findChildViewById(rootView, id);
      if (outputBarrier == null) {
        break missingId;
      }

      id = R.id.product_search;
      // Kept as a plain View at first because only its presence is checked here; its concrete
      // handling is left to the nested binding next.
      View productSearch = ViewBindings.findChildViewById(rootView, id);
      if (productSearch == null) {
        break missingId;
      }
      // If this nested bind throws, the exception propagates out of this method unchanged, and the
      // missing-ID handling below is skipped.
      PppProductSearchViewBinding binding_productSearch = PppProductSearchViewBinding.bind(productSearch);

      // Reached only once all sixteen looked-up children and the nested binding exist. The cast
      // requires the root to be a PPPDosageCalculatorView.
      return new PppDetailsDosageCalculatorItemBinding((PPPDosageCalculatorView) rootView,
          buttonBarrier, calculatorApplicationFrequency, calculatorApplicationFrequencyDivider,
          calculatorButton, calculatorDirections, calculatorDirectionsDivider, calculatorDosageOutput,
          calculatorDosageOutputDivider, calculatorInputText, calculatorPreHarvest, calculatorTitle,
          calculatorTotalAmountDivider, calculatorTotalAmountText, loadTreatmentProgress,
          outputBarrier, binding_productSearch);
    }
    // id holds the last ID assigned before the break, which is the one whose lookup returned null.
    // For example, a layout lacking calculator_title breaks here with id set to
    // R.id.calculator_title, after the ten earlier checks have passed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
