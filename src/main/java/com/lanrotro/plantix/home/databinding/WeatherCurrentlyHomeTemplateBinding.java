/*
 * Binds the current-weather template to typed fields: activity tip, date, icon, rain probability,
 * summary, sunset, temperature, a bottom barrier and a divider. Unlike the other bindings here it
 * has no inflate method, so callers must build the view tree themselves and pass its root to bind.
 * The root is kept as a plain View with no cast, so bind only needs the nine children to exist
 * below it. Each lookup is checked in order, and the first absent id ends the call with a
 * NullPointerException.
 */
package com.lanrotro.plantix.home.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.divider.MaterialDivider;
import com.lanrotro.plantix.home.R;

public final class WeatherCurrentlyHomeTemplateBinding implements ViewBinding {
  /**
   * Plain View rather than a layout type, since bind never casts the root.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final TextView weatherCurrentlyHomeActivityTip;

  @NonNull
  public final TextView weatherCurrentlyHomeDate;

  @NonNull
  public final AppCompatImageView weatherCurrentlyHomeIcon;

  @NonNull
  public final AppCompatTextView weatherCurrentlyHomeRainProb;

  @NonNull
  public final AppCompatTextView weatherCurrentlyHomeSummary;

  @NonNull
  public final TextView weatherCurrentlyHomeSunset;

  @NonNull
  public final AppCompatTextView weatherCurrentlyHomeTemperature;

  /**
   * A Barrier is a ConstraintLayout helper view; bind requires it just like the text and image
   * views.
   */
  @NonNull
  public final Barrier weatherCurrentlyHomeTemplateBottom;

  @NonNull
  public final MaterialDivider weatherDivider;

  /**
   * Stores the references unchanged; no runtime null checks happen here.
   */
  public WeatherCurrentlyHomeTemplateBinding(@NonNull View rootView,
      @NonNull TextView weatherCurrentlyHomeActivityTip, @NonNull TextView weatherCurrentlyHomeDate,
      @NonNull AppCompatImageView weatherCurrentlyHomeIcon,
      @NonNull AppCompatTextView weatherCurrentlyHomeRainProb,
      @NonNull AppCompatTextView weatherCurrentlyHomeSummary,
      @NonNull TextView weatherCurrentlyHomeSunset,
      @NonNull AppCompatTextView weatherCurrentlyHomeTemperature,
      @NonNull Barrier weatherCurrentlyHomeTemplateBottom,
      @NonNull MaterialDivider weatherDivider) {
    this.rootView = rootView;
    this.weatherCurrentlyHomeActivityTip = weatherCurrentlyHomeActivityTip;
    this.weatherCurrentlyHomeDate = weatherCurrentlyHomeDate;
    this.weatherCurrentlyHomeIcon = weatherCurrentlyHomeIcon;
    this.weatherCurrentlyHomeRainProb = weatherCurrentlyHomeRainProb;
    this.weatherCurrentlyHomeSummary = weatherCurrentlyHomeSummary;
    this.weatherCurrentlyHomeSunset = weatherCurrentlyHomeSunset;
    this.weatherCurrentlyHomeTemperature = weatherCurrentlyHomeTemperature;
    this.weatherCurrentlyHomeTemplateBottom = weatherCurrentlyHomeTemplateBottom;
    this.weatherDivider = weatherDivider;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WeatherCurrentlyHomeTemplateBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so after a break it names the missing view; for example,
    // if weather_currently_home_summary is missing, the first four lookups succeeded and id holds
    // the summary id. The sunset, temperature, template_bottom and divider lookups never run.
    missingId: {
      id = R.id.weather_currently_home_activityTip;
      TextView weatherCurrentlyHomeActivityTip = ViewBindings.findChildViewById(rootView, id);
      if (weatherCurrentlyHomeActivityTip == null) {
        break missingId;
      }

      id = R.id.weather_currently_home_date;
      TextView weatherCurrentlyHomeDate = ViewBindings.findChildViewById(rootView, id);
      if (weatherCurrentlyHomeDate == null) {
        break missingId;
      }

      id = R.id.weather_currently_home_icon;
      AppCompatImageView weatherCurrentlyHomeIcon = ViewBindings.findChildViewById(rootView, id);
      if (weatherCurrentlyHomeIcon == null) {
        break missingId;
      }

      id = R.id.weather_currently_home_rain_prob;
      AppCompatTextView weatherCurrentlyHomeRainProb = ViewBindings.findChildViewById(rootView, id);
      if (weatherCurrentlyHomeRainProb == null) {
        break missingId;
      }

      id = R.id.weather_currently_home_summary;
      AppCompatTextView weatherCurrentlyHomeSummary = ViewBindings.findChildViewById(rootView, id);
      if (weatherCurrentlyHomeSummary == null) {
        break missingId;
      }

      id = R.id.weather_currently_home_sunset;
      TextView weatherCurrentlyHomeSunset = ViewBindings.findChildViewById(rootView, id);
      if (weatherCurrentlyHomeSunset == null) {
        break missingId;
      }

      id = R.id.weather_currently_home_temperature;
      AppCompatTextView weatherCurrentlyHomeTemperature = ViewBindings.findChildViewById(rootView, id);
      if (weatherCurrentlyHomeTemperature == null) {
        break missingId;
      }

      id = R.id.weather_currently_home_template_bottom;
      Barrier weatherCurrentlyHomeTemplateBottom = ViewBindings.findChildViewById(rootView, id);
      if (weatherCurrentlyHomeTemplateBottom == null) {
        break missingId;
      }

      id = R.id.weather_divider;
      MaterialDivider weatherDivider = ViewBindings.findChildViewById(rootView, id);
      if (weatherDivider == null) {
        break missingId;
      }

      // Reached only when all nine lookups return non-null; rootView is passed through as is.
      return new WeatherCurrentlyHomeTemplateBinding(rootView, weatherCurrentlyHomeActivityTip,
          weatherCurrentlyHomeDate, weatherCurrentlyHomeIcon, weatherCurrentlyHomeRainProb,
          weatherCurrentlyHomeSummary, weatherCurrentlyHomeSunset, weatherCurrentlyHomeTemperature,
          weatherCurrentlyHomeTemplateBottom, weatherDivider);
    }
    // Converts the held id into its resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
