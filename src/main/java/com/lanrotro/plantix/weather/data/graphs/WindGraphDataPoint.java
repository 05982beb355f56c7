/*
 * Graph point for wind, built from a wind reading: speed and direction are derived from the
 * reading, and the point's height is the speed as a fraction. A null reading gives an empty point
 * with no speed or direction and a fraction of -1. Its label sits at the top and shows the speed
 * with its unit.
 */
package com.lanrotro.plantix.weather.data.graphs;

import com.lanrotro.plantix.weather.backend.api.params.Wind;
import com.lanrotro.plantix.weather.backend.data.WindDirectionData;
import com.lanrotro.plantix.weather.backend.data.WindSpeedData;
import com.lanrotro.plantix.weather.backend.persistence.DayHourRange;

public class WindGraphDataPoint implements GraphDataPoint {
    public static final WindGraphDataPoint EMPTY = new WindGraphDataPoint(null, DayHourRange.none);
    private final WindSpeedData windSpeedData;
    private final WindDirectionData direction;
    private final float percent;
    private final DayHourRange dayHourRange;

    public WindGraphDataPoint(Wind wind, DayHourRange dayHourRange) {
        this.windSpeedData = wind != null ? new WindSpeedData(wind) : null;
        this.direction = wind != null ? new WindDirectionData(wind) : null;
        // windSpeedData is assigned on the line above, so it is already set when its fraction is
        // read here.
        this.percent = wind != null ? windSpeedData.getValueInPercent() : -1F;
        this.dayHourRange = dayHourRange;
    }


    public WindDirectionData getDirection() {
        return direction;
    }

    public WindSpeedData getSpeedData() {
        return windSpeedData;
    }

    @Override
    public float getPercent() {
        return percent;
    }

    @Override
    public String getHumanReadableValue() {
        // No free text is kept; the label text comes from the speed data instead.
        return "";
    }

    @Override
    public Label getPointLabel() {
        return new Label() {

            @Override
            public Position getPosition() {
                return Position.Top;
            }

            @Override
            public String getLabel() {
                // Call only on a non-empty point: speed data is null when the wind was null. Shows
                // the speed with the symbol of the unit it was converted to.
                return windSpeedData.getValueString() + windSpeedData.getValueUnitSymbol();
            }
        };
    }

    @Override
    public DayHourRange getDayHour() {
        return dayHourRange;
    }

    @Override
    public boolean isEmpty() {
        // Matches the null-reading case built by the constructor, including EMPTY.
        return windSpeedData == null || direction == null || percent == -1F;
    }


}
