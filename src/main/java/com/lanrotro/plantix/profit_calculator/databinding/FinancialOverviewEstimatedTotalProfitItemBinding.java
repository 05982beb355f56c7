/*
 * Binds the estimated total profit row, a ConstraintLayout with the profit text and an info icon
 * beside it, to typed fields. inflate builds the row from
 * financial_overview_estimated_total_profit_item and hands its root to bind. bind finds both
 * children by id, text first, and throws a NullPointerException naming whichever id is missing
 * first.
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

public final class FinancialOverviewEstimatedTotalProfitItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView estimatedTotalProfit;

  @NonNull
  public final AppCompatImageView estimatedTotalProfitInfoIcon;

  public FinancialOverviewEstimatedTotalProfitItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView estimatedTotalProfit, @NonNull AppCompatImageView estimatedTotalProfitInfoIcon) {
    this.rootView = rootView;
    this.estimatedTotalProfit = estimatedTotalProfit;
    this.estimatedTotalProfitInfoIcon = estimatedTotalProfitInfoIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FinancialOverviewEstimatedTotalProfitItemBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToParent only decides whether root is added to parent afterwards; inflation itself
    // never attaches, so a null parent is accepted only when attachToParent is false.
    View root = inflater.inflate(R.layout.financial_overview_estimated_total_profit_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FinancialOverviewEstimatedTotalProfitItemBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so when a lookup breaks out, id still holds the id that
    // failed. For example, a row without the info icon leaves id at
    // estimated_total_profit_info_icon.
    missingId: {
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

      // The root must be a ConstraintLayout; any other root type fails this cast with
      // ClassCastException.
      return new FinancialOverviewEstimatedTotalProfitItemBinding((ConstraintLayout) rootView, estimatedTotalProfit, estimatedTotalProfitInfoIcon);
    }
    // getResourceName turns the id that failed into a readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
