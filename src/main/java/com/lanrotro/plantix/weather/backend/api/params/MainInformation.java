/*
 * Holds the core measurements of one reading as parsed from JSON: temperatures, pressure and
 * humidity. The getters named Temperatur return raw values. getMaxTemperature, getMinTemperature,
 * getPressure and getHumidity wrap values in new mapping objects on each call.
 */
package com.lanrotro.plantix.weather.backend.api.params;

import com.lanrotro.plantix.weather.backend.data.mapping.RawHumidityMappable;
import com.lanrotro.plantix.weather.backend.data.mapping.RawPressureMappable;
import com.lanrotro.plantix.weather.backend.data.mapping.RawTemperatureMappable;

public class MainInformation {

    /**
     * A spread between min and max above this many kelvin counts as high; exactly 2.0 does not.
     */
    public static final float HIGH_TMP_DEVIATION_KELVIN = 2.0f;

    private float temp = 0.0f; // main temperature, in kelvin
    private float pressure = 0.0f;
    private int humidity = 0; // also percentage: 100 - 0
    private float temp_min = 0.0f; // min temp, in kelvin
    private float temp_max = 0.0f; // max temp, in kelvin
    private float sea_level = 0.0f;
    private float grnd_level = 0.0f;
    private float temp_kf = 0.0f;

    public float getTemperatur() {
        return temp;
    }

    public int getHumidityInPercent() {
        return humidity;
    }

    public float getAtmosphericPressure() {
        return pressure;
    }

    public float getMinTemperatur() {
        return temp_min;
    }

    public float getMaxTemperatur() {
        return temp_max;
    }

    /**
     * Absolute difference, so the order of min and max does not matter. E.g. min 290.0 and max
     * 293.5 give 3.5, which exceeds the threshold.
     */
    public float getTempDeviation() {
        return Math.abs(temp_min - temp_max);
    }

    public boolean hasHighTempDeviation() {
        return getTempDeviation() > HIGH_TMP_DEVIATION_KELVIN;
    }

    public float getPressureAtSearLevel() {
        return sea_level;
    }

    public float getPressureAtGroundLevel() {
        return grnd_level;
    }

    @Override
    public String toString() {
        return "MainInformation{" +
                "temp=" + temp +
                ", pressure=" + pressure +
                ", humidity=" + humidity +
                ", temp_min=" + temp_min +
                ", temp_max=" + temp_max +
                ", sea_level=" + sea_level +
                ", grnd_level=" + grnd_level +
                ", temp_kf=" + temp_kf +
                '}';
    }

    /**
     * Passes both the extreme and the main temperature to the mapping object; getMinTemperature
     * does the same with temp_min.
     */
    public RawTemperatureMappable getMaxTemperature() {
        return new RawTemperatureMappable(temp_max, temp);
    }

    public RawTemperatureMappable getMinTemperature() {
        return new RawTemperatureMappable(temp_min, temp);
    }

    public RawPressureMappable getPressure() {
        return new RawPressureMappable(pressure);
    }

    public RawHumidityMappable getHumidity() {
        return new RawHumidityMappable(humidity);
    }

}
