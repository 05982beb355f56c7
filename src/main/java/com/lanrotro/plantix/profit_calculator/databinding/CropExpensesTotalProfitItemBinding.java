/*
 * Binds the total-profit summary item: a ConstraintLayout root with a title, an estimated total
 * text and its info icon, expense and income label/value pairs, and the Flow and Barrier helpers
 * that position them. inflate builds the view detached, optionally attaches it, and passes it to
 * bind. bind resolves all eleven children by id in a fixed order before any field is set. A
 * missing child aborts the whole bind with an exception naming its resource, so no partially
 * filled binding is returned.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CropExpensesTotalProfitItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * ConstraintLayout helper that positions the views it references and draws nothing itself. It is
   * still a required child, so bind fails if it is absent.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final TextView cropTotalProfitTitle;

  @NonNull
  public final TextView estimatedTotalProfit;

  @NonNull
  public final AppCompatImageView estimatedTotalProfitInfoIcon;

  @NonNull
  public final Barrier expenseIncomeBarrier;

  /**
   * A separate Flow from incomeFlow; each arranges only the views it references.
   */
  @NonNull
  public final Flow expensesFlow;

  /**
   * Typed as AppCompatTextView, unlike the value fields, which are plain TextView, so the labels
   * carry the AppCompat text APIs.
   */
  @NonNull
  public final AppCompatTextView expensesLabel;

  @NonNull
  public final TextView expensesValue;

  @NonNull
  public final Flow incomeFlow;

  @NonNull
  public final AppCompatTextView incomeLabel;

  @NonNull
  public final TextView incomeValue;

  public CropExpensesTotalProfitItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier, @NonNull TextView cropTotalProfitTitle,
      @NonNull TextView estimatedTotalProfit,
      @NonNull AppCompatImageView estimatedTotalProfitInfoIcon,
      @NonNull Barrier expenseIncomeBarrier, @NonNull Flow expensesFlow,
      @NonNull AppCompatTextView expensesLabel, @NonNull TextView expensesValue,
      @NonNull Flow incomeFlow, @NonNull AppCompatTextView incomeLabel,
      @NonNull TextView incomeValue) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.cropTotalProfitTitle = cropTotalProfitTitle;
    this.estimatedTotalProfit = estimatedTotalProfit;
    this.estimatedTotalProfitInfoIcon = estimatedTotalProfitInfoIcon;
    this.expenseIncomeBarrier = expenseIncomeBarrier;
    this.expensesFlow = expensesFlow;
    this.expensesLabel = expensesLabel;
    this.expensesValue = expensesValue;
    this.incomeFlow = incomeFlow;
    this.incomeLabel = incomeLabel;
    this.incomeValue = incomeValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CropExpensesTotalProfitItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so parent only contributes layout params. Attaching happens
    // on the next line, and only when requested, which requires a non-null parent.
    View root = inflater.inflate(R.layout.crop_expenses_total_profit_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CropExpensesTotalProfitItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first miss. If estimated_total_profit_info_icon
    // were absent, the three earlier lookups succeed, id is left at that icon's id, and the break
    // skips the remaining seven.
    missingId: {
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.crop_total_profit_title;
      TextView cropTotalProfitTitle = ViewBindings.findChildViewById(rootView, id);
      if (cropTotalProfitTitle == null) {
        break missingId;
      }

      id = R.id.estimated_total_profit;
      TextView estimatedTotalProfit = ViewBindings.findChildViewById(rootView, id);
      if (estimatedTotalProfit == null) {
        break missingId;
      }

      id = R.id.estimated_total_profit_info_icon;
      AppCompatImageView estimatedTotalProfitInfoIcon = ViewBindings.findChildViewById(rootView, id);
      if (estimatedTotalProfitInfoIcon == null) {
        break missingId;
      }

      id = R.id.expense_income_barrier;
      Barrier expenseIncomeBarrier = ViewBindings.findChildViewById(rootView, id);
      if (expenseIncomeBarrier == null) {
        break missingId;
      }

      id = R.id.expenses_flow;
      Flow expensesFlow = ViewBindings.findChildViewById(rootView, id);
      if (expensesFlow == null) {
        break missingId;
      }

      id = R.id.expenses_label;
      AppCompatTextView expensesLabel = ViewBindings.findChildViewById(rootView, id);
      if (expensesLabel == null) {
        break missingId;
      }

      id = R.id.expenses_value;
      TextView expensesValue = ViewBindings.findChildViewById(rootView, id);
      if (expensesValue == null) {
        break missingId;
      }

      id = R.id.income_flow;
      Flow incomeFlow = ViewBindings.findChildViewById(rootView, id);
      if (incomeFlow == null) {
        break missingId;
      }

      id = R.id.income_label;
      AppCompatTextView incomeLabel = ViewBindings.findChildViewById(rootView, id);
      if (incomeLabel == null) {
        break missingId;
      }

      id = R.id.income_value;
      TextView incomeValue = ViewBindings.findChildViewById(rootView, id);
      if (incomeValue == null) {
        break missingId;
      }

      // The root is cast here, after all lookups. A root that is not a ConstraintLayout throws
      // ClassCastException rather than the missing-id error.
      return new CropExpensesTotalProfitItemBinding((ConstraintLayout) rootView, barrier,
          cropTotalProfitTitle, estimatedTotalProfit, estimatedTotalProfitInfoIcon,
          expenseIncomeBarrier, expensesFlow, expensesLabel, expensesValue, incomeFlow, incomeLabel,
          incomeValue);
    }
    // Reached only through a break; the resource name of the failing id goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
