/*
 * Maps each ForecastRange to one day's data set. It is pre-filled with WeatherDay.EMPTY in enum
 * order, so insertion order matches the index used by getAtPosition. The map counts as empty while
 * every value reports empty.
 */
package com.lanrotro.plantix.weather.backend.data;

import com.lanrotro.plantix.weather.backend.persistence.ForecastRange;
import com.lanrotro.plantix.weather.data.WeatherDayDataSet;

import java.util.LinkedHashMap;

public class WeatherForecastMap extends LinkedHashMap<ForecastRange, WeatherDayDataSet> {

    private WeatherForecastMap() {
        for (ForecastRange forecastRange : ForecastRange.values()) {
            put(forecastRange, WeatherDay.EMPTY);
        }
    }

    @Override
    public boolean isEmpty() {
        // Entries alone don't make the map non-empty; at least one value must report non-empty.
        boolean empty = true;
        if(!super.isEmpty()) {
            for (WeatherDayDataSet data : values()) {
                if (!data.isEmpty()) {
                    empty = false;
                    break;
                }
            }
        }
        return empty;
    }

    public WeatherDayDataSet getAtPosition(int position) {
        WeatherDayDataSet set;
        ForecastRange[] forecastRanges = ForecastRange.values();
        // Out-of-range positions, such as -1 or ForecastRange.values().length, return
        // WeatherDay.EMPTY instead of throwing.
        if(position < 0 || position >= forecastRanges.length || position > size()) {
            set = WeatherDay.EMPTY;
        } else {
            ForecastRange forecastRange = forecastRanges[position];
            set = get(forecastRange);
        }
        return set;
    }

    public static WeatherForecastMap empty() {
        return new WeatherForecastMap();
    }

}
