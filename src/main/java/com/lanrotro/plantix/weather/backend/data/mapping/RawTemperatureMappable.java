/*
 * Holds a temperature in Kelvin and orders instances by it. Mapping turns a forecast entry into a
 * temperature graph point labelled in the user's preferred unit. The point's sky state is taken
 * from the entry's weather condition codes, and its label is placed below the point.
 */
package com.lanrotro.plantix.weather.backend.data.mapping;

import android.support.annotation.NonNull;

import com.lanrotro.plantix.util.RoundDecimalsUtil;
import com.lanrotro.plantix.weather.backend.WeatherSettings;
import com.lanrotro.plantix.weather.backend.api.WeatherData;
import com.lanrotro.plantix.weather.backend.api.params.Weather;
import com.lanrotro.plantix.weather.backend.data.utildata.WeatherStates;
import com.lanrotro.plantix.weather.backend.persistence.DayHourRange;
import com.lanrotro.plantix.weather.backend.unit.temperatur.TempUnit;
import com.lanrotro.plantix.weather.data.SkyState;
import com.lanrotro.plantix.weather.data.graphs.GraphDataPoint;
import com.lanrotro.plantix.weather.data.graphs.points.SkyStateGraphDataPoint;

public class RawTemperatureMappable implements GraphPointMappable<RawTemperatureMappable> {

    public final float value;


    public RawTemperatureMappable(float kelvin, float kelvinIfNull) {
        // A reading of exactly 0 is treated as absent and replaced, so (0, 290) stores 290 while
        // (285, 290) stores 285.
        value = kelvin != 0f ? kelvin : kelvinIfNull;
    }


    @Override
    public int compareTo(@NonNull RawTemperatureMappable otherMax) {
        return Float.compare(value, otherMax.value);
    }

    @Override
    public GraphDataPoint map(WeatherData data,
                              DayHourRange forecast, RawTemperatureMappable otherMax) {
        TempUnit prefered = WeatherSettings.getPreferedTempUnit();
        // The preferred unit is read on each call, so a changed setting affects the next mapping
        // without rebuilding the object.
        float valueCelsius = TempUnit.KELVIN.to(value, prefered).getValue();

        float perc = valueCelsius / otherMax.value;
        // The converted value is rounded to one decimal for the label and followed by a degree
        // sign with no unit letter.
        String text = RoundDecimalsUtil.roundToString(valueCelsius, 1) + "°";

        SkyState skyState = getSkyState(data);
        SkyStateGraphDataPoint temperatureDataPoint =
                new SkyStateGraphDataPoint(text, perc, skyState, forecast);
        temperatureDataPoint.setPreferLabelPosition(GraphDataPoint.Label.Position.Bottom);
        return temperatureDataPoint;
    }

    /**
     * Walks the weather entries in order, passing over codes of 900 and above, and stops at the
     * first primary code. For codes [951, 500], 951 gives CLEAR and is passed over, then 500 gives
     * RAIN and ends the loop. An empty list keeps CLEAR, and a list with only codes of 900 and
     * above keeps the state of its last entry.
     */
    private SkyState getSkyState(WeatherData data) {
        SkyState state = SkyState.CLEAR;
        for (Weather weather : data.getWeather()) {
            WeatherStates states = WeatherStates.fromWeatherConditionCode(weather.getConditionCode());
            state = states.getSkyState();

            if (states.isAdditionalWeatherState()) {
                continue;
            }
            break;
        }
        return state;
    }

}
