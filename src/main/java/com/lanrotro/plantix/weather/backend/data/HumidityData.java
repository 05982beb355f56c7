/*
 * Exposes the humidity from MainInformation as gauge data. It gives the raw percent as text with a
 * % symbol, and a gauge fraction equal to the percent divided by 100.
 */
package com.lanrotro.plantix.weather.backend.data;

import com.lanrotro.plantix.weather.backend.api.params.MainInformation;
import com.lanrotro.plantix.weather.data.GaugeData;

public class HumidityData implements GaugeData {

    private final MainInformation main;

    HumidityData(MainInformation main) {
        this.main = main;
    }

    @Override
    public String getValueString() {
        return String.valueOf(main.getHumidityInPercent());
    }

    @Override
    public String getValueUnitSymbol() {
        return "%";
    }

    @Override
    public float getValueInPercent() {
        // For example 65 becomes 0.65. The float divisor keeps the division from truncating to a
        // whole number.
        return main.getHumidityInPercent() / 100f;
    }
}
