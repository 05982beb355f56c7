/*
 * Binds the field_details_spray_times_item layout, whose two required children are wrapped in
 * binding classes from the weather UI package. bind does not hold the child views directly; it
 * wraps each found child in its own binding. Callers reach the inner views through
 * weatherSprayTimeOverview and weatherWidget.
 */
package com.lanrotro.plantix.fields.databinding;

import com.lanrotro.plantix.fields.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanrotro.plantix.weather_ui.databinding.WeatherSprayTimeOverviewBinding;
import com.lanrotro.plantix.weather_ui.databinding.WeatherWidgetBinding;

public final class FieldDetailsSprayTimesItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A nested binding rather than a view; its root is the child found under the
   * weather_spray_time_overview id.
   */
  @NonNull
  public final WeatherSprayTimeOverviewBinding weatherSprayTimeOverview;

  @NonNull
  public final WeatherWidgetBinding weatherWidget;

  public FieldDetailsSprayTimesItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull WeatherSprayTimeOverviewBinding weatherSprayTimeOverview,
      @NonNull WeatherWidgetBinding weatherWidget) {
    this.rootView = rootView;
    this.weatherSprayTimeOverview = weatherSprayTimeOverview;
    this.weatherWidget = weatherWidget;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FieldDetailsSprayTimesItemBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.field_details_spray_times_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FieldDetailsSprayTimesItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.weather_spray_time_overview;
      View weatherSprayTimeOverview = ViewBindings.findChildViewById(rootView, id);
      if (weatherSprayTimeOverview == null) {
        break missingId;
      }
      // The overview is bound as soon as it is found, before weather_widget is looked up, so any
      // failure while binding it surfaces ahead of a missing weather_widget.
      WeatherSprayTimeOverviewBinding binding_weatherSprayTimeOverview = WeatherSprayTimeOverviewBinding.bind(weatherSprayTimeOverview);

      id = R.id.weather_widget;
      View weatherWidget = ViewBindings.findChildViewById(rootView, id);
      if (weatherWidget == null) {
        break missingId;
      }
      WeatherWidgetBinding binding_weatherWidget = WeatherWidgetBinding.bind(weatherWidget);

      return new FieldDetailsSprayTimesItemBinding((ConstraintLayout) rootView,
          binding_weatherSprayTimeOverview, binding_weatherWidget);
    }
    // Reports the first of the two direct child ids that was not found; the message names that
    // outer id, not a view inside the nested layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
