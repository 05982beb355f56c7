/*
 * Names today and the following four days by their day offset; prev and next step through
 * declaration order and return the same constant at either end, and getLast gives forecast_4.
 */
package com.lanrotro.plantix.weather.backend.persistence;

public enum ForecastRange {
    today(0),
    forecast_1(1),
    forecast_2(2),
    forecast_3(3),
    forecast_4(4);

    public final int dayOffset;
    ForecastRange(int dayOffset) {
        this.dayOffset = dayOffset;
    }

    public ForecastRange prev() {
        return ordinal() != 0 ? values()[ordinal() - 1] : this;
    }

    public ForecastRange next() {
        return ordinal() != values().length - 1 ? values()[ordinal() + 1] : this;
    }

    public static ForecastRange getLast() {
        return values()[values().length - 1];
    }
}
