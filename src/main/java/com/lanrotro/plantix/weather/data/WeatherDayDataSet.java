/*
 * Describes one forecast day as GraphDataFactory consumes it: display points for the graphs, raw
 * float values used to compute scaling ranges, the day's sky state, and hourly graph sets for the
 * whole day and for its first and last parts. Empty days become placeholder graph points.
 */
package com.lanrotro.plantix.weather.data;

import android.support.annotation.Nullable;

import com.lanrotro.plantix.weather.data.graphs.GraphDataPoint;
import com.lanrotro.plantix.weather.data.graphs.WindGraphDataPoint;

public interface WeatherDayDataSet {
    GraphDataPoint getCurrentTemperatureOfDay();
    GraphDataPoint getPrecipitation();
    GraphDataPoint getHumidity();
    WindGraphDataPoint getWind();

    GraphDataPoint getAverageMinTemp();
    GraphDataPoint getAverageMaxTemp();
    float getMinTempValue();
    float getMaxTempValue();
    float getPrecipitationValue();

    SkyState getDaySkyState();
    boolean isEmpty();
    String getWindStateString();
    String getSkyStateString();
    @Nullable
    WeatherAlert getWeatherAlert();

    String getCityName();

    DayHoursGraphsDataSet getFullDayGraphsData();
    DayHoursGraphsDataSet getFirstPartDayGraphsData();
    DayHoursGraphsDataSet getLastPartDayGraphsData();

    String getDayShortString();
    String getDateString();
}
