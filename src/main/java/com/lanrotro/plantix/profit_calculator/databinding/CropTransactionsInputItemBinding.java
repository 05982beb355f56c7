/*
 * Binds the crop transactions input item, a MaterialCardView root holding one
 * CropTransactionsLayout child found by id. inflate creates the tree without attaching it, adds it
 * to parent only when attachToParent is true, and passes the new root to bind.
 */
package com.lanrotro.plantix.profit_calculator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.lanrotro.plantix.profit_calculator.R;
import com.lanrotro.plantix.profit_calculator.ui.CropTransactionsLayout;

public final class CropTransactionsInputItemBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final CropTransactionsLayout recordTransactionContent;

  public CropTransactionsInputItemBinding(@NonNull MaterialCardView rootView,
      @NonNull CropTransactionsLayout recordTransactionContent) {
    this.rootView = rootView;
    this.recordTransactionContent = recordTransactionContent;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CropTransactionsInputItemBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the card gets layout parameters generated from parent but is not
    // yet its child. With attachToParent true, a null parent makes addView throw
    // NullPointerException.
    View root = inflater.inflate(R.layout.crop_transactions_input_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CropTransactionsInputItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.record_transaction_content;
      // The lookup result is typed as the app's CropTransactionsLayout. If the view with this id
      // has a different class, this assignment throws ClassCastException rather than yielding
      // null.
      CropTransactionsLayout recordTransactionContent = ViewBindings.findChildViewById(rootView, id);
      if (recordTransactionContent == null) {
        break missingId;
      }

      // This cast ties the binding to a layout whose root is a MaterialCardView; any other root
      // type throws ClassCastException.
      return new CropTransactionsInputItemBinding((MaterialCardView) rootView,
          recordTransactionContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
