/*
 * Combines a precipitation point and a humidity point into one graph point. The value text,
 * percent and hour shown in the graph come only from the precipitation point. Both original points
 * are stored and handed back unchanged by the getters.
 */
package com.lanrotro.plantix.weather.data.graphs.points;

import com.lanrotro.plantix.weather.data.graphs.GraphDataPoint;
import com.lanrotro.plantix.weather.data.graphs.SimpleGraphDataPoint;

public class PrecipitationHumidityGraphDataPoint extends SimpleGraphDataPoint {
    private final GraphDataPoint precipitationDataPoint;
    private final GraphDataPoint humidityDataPoint;

    public PrecipitationHumidityGraphDataPoint(GraphDataPoint precipitationDataPoint, GraphDataPoint humidityDataPoint) {
        // precipitationDataPoint must be non-null because it is read here; humidityDataPoint is
        // only stored.
        super(precipitationDataPoint.getHumanReadableValue(), precipitationDataPoint.getPercent(), precipitationDataPoint.getDayHour());
        this.precipitationDataPoint = precipitationDataPoint;
        this.humidityDataPoint = humidityDataPoint;
    }

    public GraphDataPoint getPrecipitationDataPoint() {
        return precipitationDataPoint;
    }

    public GraphDataPoint getHumidityDataPoint() {
        return humidityDataPoint;
    }
}
