/*
 * Pairs a Rain record with a humidity mappable so that one graph point shows 3-hour rain volume
 * together with humidity. Ordering and height scaling use only the rain volume. The humidity half
 * is mapped separately, and the two points are wrapped into a single combined point.
 */
package com.lanrotro.plantix.weather.backend.data.mapping;

import android.support.annotation.NonNull;

import com.lanrotro.plantix.util.RoundDecimalsUtil;
import com.lanrotro.plantix.weather.backend.api.WeatherData;
import com.lanrotro.plantix.weather.backend.api.params.Rain;
import com.lanrotro.plantix.weather.backend.persistence.DayHourRange;
import com.lanrotro.plantix.weather.data.graphs.GraphDataPoint;
import com.lanrotro.plantix.weather.data.graphs.SimpleGraphDataPoint;
import com.lanrotro.plantix.weather.data.graphs.points.PrecipitationHumidityGraphDataPoint;

public class RawRain implements GraphPointMappable<RawRain> {

    /**
     * Held by reference, and setValue delegates to this same object instead of copying it, so
     * other holders of it share any change.
     */
    private final Rain data;
    private final RawHumidityMappable humidity;

    public RawRain(Rain data, RawHumidityMappable humidity) {
        this.data = data;
        this.humidity = humidity;
    }

    public float getValue() {
        return data.getRainVolumneLast3Hours();
    }

    public void setValue(float rainIn3h) {
        data.setValue(rainIn3h);
    }

    @Override
    public int compareTo(@NonNull RawRain rawRain) {
        return Float.compare(getValue(), rawRain.getValue());
    }

    @Override
    public GraphDataPoint map(WeatherData data,
                              DayHourRange forecast, RawRain otherMax) {
        float value = getValue();
        float valueRound = (float) RoundDecimalsUtil.round(value, 1);
        String format = valueRound + "mm";
        // For a rounded 2.0 against a maximum of 4.0, perc is 0.5 and the label is "2.0mm".
        float perc = valueRound / otherMax.getValue();

        SimpleGraphDataPoint precipitationPoint =
                new SimpleGraphDataPoint(format, perc, forecast);
        // The 110 given as maximum matches the fixed divisor inside RawHumidityMappable.map, which
        // reads humidity from data rather than from this argument.
        GraphDataPoint humidityPoint = this.humidity.map(data, forecast, new RawHumidityMappable(110));
        return new PrecipitationHumidityGraphDataPoint(precipitationPoint, humidityPoint);
    }

}
