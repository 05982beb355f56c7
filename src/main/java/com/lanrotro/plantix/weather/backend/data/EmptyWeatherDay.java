/*
 * Stands in for a forecast day with no data, so callers can use the WeatherDayDataSet interface
 * without a null check on the day itself. Every graph point and hours graph is one of the shared
 * EMPTY constants, every string is empty, numeric values are 0 and the sky is clear. isEmpty
 * returns true, and that is how callers tell it apart from a real day whose values happen to be
 * zero or blank.
 */
package com.lanrotro.plantix.weather.backend.data;

import android.support.annotation.Nullable;

import com.lanrotro.plantix.weather.data.DayHoursGraphsDataSet;
import com.lanrotro.plantix.weather.data.SkyState;
import com.lanrotro.plantix.weather.data.WeatherAlert;
import com.lanrotro.plantix.weather.data.WeatherDayDataSet;
import com.lanrotro.plantix.weather.data.graphs.GraphDataPoint;
import com.lanrotro.plantix.weather.data.graphs.SimpleGraphDataPoint;
import com.lanrotro.plantix.weather.data.graphs.WindGraphDataPoint;

class EmptyWeatherDay implements WeatherDayDataSet {
    @Override
    public boolean isEmpty() {
        return true;
    }

    @Override
    public GraphDataPoint getAverageMinTemp() {
        return SimpleGraphDataPoint.EMPTY;
    }

    @Override
    public GraphDataPoint getAverageMaxTemp() {
        return SimpleGraphDataPoint.EMPTY;
    }

    @Override
    public GraphDataPoint getPrecipitation() {
        return SimpleGraphDataPoint.EMPTY;
    }

    @Override
    public GraphDataPoint getHumidity() {
        return SimpleGraphDataPoint.EMPTY;
    }

    @Override
    public WindGraphDataPoint getWind() {
        return WindGraphDataPoint.EMPTY;
    }

    @Override
    public SkyState getDaySkyState() {
        return SkyState.CLEAR;
    }

    @Override
    public String getDateString() {
        return "";
    }

    @Override
    public String getDayShortString() {
        return "";
    }

    @Override
    public DayHoursGraphsDataSet getFullDayGraphsData() {
        return WeatherDayHoursGraph.EMPTY;
    }

    @Override
    public DayHoursGraphsDataSet getFirstPartDayGraphsData() {
        return WeatherDayHoursGraph.EMPTY;
    }

    @Override
    public DayHoursGraphsDataSet getLastPartDayGraphsData() {
        return WeatherDayHoursGraph.EMPTY;
    }

    @Override
    public String getCityName() {
        return "";
    }

    /**
     * Unlike the other getters this returns null rather than an empty object, so callers must
     * null-check the alert even for this placeholder.
     */
    @Nullable
    @Override
    public WeatherAlert getWeatherAlert() {
        return null;
    }

    /**
     * A returned 0 here looks the same as a real reading of 0 degrees, so callers should check
     * isEmpty before showing it.
     */
    @Override
    public float getMinTempValue() {
        return 0;
    }

    @Override
    public GraphDataPoint getCurrentTemperatureOfDay() {
        return SimpleGraphDataPoint.EMPTY;
    }

    @Override
    public float getMaxTempValue() {
        return 0;
    }

    @Override
    public float getPrecipitationValue() {
        return 0;
    }

    @Override
    public String getSkyStateString() {
        return "";
    }

    @Override
    public String getWindStateString() {
        return "";
    }
}
