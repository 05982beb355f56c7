/*
 * Binds the children of a GraphView layout to typed fields: a RecyclerView of bars, five value
 * TextViews and a Barrier. Only bind is offered, so the layout must already be inflated before the
 * binding is made. bind looks up each child by ID in a fixed order. It either returns a binding
 * with every field set or throws, naming the first ID it could not find.
 */
package com.lanrotro.plantix.profit_calculator.databinding;

import com.lanrotro.plantix.profit_calculator.R;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanrotro.plantix.profit_calculator.ui.GraphView;

public final class GraphViewBinding implements ViewBinding {
  @NonNull
  public final GraphView rootView;

  @NonNull
  public final RecyclerView graphBars;

  @NonNull
  public final TextView value0View;

  @NonNull
  public final TextView value1View;

  @NonNull
  public final TextView value2View;

  @NonNull
  public final TextView value3View;

  @NonNull
  public final TextView value4View;

  /**
   * Barrier is a ConstraintLayout helper rather than a drawn view, but it is looked up like the
   * others, and bind fails if it is absent.
   */
  @NonNull
  public final Barrier valueTextBarriers;

  public GraphViewBinding(@NonNull GraphView rootView, @NonNull RecyclerView graphBars,
      @NonNull TextView value0View, @NonNull TextView value1View, @NonNull TextView value2View,
      @NonNull TextView value3View, @NonNull TextView value4View,
      @NonNull Barrier valueTextBarriers) {
    this.rootView = rootView;
    this.graphBars = graphBars;
    this.value0View = value0View;
    this.value1View = value1View;
    this.value2View = value2View;
    this.value3View = value3View;
    this.value4View = value4View;
    this.valueTextBarriers = valueTextBarriers;
  }

  @Override
  @NonNull
  public GraphView getRoot() {
    return rootView;
  }

  @NonNull
  public static GraphViewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run from graph_bars through value_4_view to value_text_barriers. If several views
    // are absent, only the first is reported, because the block exits at the first null while id
    // still holds that view's ID.
    missingId: {
      id = R.id.graph_bars;
      RecyclerView graphBars = ViewBindings.findChildViewById(rootView, id);
      if (graphBars == null) {
        break missingId;
      }

      id = R.id.value_0_view;
      TextView value0View = ViewBindings.findChildViewById(rootView, id);
      if (value0View == null) {
        break missingId;
      }

      id = R.id.value_1_view;
      TextView value1View = ViewBindings.findChildViewById(rootView, id);
      if (value1View == null) {
        break missingId;
      }

      id = R.id.value_2_view;
      TextView value2View = ViewBindings.findChildViewById(rootView, id);
      if (value2View == null) {
        break missingId;
      }

      id = R.id.value_3_view;
      TextView value3View = ViewBindings.findChildViewById(rootView, id);
      if (value3View == null) {
        break missingId;
      }

      id = R.id.value_4_view;
      TextView value4View = ViewBindings.findChildViewById(rootView, id);
      if (value4View == null) {
        break missingId;
      }

      id = R.id.value_text_barriers;
      Barrier valueTextBarriers = ViewBindings.findChildViewById(rootView, id);
      if (valueTextBarriers == null) {
        break missingId;
      }

      // rootView must itself be a GraphView. The cast is unchecked, so another type throws
      // ClassCastException instead of the missing-ID error below.
      return new GraphViewBinding((GraphView) rootView, graphBars, value0View, value1View, value2View,
          value3View, value4View, valueTextBarriers);
    }
    // getResourceName turns the integer ID left by the failed lookup into a readable resource name
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
