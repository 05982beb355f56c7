/*
 * A speed value in one unit that can convert itself to m/s or mph.
 */
package com.lanrotro.plantix.weather.backend.unit.speed;

public interface ISpeedConversable {
    ISpeedConversable create(float value);

    MeterPerSecond toMeterPerSecond();

    MilePerHour toMilesPerHour();

    float getValue();
}
