/*
 * A graph point that holds a SkyState next to the usual value text, percent and hour range, and
 * exposes it as a public final field.
 */
package com.lanrotro.plantix.weather.data.graphs.points;

import com.lanrotro.plantix.weather.backend.persistence.DayHourRange;
import com.lanrotro.plantix.weather.data.SkyState;
import com.lanrotro.plantix.weather.data.graphs.SimpleGraphDataPoint;

public class SkyStateGraphDataPoint extends SimpleGraphDataPoint {
    public final SkyState skyState;

    public SkyStateGraphDataPoint(String humanReadableValue, float percent, SkyState skyState, DayHourRange dayHourRange) {
        super(humanReadableValue, percent, dayHourRange);
        this.skyState = skyState;
    }
}
