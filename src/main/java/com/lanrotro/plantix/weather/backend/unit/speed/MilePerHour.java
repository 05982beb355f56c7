/*
 * Speed in miles per hour. Converting to m/s divides by 2.23694, the inverse of MeterPerSecond's
 * factor, so a round trip returns the start value up to float rounding.
 */
package com.lanrotro.plantix.weather.backend.unit.speed;

public class MilePerHour implements ISpeedConversable {
    private float value;


    /* package */  MilePerHour() {}
    /* package */ MilePerHour(float value) {
        this.value = value;
    }


    @Override
    public ISpeedConversable create(float value) {
        return new MilePerHour(value);
    }

    @Override
    public MeterPerSecond toMeterPerSecond() {
        // For example, 22.3694 mph / 2.23694 = 10 m/s.
        float meterPerSecond = value / 2.23694f;
        return new MeterPerSecond(meterPerSecond);
    }

    @Override
    public MilePerHour toMilesPerHour() {
        return this;
    }

    @Override
    public float getValue() {
        return value;
    }
}
