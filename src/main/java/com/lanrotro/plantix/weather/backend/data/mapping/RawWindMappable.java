/*
 * Wraps wind data for the graph layer; mapping builds a wind point from the forecast entry it is
 * given.
 */
package com.lanrotro.plantix.weather.backend.data.mapping;

import android.support.annotation.NonNull;

import com.lanrotro.plantix.weather.backend.api.WeatherData;
import com.lanrotro.plantix.weather.backend.api.params.Wind;
import com.lanrotro.plantix.weather.backend.persistence.DayHourRange;
import com.lanrotro.plantix.weather.data.graphs.GraphDataPoint;
import com.lanrotro.plantix.weather.data.graphs.WindGraphDataPoint;

public class RawWindMappable implements GraphPointMappable<RawWindMappable> {

    private final Wind data;

    public RawWindMappable(Wind data) {
        this.data = data;
    }

    @Override
    public int compareTo(@NonNull RawWindMappable rawWind) {
        // Every pair compares as equal, so no wind instance ranks above another.
        return 0;
    }

    @Override
    public GraphDataPoint map(WeatherData data,
                              DayHourRange forecast,
                              RawWindMappable otherMax) {
        // The point reflects data's own wind and the forecast range; otherMax does not affect it.
        return new WindGraphDataPoint(data.getWind(), forecast);
    }

}
