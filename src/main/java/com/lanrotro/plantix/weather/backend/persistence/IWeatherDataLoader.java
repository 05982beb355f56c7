/*
 * Reads weather entries within an epoch span, either mapped to day slots or as a presence check.
 */
package com.lanrotro.plantix.weather.backend.persistence;

import com.lanrotro.plantix.weather.backend.data.WeatherDayDataMap;

public interface IWeatherDataLoader {
    WeatherDayDataMap getDataForRange(long epochStart, long epochEnd, boolean log);
    boolean hasDataForRange(long epochStart, long epochEnd);
}
