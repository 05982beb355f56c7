/*
 * A speed value tagged with the unit it was measured in. The stored value is never converted; only
 * toString converts it to the unit chosen in WeatherSettings, rounds it to one decimal and appends
 * that unit's symbol.
 */
package com.lanrotro.plantix.weather.backend.unit.speed;

import com.lanrotro.plantix.util.RoundDecimalsUtil;
import com.lanrotro.plantix.weather.backend.WeatherSettings;

public class Speed {

    private final SpeedUnit defaultUnit;
    private final float value;

    public Speed(final SpeedUnit unit, float value) {
        this.defaultUnit = unit;
        this.value = value;
    }

    public float getValue() {
        return value;
    }

    /**
     * Rounds the raw value in its own unit, with no conversion to the preferred unit.
     */
    public double getValueRound(int decimals) {
        return RoundDecimalsUtil.round(value, decimals);
    }

    @Override
    public String toString() {
        final SpeedUnit preferedSpeedUnit = WeatherSettings.getPreferedSpeedUnit();
        // For example, a METRE_PER_SECOND value of 10 with mph preferred becomes 22.3694, which is
        // then rounded to one decimal.
        final float speedValue = defaultUnit.to(value, preferedSpeedUnit).getValue();
        final String roundedString = RoundDecimalsUtil.roundToString(speedValue, 1);
        return roundedString + preferedSpeedUnit.symbol;
    }
}
