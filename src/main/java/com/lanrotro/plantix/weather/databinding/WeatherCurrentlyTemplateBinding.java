/*
 * Gives typed access to the six views of the current-weather template once they sit inside a host
 * view. inflate adds the template's views straight into the parent and binds on that parent, so
 * the binding's root is the host and not a view of the template; bind alone works on any host that
 * already holds those views.
 */
package com.lanrotro.plantix.weather.databinding;

import com.lanrotro.plantix.weather.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Views of the merged weather_currently_template layout, found in the view that holds it.
 */
public final class WeatherCurrentlyTemplateBinding implements ViewBinding {
  /**
   * The host view in which the template's children were found; the template has no top view of its
   * own.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final TextView weatherCurrentlyDate;

  @NonNull
  public final AppCompatImageView weatherCurrentlyIcon;

  @NonNull
  public final TextView weatherCurrentlyMinMaxTemperatures;

  @NonNull
  public final TextView weatherCurrentlyRainProbability;

  @NonNull
  public final TextView weatherCurrentlySunset;

  @NonNull
  public final TextView weatherCurrentlyTemperature;

  public WeatherCurrentlyTemplateBinding(@NonNull View rootView, @NonNull TextView weatherCurrentlyDate, @NonNull AppCompatImageView weatherCurrentlyIcon, @NonNull TextView weatherCurrentlyMinMaxTemperatures, @NonNull TextView weatherCurrentlyRainProbability, @NonNull TextView weatherCurrentlySunset, @NonNull TextView weatherCurrentlyTemperature) {
    this.rootView = rootView;
    this.weatherCurrentlyDate = weatherCurrentlyDate;
    this.weatherCurrentlyIcon = weatherCurrentlyIcon;
    this.weatherCurrentlyMinMaxTemperatures = weatherCurrentlyMinMaxTemperatures;
    this.weatherCurrentlyRainProbability = weatherCurrentlyRainProbability;
    this.weatherCurrentlySunset = weatherCurrentlySunset;
    this.weatherCurrentlyTemperature = weatherCurrentlyTemperature;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WeatherCurrentlyTemplateBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // The two-argument inflate attaches to parent, which a merged layout needs because it has no
    // top view to return; calling this again on the same parent adds the views a second time.
    inflater.inflate(R.layout.weather_currently_template, parent);
    return bind(parent);
  }

  @NonNull
  public static WeatherCurrentlyTemplateBinding bind(@NonNull View rootView) {
    int id;
    // Labels the lookups so that a missing view breaks out with id still naming it; views after it
    // are not searched.
    missingId: {
      id = R.id.weather_currently_date;
      TextView weatherCurrentlyDate = ViewBindings.findChildViewById(rootView, id);
      if (weatherCurrentlyDate == null) {
        break missingId;
      }

      id = R.id.weather_currently_icon;
      AppCompatImageView weatherCurrentlyIcon = ViewBindings.findChildViewById(rootView, id);
      if (weatherCurrentlyIcon == null) {
        break missingId;
      }

      id = R.id.weather_currently_minMaxTemperatures;
      TextView weatherCurrentlyMinMaxTemperatures = ViewBindings.findChildViewById(rootView, id);
      if (weatherCurrentlyMinMaxTemperatures == null) {
        break missingId;
      }

      id = R.id.weather_currently_rain_probability;
      TextView weatherCurrentlyRainProbability = ViewBindings.findChildViewById(rootView, id);
      if (weatherCurrentlyRainProbability == null) {
        break missingId;
      }

      id = R.id.weather_currently_sunset;
      TextView weatherCurrentlySunset = ViewBindings.findChildViewById(rootView, id);
      if (weatherCurrentlySunset == null) {
        break missingId;
      }

      id = R.id.weather_currently_temperature;
      TextView weatherCurrentlyTemperature = ViewBindings.findChildViewById(rootView, id);
      if (weatherCurrentlyTemperature == null) {
        break missingId;
      }

      // The View cast narrows nothing, so any host class is accepted; only the children are typed.
      return new WeatherCurrentlyTemplateBinding((View) rootView, weatherCurrentlyDate, weatherCurrentlyIcon, weatherCurrentlyMinMaxTemperatures, weatherCurrentlyRainProbability, weatherCurrentlySunset, weatherCurrentlyTemperature);
    }
    // The message carries the full resource name of the first missing id, e.g. one ending in
    // "id/weather_currently_sunset".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
