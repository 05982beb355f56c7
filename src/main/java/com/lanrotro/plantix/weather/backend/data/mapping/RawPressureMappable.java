/*
 * Holds an air-pressure reading and derives its SkyState once, when it is constructed. Readings
 * are ordered by pressure alone. Mapping turns a reading into a sky-state graph point whose height
 * is scaled against a maximum reading.
 */
package com.lanrotro.plantix.weather.backend.data.mapping;

import android.support.annotation.NonNull;

import com.lanrotro.plantix.util.RoundDecimalsUtil;
import com.lanrotro.plantix.weather.backend.api.WeatherData;
import com.lanrotro.plantix.weather.backend.data.utildata.AirPressureToSkyState;
import com.lanrotro.plantix.weather.backend.persistence.DayHourRange;
import com.lanrotro.plantix.weather.data.SkyState;
import com.lanrotro.plantix.weather.data.graphs.GraphDataPoint;
import com.lanrotro.plantix.weather.data.graphs.points.SkyStateGraphDataPoint;

public class RawPressureMappable implements GraphPointMappable<RawPressureMappable> {

    public final float value;
    public final SkyState skyState;

    public RawPressureMappable(float value) {
        this.value = value;
        // Computed eagerly so every map call reuses it; for example, 1013 hPa yields CLEAR because
        // it is above 900.
        skyState = new AirPressureToSkyState(value).toSkyState();
    }

    /**
     * Comparison without regarding the assocciated {@link SkyState}
     * @return Natural ordering by {@link #value}
     *
     * @see Float#compare(float, float)
     */
    @Override
    public int compareTo(@NonNull RawPressureMappable rawPress) {
        return Float.compare(value, rawPress.value);
    }

    @Override
    public GraphDataPoint map(WeatherData data,
                              DayHourRange forecast,
                              RawPressureMappable otherMax) {
        float valueRound = (float) RoundDecimalsUtil.round(value, 0);

        // The maximum is not rounded before dividing: a rounded 1000 against 1050 gives about
        // 0.952, and a zero maximum yields Infinity or NaN under float division.
        float perc = valueRound / otherMax.value;
        // String.valueOf prints a float with a decimal part, so a rounded 1000 is labelled
        // "1000.0".
        String valueText = String.valueOf(valueRound);
        return new SkyStateGraphDataPoint(valueText, perc, skyState, forecast);
    }
}
