/*
 * Binds a list item whose root is a GraphBarLabelContainerView holding an included graph layout
 * and a title text. bind finds the graph's root by id, wraps it in its own GraphViewBinding, then
 * finds the title. The result exposes the graph's views through that nested binding.
 */
package com.lanrotro.plantix.profit_calculator.databinding;

import com.lanrotro.plantix.profit_calculator.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanrotro.plantix.profit_calculator.ui.GraphBarLabelContainerView;

public final class CropExpensesBreakdownItemBinding implements ViewBinding {
  @NonNull
  public final GraphBarLabelContainerView rootView;

  /**
   * A nested binding, not a View: the graph's own child views are reached through it.
   */
  @NonNull
  public final GraphViewBinding graphView;

  @NonNull
  public final TextView totalProfitTitle;

  public CropExpensesBreakdownItemBinding(@NonNull GraphBarLabelContainerView rootView,
      @NonNull GraphViewBinding graphView, @NonNull TextView totalProfitTitle) {
    this.rootView = rootView;
    this.graphView = graphView;
    this.totalProfitTitle = totalProfitTitle;
  }

  @Override
  @NonNull
  public GraphBarLabelContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static CropExpensesBreakdownItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.crop_expenses_breakdown_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CropExpensesBreakdownItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.graph_view;
      View graphView = ViewBindings.findChildViewById(rootView, id);
      if (graphView == null) {
        break missingId;
      }
      // The nested bind runs before total_profit_title is looked up, so any exception it raises
      // surfaces first and the title is never checked.
      GraphViewBinding binding_graphView = GraphViewBinding.bind(graphView);

      id = R.id.total_profit_title;
      TextView totalProfitTitle = ViewBindings.findChildViewById(rootView, id);
      if (totalProfitTitle == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed. A root that is not a
      // GraphBarLabelContainerView throws ClassCastException here.
      return new CropExpensesBreakdownItemBinding((GraphBarLabelContainerView) rootView,
          binding_graphView, totalProfitTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
