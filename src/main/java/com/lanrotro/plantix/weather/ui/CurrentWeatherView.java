/*
 * A ConstraintLayout that inflates the current-weather template into itself and fills it from a
 * CurrentWeather snapshot. Every constructor chains to the three-argument one, which inflates the
 * template and then creates the binding, so binding is ready before bind is called. bind writes
 * the temperature, rain chance, high/low pair, sunset time, a date line and a condition icon. Each
 * call sets all of these views, so repeated calls leave nothing from the previous weather behind.
 */
package com.lanrotro.plantix.weather.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanrotro.plantix.date_ui.DateHelper;
import com.lanrotro.plantix.domain.unit.TemperatureUnit;
import com.lanrotro.plantix.domain.weather.CurrentWeather;
import com.lanrotro.plantix.domain.weather.WeatherConditionIcon;
import com.lanrotro.plantix.unit_ui.TemperatureUnitPresentation;
import com.lanrotro.plantix.weather.databinding.WeatherCurrentlyTemplateBinding;
import com.lanrotro.plantix.weather_ui.WeatherConditionIconPresentation;
import com.lanrotro.plantix.weather_ui.WeatherConditionIconPresenter;

import java.util.Locale;

public class CurrentWeatherView extends ConstraintLayout {

    public final WeatherCurrentlyTemplateBinding binding;

    public CurrentWeatherView(Context context) {
        this(context, null);
    }

    public CurrentWeatherView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CurrentWeatherView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Passing this as the root adds the template's views as children of this view, which is
        // why the binding is then created from this.
        inflate(context, com.lanrotro.plantix.weather.R.layout.weather_currently_template, this);
        binding = WeatherCurrentlyTemplateBinding.bind(this);
    }

    public void bind(@NonNull CurrentWeather currentWeather, String locationName, @NonNull TemperatureUnit temperatureUnit) {
        binding.weatherCurrentlyTemperature.setText(TemperatureUnitPresentation.getFormattedTemperature(getResources(), currentWeather.getTemperature(), temperatureUnit));
        // Rain probability is read as a fraction, so 0.37 becomes 37.0 and then 37, shown as
        // "37%". The int cast truncates, so 0.999 shows as 99%, and %% prints a literal percent
        // sign.
        binding.weatherCurrentlyRainProbability.setText(String.format(Locale.getDefault(), "%d%%", (int) (currentWeather.getRainProbability() * 100.0)));
        binding.weatherCurrentlyMinMaxTemperatures.setText(getMinMaxTempText(currentWeather.getTemperatureLow(), currentWeather.getTemperatureHigh(), temperatureUnit));
        binding.weatherCurrentlySunset.setText(getResources().getString(com.lanrotro.plantix.res.R.string.weather_currently_sunset, DateHelper.getFormattedAbsoluteTime(currentWeather.getSunsetTime())));
        String formattedDate = DateHelper.getFormattedAbsoluteDate(currentWeather.getTimestamp(), false, false, false);

        // With a location name, the date line uses a string that takes the name and the date;
        // without one, it uses a different string that takes only the date.
        if (locationName != null) {
            binding.weatherCurrentlyDate.setText(getResources().getString(com.lanrotro.plantix.res.R.string.weather_currently_date, locationName, formattedDate));
        } else {
            binding.weatherCurrentlyDate.setText(getResources().getString(com.lanrotro.plantix.res.R.string.weather_currently_today, formattedDate));
        }

        WeatherConditionIcon weatherConditionIcon = currentWeather.getWeatherConditionIcon();
        // A null icon clears the image instead of keeping the one from an earlier bind.
        if (weatherConditionIcon != null) {
            WeatherConditionIconPresenter iconPresentation = WeatherConditionIconPresentation.get(weatherConditionIcon);
            binding.weatherCurrentlyIcon.setImageResource(iconPresentation.getIconRes());

        } else {
            binding.weatherCurrentlyIcon.setImageDrawable(null);
        }
    }

    /**
     * Parameters are declared low then high, but the text puts the formatted high first, then " /
     * ", then the formatted low, each using the given unit's formatting.
     */
    public final CharSequence getMinMaxTempText(double temperatureLow, double temperatureHigh, @NonNull TemperatureUnit temperatureUnit) {
        return TemperatureUnitPresentation.getFormattedTemperature(getResources(), temperatureHigh, temperatureUnit) + " / " + TemperatureUnitPresentation.getFormattedTemperature(getResources(), temperatureLow, temperatureUnit);
    }
}
