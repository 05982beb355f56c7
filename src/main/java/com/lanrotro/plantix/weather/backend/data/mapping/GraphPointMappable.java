/*
 * Contract for raw weather values that sort against their own kind and turn one forecast entry
 * into a graph point scaled against a maximum.
 */
package com.lanrotro.plantix.weather.backend.data.mapping;

import com.lanrotro.plantix.weather.backend.api.WeatherData;
import com.lanrotro.plantix.weather.backend.persistence.DayHourRange;
import com.lanrotro.plantix.weather.data.graphs.GraphDataPoint;

public interface GraphPointMappable<T> extends Comparable<T> {

    GraphDataPoint map(WeatherData data, DayHourRange forecat, T otherMax);
}
