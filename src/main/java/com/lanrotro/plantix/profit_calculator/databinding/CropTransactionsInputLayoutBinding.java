/*
 * Gives typed access to the crop transaction input form: tab strip, expense and sale input views,
 * save and cancel buttons, and two ConstraintLayout barriers. As with the sale input binding,
 * inflate adds the layout's views directly into the given parent and binds that parent, so the
 * root is a caller-owned view rather than a fresh one. bind resolves seven ids in a fixed order.
 * It returns only when every view is found, and otherwise throws NullPointerException with the
 * name of the first missing id.
 */
package com.lanrotro.plantix.profit_calculator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.lanrotro.plantix.profit_calculator.R;
import com.lanrotro.plantix.profit_calculator.ui.CropExpenseInputLayout;
import com.lanrotro.plantix.profit_calculator.ui.CropSaleInputLayout;

public final class CropTransactionsInputLayoutBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final Barrier bottomContentBarrier;

  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final CropExpenseInputLayout cropExpenseInputContent;

  @NonNull
  public final CropSaleInputLayout cropSaleInputContent;

  @NonNull
  public final TabLayout recordTabs;

  @NonNull
  public final MaterialButton saveButton;

  @NonNull
  public final Barrier topContentBarrier;

  public CropTransactionsInputLayoutBinding(@NonNull View rootView,
      @NonNull Barrier bottomContentBarrier, @NonNull MaterialButton cancelButton,
      @NonNull CropExpenseInputLayout cropExpenseInputContent,
      @NonNull CropSaleInputLayout cropSaleInputContent, @NonNull TabLayout recordTabs,
      @NonNull MaterialButton saveButton, @NonNull Barrier topContentBarrier) {
    this.rootView = rootView;
    this.bottomContentBarrier = bottomContentBarrier;
    this.cancelButton = cancelButton;
    this.cropExpenseInputContent = cropExpenseInputContent;
    this.cropSaleInputContent = cropSaleInputContent;
    this.recordTabs = recordTabs;
    this.saveButton = saveButton;
    this.topContentBarrier = topContentBarrier;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CropTransactionsInputLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit null check makes a null parent fail immediately with the message "parent",
    // despite the NonNull annotation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Because parent is non-null, this overload attaches the layout's views to parent, and the
    // inflater's return value is dropped in favour of binding parent directly. The views must
    // therefore end up under parent for bind to find them.
    inflater.inflate(R.layout.crop_transactions_input_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static CropTransactionsInputLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this labeled block, skips the constructor call, and reaches
    // the error path with id set to the last id tried.
    missingId: {
      id = R.id.bottom_content_barrier;
      Barrier bottomContentBarrier = ViewBindings.findChildViewById(rootView, id);
      if (bottomContentBarrier == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.crop_expense_input_content;
      // If a view is found under this id but has another class, this assignment throws
      // ClassCastException, since the generic lookup result is cast to the declared type.
      CropExpenseInputLayout cropExpenseInputContent = ViewBindings.findChildViewById(rootView, id);
      if (cropExpenseInputContent == null) {
        break missingId;
      }

      id = R.id.crop_sale_input_content;
      CropSaleInputLayout cropSaleInputContent = ViewBindings.findChildViewById(rootView, id);
      if (cropSaleInputContent == null) {
        break missingId;
      }

      id = R.id.record_tabs;
      TabLayout recordTabs = ViewBindings.findChildViewById(rootView, id);
      if (recordTabs == null) {
        break missingId;
      }

      id = R.id.save_button;
      MaterialButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.top_content_barrier;
      Barrier topContentBarrier = ViewBindings.findChildViewById(rootView, id);
      if (topContentBarrier == null) {
        break missingId;
      }

      return new CropTransactionsInputLayoutBinding(rootView, bottomContentBarrier, cancelButton,
          cropExpenseInputContent, cropSaleInputContent, recordTabs, saveButton, topContentBarrier);
    }
    // For example, if every view up to record_tabs is found but save_button is not, id equals
    // R.id.save_button here and the message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
