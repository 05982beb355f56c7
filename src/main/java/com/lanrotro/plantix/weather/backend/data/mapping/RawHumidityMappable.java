/*
 * Wraps an integer humidity value that is ordered by that value, and turns a forecast entry's
 * humidity into a percentage-labelled graph point.
 */
package com.lanrotro.plantix.weather.backend.data.mapping;

import android.support.annotation.NonNull;

import com.lanrotro.plantix.weather.backend.api.WeatherData;
import com.lanrotro.plantix.weather.backend.persistence.DayHourRange;
import com.lanrotro.plantix.weather.data.graphs.GraphDataPoint;
import com.lanrotro.plantix.weather.data.graphs.SimpleGraphDataPoint;

public class RawHumidityMappable implements GraphPointMappable<RawHumidityMappable> {

    public final int value;

    public RawHumidityMappable(int value) {
        this.value = value;
    }

    /**
     * @return Natural ordering by {@link #value}
     *
     * @see Integer#compareTo(Integer)
     */
    @Override
    public int compareTo(@NonNull RawHumidityMappable rawHum) {
        return Integer.valueOf(value).compareTo(rawHum.value);
    }

    @Override
    public GraphDataPoint map(WeatherData data,
                              DayHourRange forecast,
                              RawHumidityMappable otherMax) {
        // The percentage comes from data rather than this.value, and otherMax plays no part in it.
        int value = data.getMainInformation().getHumidityInPercent();
        // A fixed divisor of 110 sets the height, so 55% gives 0.5 and 100% gives about 0.909,
        // which keeps the top of the range below 1.
        float perc = (float) value / (100f + 10f);
        // An int joined to the sign, so 55 becomes "55%".
        String valueString = value + "%";

        return new SimpleGraphDataPoint(valueString, perc, forecast);
    }
}
