/*
 * Binds one expense row: a ConstraintLayout holding an icon and three text views for the type
 * name, description and value. inflate builds the row from its layout and hands it to bind. bind
 * looks up the four children by id in a fixed order and builds the binding only if all are found;
 * otherwise it throws, naming the first missing id.
 */
package com.lanrotro.plantix.profit_calculator.databinding;

import com.lanrotro.plantix.profit_calculator.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CropExpensesItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView cropExpenseIcon;

  @NonNull
  public final TextView expenseDescription;

  @NonNull
  public final TextView expenseTypeName;

  @NonNull
  public final TextView expenseValue;

  public CropExpensesItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView cropExpenseIcon, @NonNull TextView expenseDescription,
      @NonNull TextView expenseTypeName, @NonNull TextView expenseValue) {
    this.rootView = rootView;
    this.cropExpenseIcon = cropExpenseIcon;
    this.expenseDescription = expenseDescription;
    this.expenseTypeName = expenseTypeName;
    this.expenseValue = expenseValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CropExpensesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is always inflated detached, with parent only supplying layout params. It is added
    // to parent afterwards only when attachToParent is true, which then requires parent to be
    // non-null.
    View root = inflater.inflate(R.layout.crop_expenses_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CropExpensesItemBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets the first failed lookup jump straight to the error path below with id
    // still set. Reaching the return means all four ids were found.
    missingId: {
      id = R.id.crop_expense_icon;
      AppCompatImageView cropExpenseIcon = ViewBindings.findChildViewById(rootView, id);
      if (cropExpenseIcon == null) {
        break missingId;
      }

      id = R.id.expense_description;
      TextView expenseDescription = ViewBindings.findChildViewById(rootView, id);
      if (expenseDescription == null) {
        break missingId;
      }

      id = R.id.expense_type_name;
      TextView expenseTypeName = ViewBindings.findChildViewById(rootView, id);
      if (expenseTypeName == null) {
        break missingId;
      }

      id = R.id.expense_value;
      TextView expenseValue = ViewBindings.findChildViewById(rootView, id);
      if (expenseValue == null) {
        break missingId;
      }

      // A root of any type other than ConstraintLayout throws ClassCastException at this cast.
      return new CropExpensesItemBinding((ConstraintLayout) rootView, cropExpenseIcon,
          expenseDescription, expenseTypeName, expenseValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
