/*
 * Binds one forecast-day row: inflate builds the layout and passes it to bind, which finds the day
 * name, icon and temperature views beneath a ConstraintLayout root and throws when one is absent,
 * so bind returns only when all three are found.
 */
package com.lanrotro.plantix.weather.databinding;

import com.lanrotro.plantix.weather.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * One day of the forecast: its name, icon and temperature.
 */
public final class WeatherForecastDayItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView dayName;

  @NonNull
  public final AppCompatImageView weatherIcon;

  @NonNull
  public final TextView weatherTemp;

  /**
   * Stores the views without checks; bind is the path that verifies them.
   */
  public WeatherForecastDayItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView dayName, @NonNull AppCompatImageView weatherIcon, @NonNull TextView weatherTemp) {
    this.rootView = rootView;
    this.dayName = dayName;
    this.weatherIcon = weatherIcon;
    this.weatherTemp = weatherTemp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WeatherForecastDayItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WeatherForecastDayItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates against the parent for layout params but leaves attaching to the flag; with
    // attachToParent true, a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.weather_forecast_day_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeatherForecastDayItemBinding bind(@NonNull View rootView) {
    int id;
    // Each id is set before its lookup, so when a break jumps out, id still holds the missing
    // view's id and the message below names it.
    missingId: {
      id = R.id.day_name;
      TextView dayName = ViewBindings.findChildViewById(rootView, id);
      if (dayName == null) {
        break missingId;
      }

      id = R.id.weather_icon;
      AppCompatImageView weatherIcon = ViewBindings.findChildViewById(rootView, id);
      if (weatherIcon == null) {
        break missingId;
      }

      id = R.id.weather_temp;
      TextView weatherTemp = ViewBindings.findChildViewById(rootView, id);
      if (weatherTemp == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast with ClassCastException.
      return new WeatherForecastDayItemBinding((ConstraintLayout) rootView, dayName, weatherIcon, weatherTemp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
