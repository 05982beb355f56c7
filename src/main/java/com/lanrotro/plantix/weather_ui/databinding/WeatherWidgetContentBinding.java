/*
 * Resolves the five children of an already-inflated weather content layout into typed final
 * fields: text for condition, temperature and location/date, an icon, and a circular loading
 * indicator. bind looks them up one at a time and either builds the binding or throws, naming the
 * first absent id. The template binding calls this bind for its weather_content child, so a
 * failure here also ends that outer bind.
 */
package com.lanrotro.plantix.weather_ui.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.lanrotro.plantix.weather_ui.R;

public final class WeatherWidgetContentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView weatherCondition;

  @NonNull
  public final AppCompatImageView weatherIcon;

  @NonNull
  public final CircularProgressIndicator weatherLoading;

  @NonNull
  public final TextView weatherLocationDate;

  @NonNull
  public final TextView weatherTemperature;

  /**
   * Does no checking of its own; bind is what ensures each argument is non-null.
   */
  public WeatherWidgetContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView weatherCondition, @NonNull AppCompatImageView weatherIcon,
      @NonNull CircularProgressIndicator weatherLoading, @NonNull TextView weatherLocationDate,
      @NonNull TextView weatherTemperature) {
    this.rootView = rootView;
    this.weatherCondition = weatherCondition;
    this.weatherIcon = weatherIcon;
    this.weatherLoading = weatherLoading;
    this.weatherLocationDate = weatherLocationDate;
    this.weatherTemperature = weatherTemperature;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WeatherWidgetContentBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out of this block and skips the return, with id left at the failing
    // step's value.
    missingId: {
      id = R.id.weather_condition;
      TextView weatherCondition = ViewBindings.findChildViewById(rootView, id);
      if (weatherCondition == null) {
        break missingId;
      }

      id = R.id.weather_icon;
      AppCompatImageView weatherIcon = ViewBindings.findChildViewById(rootView, id);
      if (weatherIcon == null) {
        break missingId;
      }

      id = R.id.weather_loading;
      CircularProgressIndicator weatherLoading = ViewBindings.findChildViewById(rootView, id);
      if (weatherLoading == null) {
        break missingId;
      }

      id = R.id.weather_location_date;
      TextView weatherLocationDate = ViewBindings.findChildViewById(rootView, id);
      if (weatherLocationDate == null) {
        break missingId;
      }

      id = R.id.weather_temperature;
      TextView weatherTemperature = ViewBindings.findChildViewById(rootView, id);
      if (weatherTemperature == null) {
        break missingId;
      }

      // The unchecked cast throws ClassCastException if the root is not a ConstraintLayout.
      return new WeatherWidgetContentBinding((ConstraintLayout) rootView, weatherCondition,
          weatherIcon, weatherLoading, weatherLocationDate, weatherTemperature);
    }
    // For example, if weather_icon is absent, weather_condition was already found, the later three
    // ids are never tried, and the message names weather_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
