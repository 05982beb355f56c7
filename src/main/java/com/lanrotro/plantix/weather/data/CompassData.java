/*
 * Supplies a compass reading as display text plus a percent-scaled float.
 */
package com.lanrotro.plantix.weather.data;

public interface CompassData {
    String getValueString();

    float getValueInPercent();
}
