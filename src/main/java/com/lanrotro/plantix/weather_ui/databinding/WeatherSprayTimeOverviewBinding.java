/*
 * Gives typed access to the spray-time overview layout: a ConstraintLayout root holding a title
 * TextView, an included legend wrapped in its own SprayTimeLegendBinding, and a
 * WeatherSprayTimesView list. An instance comes only from bind on an already inflated root. bind
 * resolves every child once, so callers read these fields instead of repeating id lookups.
 */
package com.lanrotro.plantix.weather_ui.databinding;

import com.lanrotro.plantix.weather_ui.R;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanrotro.plantix.weather_ui.WeatherSprayTimesView;

public final class WeatherSprayTimeOverviewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView conditionsTitle;

  /**
   * Holds the included legend as a nested binding rather than a bare View, so the legend's own
   * children are reachable through it.
   */
  @NonNull
  public final SprayTimeLegendBinding sprayTimeLegend;

  @NonNull
  public final WeatherSprayTimesView sprayTimesList;

  public WeatherSprayTimeOverviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView conditionsTitle, @NonNull SprayTimeLegendBinding sprayTimeLegend,
      @NonNull WeatherSprayTimesView sprayTimesList) {
    this.rootView = rootView;
    this.conditionsTitle = conditionsTitle;
    this.sprayTimeLegend = sprayTimeLegend;
    this.sprayTimesList = sprayTimesList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WeatherSprayTimeOverviewBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break out of this labeled block leaves it naming the
    // first missing view; the order checked is title, legend, list.
    missingId: {
      id = R.id.conditions_title;
      TextView conditionsTitle = ViewBindings.findChildViewById(rootView, id);
      if (conditionsTitle == null) {
        break missingId;
      }

      id = R.id.spray_time_legend;
      View sprayTimeLegend = ViewBindings.findChildViewById(rootView, id);
      if (sprayTimeLegend == null) {
        break missingId;
      }
      // A child missing inside the legend makes SprayTimeLegendBinding.bind fail here, before the
      // list is looked up.
      SprayTimeLegendBinding binding_sprayTimeLegend = SprayTimeLegendBinding.bind(sprayTimeLegend);

      id = R.id.spray_times_list;
      WeatherSprayTimesView sprayTimesList = ViewBindings.findChildViewById(rootView, id);
      if (sprayTimesList == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root type fails with
      // ClassCastException instead of the missing-view error.
      return new WeatherSprayTimeOverviewBinding((ConstraintLayout) rootView, conditionsTitle,
          binding_sprayTimeLegend, sprayTimesList);
    }
    // getResourceName returns a package-qualified name, so a missing list gives "Missing required
    // view with ID: <package>:id/spray_times_list".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
