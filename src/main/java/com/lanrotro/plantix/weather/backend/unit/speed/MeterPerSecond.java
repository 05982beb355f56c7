/*
 * Speed in metres per second. Converting to mph multiplies by 2.23694, and converting to its own
 * unit returns this instance. The no-arg constructor builds the prototype SpeedUnit calls create
 * on.
 */
package com.lanrotro.plantix.weather.backend.unit.speed;

public class MeterPerSecond implements ISpeedConversable {
    private float value;


    /* package */  MeterPerSecond() {}
    /* package */ MeterPerSecond(float value) {
        this.value = value;
    }

    @Override
    public ISpeedConversable create(float value) {
        return new MeterPerSecond(value);
    }

    @Override
    public MeterPerSecond toMeterPerSecond() {
        return this;
    }

    @Override
    public MilePerHour toMilesPerHour() {
        // For example, 10 m/s × 2.23694 = 22.3694 mph.
        float mph = value * 2.23694f;
        return new MilePerHour(mph);
    }

    @Override
    public float getValue() {
        return value;
    }
}
