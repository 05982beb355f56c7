/*
 * Placeholder current-weather overview for a day with no data: both description strings are empty,
 * the sky reads as clear, and isEmpty reports true so callers can tell it apart from a real
 * overview.
 */
package com.lanrotro.plantix.weather.backend.data;

import com.lanrotro.plantix.weather.data.ICurrentWeatherData;
import com.lanrotro.plantix.weather.data.SkyState;

public class EmptyDayOverview implements ICurrentWeatherData {
    @Override
    public String getSkyStateString() {
        return "";
    }

    @Override
    public String getWindStateString() {
        return "";
    }

    @Override
    public SkyState getSkyState() {
        return SkyState.CLEAR;
    }

    @Override
    public boolean isEmpty() {
        return true;
    }
}
