/*
 * Binds the total profit row, whose root is a GraphBarLabelContainerView, to its empty text, its
 * profit value and a block of graph bars. The bars block is wrapped in its own GraphViewBinding,
 * so its inner views are reached through graphBars, not directly from this class. bind checks the
 * children in a fixed order: empty text, then bars, then value. A child that is missing makes it
 * throw a NullPointerException naming that id.
 */
package com.lanrotro.plantix.profit_calculator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanrotro.plantix.profit_calculator.R;
import com.lanrotro.plantix.profit_calculator.ui.GraphBarLabelContainerView;

public final class FinancialOverviewCropsTotalProfitItemBinding implements ViewBinding {
  @NonNull
  public final GraphBarLabelContainerView rootView;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final GraphViewBinding graphBars;

  @NonNull
  public final TextView totalProfitValue;

  public FinancialOverviewCropsTotalProfitItemBinding(@NonNull GraphBarLabelContainerView rootView, @NonNull TextView emptyText, @NonNull GraphViewBinding graphBars, @NonNull TextView totalProfitValue) {
    this.rootView = rootView;
    this.emptyText = emptyText;
    this.graphBars = graphBars;
    this.totalProfitValue = totalProfitValue;
  }

  @Override
  @NonNull
  public GraphBarLabelContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FinancialOverviewCropsTotalProfitItemBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching, then added to parent only when asked; with
    // attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.financial_overview_crops_total_profit_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FinancialOverviewCropsTotalProfitItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.empty_text;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.graph_bars;
      View graphBars = ViewBindings.findChildViewById(rootView, id);
      if (graphBars == null) {
        break missingId;
      }
      // The nested binding is built right after the bars view is found and before
      // total_profit_value is checked. Any exception from GraphViewBinding.bind propagates as it
      // is, not through the missing-id message below.
      GraphViewBinding binding_graphBars = GraphViewBinding.bind(graphBars);

      id = R.id.total_profit_value;
      TextView totalProfitValue = ViewBindings.findChildViewById(rootView, id);
      if (totalProfitValue == null) {
        break missingId;
      }

      // The root must be a GraphBarLabelContainerView, or this cast throws ClassCastException.
      return new FinancialOverviewCropsTotalProfitItemBinding((GraphBarLabelContainerView) rootView, emptyText, binding_graphBars, totalProfitValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
