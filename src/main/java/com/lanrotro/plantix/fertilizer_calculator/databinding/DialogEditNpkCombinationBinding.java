/*
 * Binds the NPK editing dialog's layout. For each of N, P and K it holds a hint TextView, a
 * TextInputEditText and a TextInputLayout, plus one error text, reset and save buttons, a title
 * and the ConstraintLayout helpers that arrange them. Only bind is offered, so the layout is
 * inflated by the caller and its root handed over. bind looks up all sixteen child views by id in
 * a fixed order and builds the binding only when every one is present; otherwise it throws, naming
 * the first missing id.
 */
package com.lanrotro.plantix.fertilizer_calculator.databinding;

import com.lanrotro.plantix.fertilizer_calculator.R;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
public final class DialogEditNpkCombinationBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The two Barrier helpers and the Flow helper are looked up and kept like ordinary views, so
   * they too must exist in the layout for bind to succeed.
   */
  @NonNull
  public final Barrier hintBarrier;

  @NonNull
  public final Barrier hintBarrierBottom;

  @NonNull
  public final Flow inputFlow;

  /**
   * K, N and P each have the same three views: a hint TextView, a TextInputEditText and a
   * TextInputLayout.
   */
  @NonNull
  public final TextView kHint;

  @NonNull
  public final TextInputEditText kValueEd;

  @NonNull
  public final TextInputLayout kValueInputLayout;

  @NonNull
  public final TextView nHint;

  @NonNull
  public final TextInputEditText nValueEd;

  @NonNull
  public final TextInputLayout nValueInputLayout;

  /**
   * A single error TextView covers all three values, rather than one per input layout.
   */
  @NonNull
  public final TextView npkValuesErrorText;

  @NonNull
  public final TextView pHint;

  @NonNull
  public final TextInputEditText pValueEd;

  @NonNull
  public final TextInputLayout pValueInputLayout;

  @NonNull
  public final MaterialButton resetButton;

  @NonNull
  public final MaterialButton saveButton;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Stores the views as given without checking them; only bind enforces that none is null.
   */
  public DialogEditNpkCombinationBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier hintBarrier, @NonNull Barrier hintBarrierBottom, @NonNull Flow inputFlow,
      @NonNull TextView kHint, @NonNull TextInputEditText kValueEd,
      @NonNull TextInputLayout kValueInputLayout, @NonNull TextView nHint,
      @NonNull TextInputEditText nValueEd, @NonNull TextInputLayout nValueInputLayout,
      @NonNull TextView npkValuesErrorText, @NonNull TextView pHint,
      @NonNull TextInputEditText pValueEd, @NonNull TextInputLayout pValueInputLayout,
      @NonNull MaterialButton resetButton, @NonNull MaterialButton saveButton,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.hintBarrier = hintBarrier;
    this.hintBarrierBottom = hintBarrierBottom;
    this.inputFlow = inputFlow;
    this.kHint = kHint;
    this.kValueEd = kValueEd;
    this.kValueInputLayout = kValueInputLayout;
    this.nHint = nHint;
    this.nValueEd = nValueEd;
    this.nValueInputLayout = nValueInputLayout;
    this.npkValuesErrorText = npkValuesErrorText;
    this.pHint = pHint;
    this.pValueEd = pValueEd;
    this.pValueInputLayout = pValueInputLayout;
    this.resetButton = resetButton;
    this.saveButton = saveButton;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * There is no inflate here: the dialog layout is inflated outside this class and its root passed
   * in, and that root must be a ConstraintLayout per the cast below.
   */
  @NonNull
  public static DialogEditNpkCombinationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Checks run in alphabetical order of field name, not layout order. With both k_hint and
      // title absent, id stops at k_hint and the message names it.
      id = R.id.hint_barrier;
      Barrier hintBarrier = ViewBindings.findChildViewById(rootView, id);
      if (hintBarrier == null) {
        break missingId;
      }

      id = R.id.hint_barrier_bottom;
      Barrier hintBarrierBottom = ViewBindings.findChildViewById(rootView, id);
      if (hintBarrierBottom == null) {
        break missingId;
      }

      id = R.id.input_flow;
      Flow inputFlow = ViewBindings.findChildViewById(rootView, id);
      if (inputFlow == null) {
        break missingId;
      }

      id = R.id.k_hint;
      TextView kHint = ViewBindings.findChildViewById(rootView, id);
      if (kHint == null) {
        break missingId;
      }

      id = R.id.k_valueEd;
      TextInputEditText kValueEd = ViewBindings.findChildViewById(rootView, id);
      if (kValueEd == null) {
        break missingId;
      }

      id = R.id.k_value_input_layout;
      TextInputLayout kValueInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (kValueInputLayout == null) {
        break missingId;
      }

      id = R.id.n_hint;
      TextView nHint = ViewBindings.findChildViewById(rootView, id);
      if (nHint == null) {
        break missingId;
      }

      id = R.id.n_valueEd;
      TextInputEditText nValueEd = ViewBindings.findChildViewById(rootView, id);
      if (nValueEd == null) {
        break missingId;
      }

      id = R.id.n_value_input_layout;
      TextInputLayout nValueInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (nValueInputLayout == null) {
        break missingId;
      }

      id = R.id.npk_values_error_text;
      TextView npkValuesErrorText = ViewBindings.findChildViewById(rootView, id);
      if (npkValuesErrorText == null) {
        break missingId;
      }

      id = R.id.p_hint;
      TextView pHint = ViewBindings.findChildViewById(rootView, id);
      if (pHint == null) {
        break missingId;
      }

      id = R.id.p_valueEd;
      TextInputEditText pValueEd = ViewBindings.findChildViewById(rootView, id);
      if (pValueEd == null) {
        break missingId;
      }

      id = R.id.p_value_input_layout;
      TextInputLayout pValueInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (pValueInputLayout == null) {
        break missingId;
      }

      id = R.id.reset_button;
      MaterialButton resetButton = ViewBindings.findChildViewById(rootView, id);
      if (resetButton == null) {
        break missingId;
      }

      id = R.id.save_button;
      MaterialButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.title;
      // The generic lookup casts at this assignment, so a view with this id that is not an
      // AppCompatTextView throws ClassCastException here instead of counting as missing.
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups succeed; the cast requires a ConstraintLayout root.
      return new DialogEditNpkCombinationBinding((ConstraintLayout) rootView, hintBarrier,
          hintBarrierBottom, inputFlow, kHint, kValueEd, kValueInputLayout, nHint, nValueEd,
          nValueInputLayout, npkValuesErrorText, pHint, pValueEd, pValueInputLayout, resetButton,
          saveButton, title);
    }
    // getResourceName yields the package:type/name form, so the message identifies the view by
    // name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
