/*
 * Wraps the crop transaction add-button item layout, whose root must be a ConstraintLayout
 * containing one MaterialButton found by id. inflate builds the view tree detached, attaches it
 * only on request, and then bind looks up the button and casts the root.
 */
package com.lanrotro.plantix.profit_calculator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.lanrotro.plantix.profit_calculator.R;

public final class CropTransactionAddButtonItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton expensesInputAddButton;

  public CropTransactionAddButtonItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton expensesInputAddButton) {
    this.rootView = rootView;
    this.expensesInputAddButton = expensesInputAddButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CropTransactionAddButtonItemBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's layout parameters
    // from parent without attaching it. If attachToParent is true, parent must be non-null or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.crop_transaction_add_button_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CropTransactionAddButtonItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.expenses_input_add_button;
      MaterialButton expensesInputAddButton = ViewBindings.findChildViewById(rootView, id);
      if (expensesInputAddButton == null) {
        break missingId;
      }

      // The cast runs only after the lookup succeeds, so a root that is not a ConstraintLayout
      // fails with ClassCastException rather than the missing-id error.
      return new CropTransactionAddButtonItemBinding((ConstraintLayout) rootView,
          expensesInputAddButton);
    }
    // Only one id is looked up, so this message can only name expenses_input_add_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
