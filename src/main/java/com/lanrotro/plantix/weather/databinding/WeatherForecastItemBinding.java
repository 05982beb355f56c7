/*
 * Binds the forecast row: inflate creates the layout and calls bind, which requires the day list,
 * summary and title under a ConstraintLayout root and either returns them together or throws.
 */
package com.lanrotro.plantix.weather.databinding;

import com.lanrotro.plantix.weather.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * The forecast row: a title, the horizontal list of days and the summary.
 */
public final class WeatherForecastItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Holds the horizontal day list; this binding sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView forecastDays;

  @NonNull
  public final TextView summary;

  @NonNull
  public final TextView title;

  public WeatherForecastItemBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView forecastDays, @NonNull TextView summary, @NonNull TextView title) {
    this.rootView = rootView;
    this.forecastDays = forecastDays;
    this.summary = summary;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WeatherForecastItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are dropped, since there is no container to
    // build layout params for them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WeatherForecastItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.weather_forecast_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeatherForecastItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first missing view in the order day list, summary, title; only that one
    // is reported.
    missingId: {
      id = R.id.forecast_days;
      RecyclerView forecastDays = ViewBindings.findChildViewById(rootView, id);
      if (forecastDays == null) {
        break missingId;
      }

      id = R.id.summary;
      TextView summary = ViewBindings.findChildViewById(rootView, id);
      if (summary == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new WeatherForecastItemBinding((ConstraintLayout) rootView, forecastDays, summary, title);
    }
    // Resource name of the id left by the failed lookup, e.g. one ending in "id/summary" when the
    // summary text is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
