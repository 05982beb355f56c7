/*
 * Supplies a gauge reading as text, its unit symbol and a percent-scaled float.
 */
package com.lanrotro.plantix.weather.data;

public interface GaugeData {
    String getValueString();
    String getValueUnitSymbol();

    float getValueInPercent();
}
