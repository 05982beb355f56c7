/*
 * Gives typed access to the views of one inflated layout whose root is a ConstraintLayout: eleven
 * text inputs (two auto-complete, nine edit texts), each with its own TextInputLayout, plus five
 * barriers, one button and a NestedScrollView. The static bind method looks up every view by
 * resource id under the given root, in a fixed order, and passes them all to the constructor,
 * which only stores them in public final fields. If any lookup returns null, bind stops at that
 * view and throws a NullPointerException naming its id, so a binding is only built when every view
 * was found. getRoot hands back the root that bind received.
 */
package com.lanrotro.plantix.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.lanrotro.plantix.R;

/**
 * Each field is final and set once in the constructor, and nothing in the class changes it
 * afterwards, so a binding keeps pointing at the views it was built with even if the view
 * hierarchy is later changed.
 */
public final class DialogDebugPesticideInputBinding implements ViewBinding {
  /**
   * The same object bind received as its View argument, narrowed to ConstraintLayout; getRoot
   * returns it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialAutoCompleteTextView applicationMethodInput;

  @NonNull
  public final TextInputLayout applicationMethodInputLayout;

  @NonNull
  public final MaterialButton debugSetPesticideButton;

  /**
   * The five Barrier fields are ConstraintLayout helpers rather than inputs, yet bind treats them
   * as required just like the text fields: a layout missing any one of them fails to bind.
   */
  @NonNull
  public final Barrier dilutionBottomBarrier;

  @NonNull
  public final Barrier dosageBottomBarrier;

  @NonNull
  public final Barrier dosageTopBarrier;

  /**
   * dosageUnitInput and applicationMethodInput are the only MaterialAutoCompleteTextView fields;
   * the other nine inputs are TextInputEditText.
   */
  @NonNull
  public final MaterialAutoCompleteTextView dosageUnitInput;

  @NonNull
  public final TextInputLayout dosageUnitInputLayout;

  @NonNull
  public final TextInputEditText maxDilutionInput;

  @NonNull
  public final TextInputLayout maxDilutionInputLayout;

  @NonNull
  public final TextInputEditText maxDosageInput;

  @NonNull
  public final TextInputLayout maxDosageInputLayout;

  @NonNull
  public final TextInputEditText maxTreatmentCountInput;

  @NonNull
  public final TextInputLayout maxTreatmentCountInputLayout;

  @NonNull
  public final TextInputEditText maxTreatmentIntervalDaysInput;

  @NonNull
  public final TextInputLayout maxTreatmentIntervalDaysInputLayout;

  @NonNull
  public final TextInputEditText minDilutionInput;

  @NonNull
  public final TextInputLayout minDilutionInputLayout;

  @NonNull
  public final TextInputEditText minDosageInput;

  @NonNull
  public final TextInputLayout minDosageInputLayout;

  @NonNull
  public final TextInputEditText minTreatmentCountInput;

  @NonNull
  public final TextInputLayout minTreatmentCountInputLayout;

  @NonNull
  public final TextInputEditText minTreatmentIntervalDaysInput;

  @NonNull
  public final TextInputLayout minTreatmentIntervalDaysInputLayout;

  @NonNull
  public final TextInputEditText preHarvestIntervalsInput;

  @NonNull
  public final TextInputLayout preHarvestIntervalsInputLayout;

  /**
   * Looked up by id below the root, unlike rootView, which is the argument of bind itself.
   */
  @NonNull
  public final NestedScrollView scrollContent;

  @NonNull
  public final Barrier treatmentCountBottomBarrier;

  @NonNull
  public final Barrier treatmentIntervalBottomBarrier;

  public DialogDebugPesticideInputBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialAutoCompleteTextView applicationMethodInput,
      @NonNull TextInputLayout applicationMethodInputLayout,
      @NonNull MaterialButton debugSetPesticideButton, @NonNull Barrier dilutionBottomBarrier,
      @NonNull Barrier dosageBottomBarrier, @NonNull Barrier dosageTopBarrier,
      @NonNull MaterialAutoCompleteTextView dosageUnitInput,
      @NonNull TextInputLayout dosageUnitInputLayout, @NonNull TextInputEditText maxDilutionInput,
      @NonNull TextInputLayout maxDilutionInputLayout, @NonNull TextInputEditText maxDosageInput,
      @NonNull TextInputLayout maxDosageInputLayout,
      @NonNull TextInputEditText maxTreatmentCountInput,
      @NonNull TextInputLayout maxTreatmentCountInputLayout,
      @NonNull TextInputEditText maxTreatmentIntervalDaysInput,
      @NonNull TextInputLayout maxTreatmentIntervalDaysInputLayout,
      @NonNull TextInputEditText minDilutionInput,
      @NonNull TextInputLayout minDilutionInputLayout, @NonNull TextInputEditText minDosageInput,
      @NonNull TextInputLayout minDosageInputLayout,
      @NonNull TextInputEditText minTreatmentCountInput,
      @NonNull TextInputLayout minTreatmentCountInputLayout,
      @NonNull TextInputEditText minTreatmentIntervalDaysInput,
      @NonNull TextInputLayout minTreatmentIntervalDaysInputLayout,
      @NonNull TextInputEditText preHarvestIntervalsInput,
      @NonNull TextInputLayout preHarvestIntervalsInputLayout,
      @NonNull NestedScrollView scrollContent, @NonNull Barrier treatmentCountBottomBarrier,
      @NonNull Barrier treatmentIntervalBottomBarrier) {
    this.rootView = rootView;
    this.applicationMethodInput = applicationMethodInput;
    this.applicationMethodInputLayout = applicationMethodInputLayout;
    this.debugSetPesticideButton = debugSetPesticideButton;
    this.dilutionBottomBarrier = dilutionBottomBarrier;
    this.dosageBottomBarrier = dosageBottomBarrier;
    this.dosageTopBarrier = dosageTopBarrier;
    this.dosageUnitInput = dosageUnitInput;
    this.dosageUnitInputLayout = dosageUnitInputLayout;
    this.maxDilutionInput = maxDilutionInput;
    this.maxDilutionInputLayout = maxDilutionInputLayout;
    this.maxDosageInput = maxDosageInput;
    this.maxDosageInputLayout = maxDosageInputLayout;
    this.maxTreatmentCountInput = maxTreatmentCountInput;
    this.maxTreatmentCountInputLayout = maxTreatmentCountInputLayout;
    this.maxTreatmentIntervalDaysInput = maxTreatmentIntervalDaysInput;
    this.maxTreatmentIntervalDaysInputLayout = maxTreatmentIntervalDaysInputLayout;
    this.minDilutionInput = minDilutionInput;
    this.minDilutionInputLayout = minDilutionInputLayout;
    this.minDosageInput = minDosageInput;
    this.minDosageInputLayout = minDosageInputLayout;
    this.minTreatmentCountInput = minTreatmentCountInput;
    this.minTreatmentCountInputLayout = minTreatmentCountInputLayout;
    this.minTreatmentIntervalDaysInput = minTreatmentIntervalDaysInput;
    this.minTreatmentIntervalDaysInputLayout = minTreatmentIntervalDaysInputLayout;
    this.preHarvestIntervalsInput = preHarvestIntervalsInput;
    this.preHarvestIntervalsInputLayout = preHarvestIntervalsInputLayout;
    this.scrollContent = scrollContent;
    this.treatmentCountBottomBarrier = treatmentCountBottomBarrier;
    this.treatmentIntervalBottomBarrier = treatmentIntervalBottomBarrier;
  }

  /**
   * Satisfies ViewBinding with the narrowed ConstraintLayout type, so callers get the root without
   * a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Expects a root that is already inflated and holds all 29 required views. Each one is fetched
   * with ViewBindings.findChildViewById and checked for null before the next; the first null ends
   * the search, and the method throws instead of returning a partial binding. A returned binding
   * therefore always has every field set from a found view.
   */
  @NonNull
  public static DialogDebugPesticideInputBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is written before each lookup and never after, so at any break it still holds the id that
    // failed. Success leaves through the return inside the block, so the code after the block runs
    // only on failure.
    missingId: {
      id = R.id.application_method_input;
      // findChildViewById is generic, so the declared type here sets the cast: a view with this id
      // but of an unrelated class gives a ClassCastException rather than null.
      MaterialAutoCompleteTextView applicationMethodInput = ViewBindings.findChildViewById(rootView, id);
      if (applicationMethodInput == null) {
        break missingId;
      }

      // Worked case: if the input above is found but this layout is not, id now holds
      // R.id.application_method_input_layout, the break fires, and the thrown message ends in
      // application_method_input_layout.
      id = R.id.application_method_input_layout;
      TextInputLayout applicationMethodInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (applicationMethodInputLayout == null) {
        break missingId;
      }

      // The button is looked up like the inputs; nothing in this class sets a click listener on
      // it, so callers wire it after binding.
      id = R.id.debug_set_pesticide_button;
      MaterialButton debugSetPesticideButton = ViewBindings.findChildViewById(rootView, id);
      if (debugSetPesticideButton == null) {
        break missingId;
      }

      id = R.id.dilution_bottom_barrier;
      Barrier dilutionBottomBarrier = ViewBindings.findChildViewById(rootView, id);
      if (dilutionBottomBarrier == null) {
        break missingId;
      }

      id = R.id.dosage_bottom_barrier;
      Barrier dosageBottomBarrier = ViewBindings.findChildViewById(rootView, id);
      if (dosageBottomBarrier == null) {
        break missingId;
      }

      // Order decides what is reported: if both dosage_top_barrier and scroll_content are missing,
      // only dosage_top_barrier is named, since the search stops at the first null.
      id = R.id.dosage_top_barrier;
      Barrier dosageTopBarrier = ViewBindings.findChildViewById(rootView, id);
      if (dosageTopBarrier == null) {
        break missingId;
      }

      id = R.id.dosage_unit_input;
      MaterialAutoCompleteTextView dosageUnitInput = ViewBindings.findChildViewById(rootView, id);
      if (dosageUnitInput == null) {
        break missingId;
      }

      id = R.id.dosage_unit_input_layout;
      TextInputLayout dosageUnitInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (dosageUnitInputLayout == null) {
        break missingId;
      }

      id = R.id.max_dilution_input;
      TextInputEditText maxDilutionInput = ViewBindings.findChildViewById(rootView, id);
      if (maxDilutionInput == null) {
        break missingId;
      }

      id = R.id.max_dilution_input_layout;
      TextInputLayout maxDilutionInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (maxDilutionInputLayout == null) {
        break missingId;
      }

      id = R.id.max_dosage_input;
      TextInputEditText maxDosageInput = ViewBindings.findChildViewById(rootView, id);
      if (maxDosageInput == null) {
        break missingId;
      }

      id = R.id.max_dosage_input_layout;
      TextInputLayout maxDosageInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (maxDosageInputLayout == null) {
        break missingId;
      }

      id = R.id.max_treatment_count_input;
      TextInputEditText maxTreatmentCountInput = ViewBindings.findChildViewById(rootView, id);
      if (maxTreatmentCountInput == null) {
        break missingId;
      }

      id = R.id.max_treatment_count_input_layout;
      TextInputLayout maxTreatmentCountInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (maxTreatmentCountInputLayout == null) {
        break missingId;
      }

      // Each min/max pair and its layouts are separate required ids; the binding does not relate
      // the pair's values, it only holds both views.
      id = R.id.max_treatment_interval_days_input;
      TextInputEditText maxTreatmentIntervalDaysInput = ViewBindings.findChildViewById(rootView, id);
      if (maxTreatmentIntervalDaysInput == null) {
        break missingId;
      }

      id = R.id.max_treatment_interval_days_input_layout;
      TextInputLayout maxTreatmentIntervalDaysInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (maxTreatmentIntervalDaysInputLayout == null) {
        break missingId;
      }

      id = R.id.min_dilution_input;
      TextInputEditText minDilutionInput = ViewBindings.findChildViewById(rootView, id);
      if (minDilutionInput == null) {
        break missingId;
      }

      id = R.id.min_dilution_input_layout;
      TextInputLayout minDilutionInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (minDilutionInputLayout == null) {
        break missingId;
      }

      id = R.id.min_dosage_input;
      TextInputEditText minDosageInput = ViewBindings.findChildViewById(rootView, id);
      if (minDosageInput == null) {
        break missingId;
      }

      id = R.id.min_dosage_input_layout;
      TextInputLayout minDosageInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (minDosageInputLayout == null) {
        break missingId;
      }

      id = R.id.min_treatment_count_input;
      TextInputEditText minTreatmentCountInput = ViewBindings.findChildViewById(rootView, id);
      if (minTreatmentCountInput == null) {
        break missingId;
      }

      id = R.id.min_treatment_count_input_layout;
      TextInputLayout minTreatmentCountInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (minTreatmentCountInputLayout == null) {
        break missingId;
      }

      id = R.id.min_treatment_interval_days_input;
      TextInputEditText minTreatmentIntervalDaysInput = ViewBindings.findChildViewById(rootView, id);
      if (minTreatmentIntervalDaysInput == null) {
        break missingId;
      }

      id = R.id.min_treatment_interval_days_input_layout;
      TextInputLayout minTreatmentIntervalDaysInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (minTreatmentIntervalDaysInputLayout == null) {
        break missingId;
      }

      id = R.id.pre_harvest_intervals_input;
      TextInputEditText preHarvestIntervalsInput = ViewBindings.findChildViewById(rootView, id);
      if (preHarvestIntervalsInput == null) {
        break missingId;
      }

      id = R.id.pre_harvest_intervals_input_layout;
      TextInputLayout preHarvestIntervalsInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (preHarvestIntervalsInputLayout == null) {
        break missingId;
      }

      id = R.id.scroll_content;
      NestedScrollView scrollContent = ViewBindings.findChildViewById(rootView, id);
      if (scrollContent == null) {
        break missingId;
      }

      id = R.id.treatment_count_bottom_barrier;
      Barrier treatmentCountBottomBarrier = ViewBindings.findChildViewById(rootView, id);
      if (treatmentCountBottomBarrier == null) {
        break missingId;
      }

      // The last lookup; passing it means all 29 views exist, and the block goes on to build the
      // binding.
      id = R.id.treatment_interval_bottom_barrier;
      Barrier treatmentIntervalBottomBarrier = ViewBindings.findChildViewById(rootView, id);
      if (treatmentIntervalBottomBarrier == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all lookups succeed, so a root of
      // another class with every id present fails with ClassCastException at this point, not with
      // the missing-view error.
      return new DialogDebugPesticideInputBinding((ConstraintLayout) rootView,
          applicationMethodInput, applicationMethodInputLayout, debugSetPesticideButton,
          dilutionBottomBarrier, dosageBottomBarrier, dosageTopBarrier, dosageUnitInput,
          dosageUnitInputLayout, maxDilutionInput, maxDilutionInputLayout, maxDosageInput,
          maxDosageInputLayout, maxTreatmentCountInput, maxTreatmentCountInputLayout,
          maxTreatmentIntervalDaysInput, maxTreatmentIntervalDaysInputLayout, minDilutionInput,
          minDilutionInputLayout, minDosageInput, minDosageInputLayout, minTreatmentCountInput,
          minTreatmentCountInputLayout, minTreatmentIntervalDaysInput,
          minTreatmentIntervalDaysInputLayout, preHarvestIntervalsInput,
          preHarvestIntervalsInputLayout, scrollContent, treatmentCountBottomBarrier,
          treatmentIntervalBottomBarrier);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message shows
    // which view is absent rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Missing views surface as an unchecked NullPointerException, so callers that want to recover
    // must catch it explicitly.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
