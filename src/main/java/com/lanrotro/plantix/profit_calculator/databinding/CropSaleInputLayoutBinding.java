/*
 * Holds typed references to the views of the crop sale input layout, so callers can skip repeated
 * id lookups. The two-argument inflate adds the layout's views directly into a caller-supplied
 * parent and then passes that parent to bind, so the parent itself becomes the binding root. bind
 * resolves the thirteen view ids under the root in a fixed order. It either returns a binding
 * holding all of them or throws NullPointerException naming the first id it could not find.
 */
package com.lanrotro.plantix.profit_calculator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.lanrotro.plantix.profit_calculator.R;

public final class CropSaleInputLayoutBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final TextInputEditText dateInput;

  @NonNull
  public final View incomeDateClickView;

  @NonNull
  public final TextInputLayout incomeDateInputLayout;

  @NonNull
  public final TextInputLayout incomeNameInputLayout;

  @NonNull
  public final TextInputEditText saleNameInput;

  @NonNull
  public final TextInputEditText salePriceInput;

  @NonNull
  public final TextInputLayout salePriceInputLayout;

  @NonNull
  public final TextView totalPrice;

  @NonNull
  public final TextView totalPriceLabel;

  @NonNull
  public final TextInputEditText yieldInput;

  @NonNull
  public final TextInputLayout yieldInputLayout;

  @NonNull
  public final Barrier yieldPriceBottomBarrier;

  @NonNull
  public final Barrier yieldPriceTopBarrier;

  public CropSaleInputLayoutBinding(@NonNull View rootView,
      @NonNull TextInputEditText dateInput, @NonNull View incomeDateClickView,
      @NonNull TextInputLayout incomeDateInputLayout, @NonNull TextInputLayout incomeNameInputLayout,
      @NonNull TextInputEditText saleNameInput, @NonNull TextInputEditText salePriceInput,
      @NonNull TextInputLayout salePriceInputLayout, @NonNull TextView totalPrice,
      @NonNull TextView totalPriceLabel, @NonNull TextInputEditText yieldInput,
      @NonNull TextInputLayout yieldInputLayout, @NonNull Barrier yieldPriceBottomBarrier,
      @NonNull Barrier yieldPriceTopBarrier) {
    this.rootView = rootView;
    this.dateInput = dateInput;
    this.incomeDateClickView = incomeDateClickView;
    this.incomeDateInputLayout = incomeDateInputLayout;
    this.incomeNameInputLayout = incomeNameInputLayout;
    this.saleNameInput = saleNameInput;
    this.salePriceInput = salePriceInput;
    this.salePriceInputLayout = salePriceInputLayout;
    this.totalPrice = totalPrice;
    this.totalPriceLabel = totalPriceLabel;
    this.yieldInput = yieldInput;
    this.yieldInputLayout = yieldInputLayout;
    this.yieldPriceBottomBarrier = yieldPriceBottomBarrier;
    this.yieldPriceTopBarrier = yieldPriceTopBarrier;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CropSaleInputLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parameter is annotated NonNull, yet this explicit check still makes a null parent fail
    // at once with the message "parent" instead of somewhere inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Because parent is non-null, the two-argument LayoutInflater.inflate attaches the layout's
    // views to parent; its return value is ignored because bind works on parent. Inflating twice
    // into the same parent adds a second set of views, and each lookup then resolves to whichever
    // match the search reaches first.
    inflater.inflate(R.layout.crop_sale_input_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static CropSaleInputLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this labeled block past the return, so control lands on the
    // error path with id still holding the resource id that failed.
    missingId: {
      id = R.id.date_input;
      // Lookups run in a fixed order, so if several views are absent only the first missing one in
      // this order is reported.
      TextInputEditText dateInput = ViewBindings.findChildViewById(rootView, id);
      if (dateInput == null) {
        break missingId;
      }

      id = R.id.income_date_click_view;
      View incomeDateClickView = ViewBindings.findChildViewById(rootView, id);
      if (incomeDateClickView == null) {
        break missingId;
      }

      id = R.id.income_date_input_layout;
      TextInputLayout incomeDateInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (incomeDateInputLayout == null) {
        break missingId;
      }

      id = R.id.income_name_input_layout;
      TextInputLayout incomeNameInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (incomeNameInputLayout == null) {
        break missingId;
      }

      id = R.id.sale_name_input;
      TextInputEditText saleNameInput = ViewBindings.findChildViewById(rootView, id);
      if (saleNameInput == null) {
        break missingId;
      }

      id = R.id.sale_price_input;
      TextInputEditText salePriceInput = ViewBindings.findChildViewById(rootView, id);
      if (salePriceInput == null) {
        break missingId;
      }

      id = R.id.sale_price_input_layout;
      TextInputLayout salePriceInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (salePriceInputLayout == null) {
        break missingId;
      }

      id = R.id.total_price;
      TextView totalPrice = ViewBindings.findChildViewById(rootView, id);
      if (totalPrice == null) {
        break missingId;
      }

      id = R.id.total_price_label;
      TextView totalPriceLabel = ViewBindings.findChildViewById(rootView, id);
      if (totalPriceLabel == null) {
        break missingId;
      }

      id = R.id.yield_input;
      TextInputEditText yieldInput = ViewBindings.findChildViewById(rootView, id);
      if (yieldInput == null) {
        break missingId;
      }

      id = R.id.yield_input_layout;
      TextInputLayout yieldInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (yieldInputLayout == null) {
        break missingId;
      }

      id = R.id.yield_price_bottom_barrier;
      Barrier yieldPriceBottomBarrier = ViewBindings.findChildViewById(rootView, id);
      if (yieldPriceBottomBarrier == null) {
        break missingId;
      }

      id = R.id.yield_price_top_barrier;
      Barrier yieldPriceTopBarrier = ViewBindings.findChildViewById(rootView, id);
      if (yieldPriceTopBarrier == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded, so every field of the new binding is
      // non-null.
      return new CropSaleInputLayoutBinding(rootView, dateInput, incomeDateClickView,
          incomeDateInputLayout, incomeNameInputLayout, saleNameInput, salePriceInput,
          salePriceInputLayout, totalPrice, totalPriceLabel, yieldInput, yieldInputLayout,
          yieldPriceBottomBarrier, yieldPriceTopBarrier);
    }
    // For example, if date_input is found but income_date_click_view is not, id still holds
    // R.id.income_date_click_view here, and the message names that resource in the
    // package:type/entry form that getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
