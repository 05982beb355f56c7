/*
 * Binds the expenses drop-down item, a ConstraintLayout row holding a category name TextView and
 * an icon. The one-argument inflate delegates to the three-argument one with no parent. That
 * overload inflates detached, attaches only on request, and passes the new root to bind.
 */
package com.lanrotro.plantix.profit_calculator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanrotro.plantix.profit_calculator.R;

public final class ExpensesDropDownItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView expensesCategoryName;

  @NonNull
  public final AppCompatImageView expensesIcon;

  public ExpensesDropDownItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView expensesCategoryName, @NonNull AppCompatImageView expensesIcon) {
    this.rootView = rootView;
    this.expensesCategoryName = expensesCategoryName;
    this.expensesIcon = expensesIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExpensesDropDownItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attachment, the inflated root receives no layout parameters from a
    // parent; the three-argument form supplies them when a parent is passed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExpensesDropDownItemBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false so that attachment depends only on attachToParent below.
    // Passing true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.expenses_drop_down_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExpensesDropDownItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.expenses_category_name;
      TextView expensesCategoryName = ViewBindings.findChildViewById(rootView, id);
      if (expensesCategoryName == null) {
        break missingId;
      }

      id = R.id.expenses_icon;
      AppCompatImageView expensesIcon = ViewBindings.findChildViewById(rootView, id);
      if (expensesIcon == null) {
        break missingId;
      }

      // The root is cast only after both children are found, so a wrong root type surfaces as
      // ClassCastException rather than as the missing-id error.
      return new ExpensesDropDownItemBinding((ConstraintLayout) rootView, expensesCategoryName,
          expensesIcon);
    }
    // If both views are absent, the message names expenses_category_name, because that lookup runs
    // first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
