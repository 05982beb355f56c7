/*
 * Holds typed references to the expense entry form: a date field with a separate click view, a
 * name field, a type dropdown and a price field, each paired with its TextInputLayout wrapper.
 * Unlike the other bindings here, there is no standalone inflate. The layout's views are inflated
 * straight into a caller-supplied parent, and that parent then serves as the root. bind resolves
 * every field by id in a fixed order and stops at the first one that is absent.
 */
package com.lanrotro.plantix.profit_calculator.databinding;

import com.lanrotro.plantix.profit_calculator.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
public final class CropExpenseInputLayoutBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  /**
   * Typed only as View, so callers get no widget-specific API on it.
   */
  @NonNull
  public final View dateClickView;

  @NonNull
  public final TextInputEditText dateInput;

  @NonNull
  public final TextInputLayout dateInputLayout;

  @NonNull
  public final TextInputEditText expensesNameInput;

  @NonNull
  public final TextInputLayout expensesNameInputLayout;

  /**
   * A MaterialAutoCompleteTextView rather than an edit text, so this field can take its value from
   * a suggestion dropdown as well as from typing.
   */
  @NonNull
  public final MaterialAutoCompleteTextView expensesTypeInput;

  @NonNull
  public final TextInputLayout expensesTypeInputLayout;

  @NonNull
  public final TextInputEditText priceInput;

  @NonNull
  public final TextInputLayout priceInputLayout;

  public CropExpenseInputLayoutBinding(@NonNull View rootView, @NonNull View dateClickView,
      @NonNull TextInputEditText dateInput, @NonNull TextInputLayout dateInputLayout,
      @NonNull TextInputEditText expensesNameInput,
      @NonNull TextInputLayout expensesNameInputLayout,
      @NonNull MaterialAutoCompleteTextView expensesTypeInput,
      @NonNull TextInputLayout expensesTypeInputLayout, @NonNull TextInputEditText priceInput,
      @NonNull TextInputLayout priceInputLayout) {
    this.rootView = rootView;
    this.dateClickView = dateClickView;
    this.dateInput = dateInput;
    this.dateInputLayout = dateInputLayout;
    this.expensesNameInput = expensesNameInput;
    this.expensesNameInputLayout = expensesNameInputLayout;
    this.expensesTypeInput = expensesTypeInput;
    this.expensesTypeInputLayout = expensesTypeInputLayout;
    this.priceInput = priceInput;
    this.priceInputLayout = priceInputLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CropExpenseInputLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check turns a null parent into a NullPointerException naming the parameter
    // before any inflation runs.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, the inflated views are added to parent. bind then
    // treats parent as the root, so rootView is the caller's own ViewGroup, not a fresh view.
    inflater.inflate(R.layout.crop_expense_input_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static CropExpenseInputLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first. On the first null result the break leaves the block with id
    // naming that view. For example, a layout lacking price_input skips the constructor and
    // reports price_input, not any later id.
    missingId: {
      id = R.id.date_click_view;
      View dateClickView = ViewBindings.findChildViewById(rootView, id);
      if (dateClickView == null) {
        break missingId;
      }

      id = R.id.date_input;
      TextInputEditText dateInput = ViewBindings.findChildViewById(rootView, id);
      if (dateInput == null) {
        break missingId;
      }

      id = R.id.date_input_layout;
      TextInputLayout dateInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (dateInputLayout == null) {
        break missingId;
      }

      id = R.id.expenses_name_input;
      TextInputEditText expensesNameInput = ViewBindings.findChildViewById(rootView, id);
      if (expensesNameInput == null) {
        break missingId;
      }

      id = R.id.expenses_name_input_layout;
      TextInputLayout expensesNameInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (expensesNameInputLayout == null) {
        break missingId;
      }

      id = R.id.expenses_type_input;
      MaterialAutoCompleteTextView expensesTypeInput = ViewBindings.findChildViewById(rootView, id);
      if (expensesTypeInput == null) {
        break missingId;
      }

      id = R.id.expenses_type_input_layout;
      TextInputLayout expensesTypeInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (expensesTypeInputLayout == null) {
        break missingId;
      }

      id = R.id.price_input;
      TextInputEditText priceInput = ViewBindings.findChildViewById(rootView, id);
      if (priceInput == null) {
        break missingId;
      }

      id = R.id.price_input_layout;
      TextInputLayout priceInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (priceInputLayout == null) {
        break missingId;
      }

      return new CropExpenseInputLayoutBinding(rootView, dateClickView, dateInput, dateInputLayout,
          expensesNameInput, expensesNameInputLayout, expensesTypeInput, expensesTypeInputLayout,
          priceInput, priceInputLayout);
    }
    // getResourceName turns the int id into its full package:type/entry name for the message. This
    // runs only on the failure path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
