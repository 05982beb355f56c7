/*
 * Supplies the three hourly graph adapters that GraphDataFactory.getHoursAdapter chooses between
 * by GraphType, plus an emptiness flag.
 */
package com.lanrotro.plantix.weather.data;

import com.lanrotro.plantix.weather.data.graphs.GraphViewAdapter;

public interface DayHoursGraphsDataSet {
    GraphViewAdapter getPrecipitationHuminidityData();
    GraphViewAdapter getTemperatureSkyStateData();
    GraphViewAdapter getWindData();
    boolean isEmpty();
}
