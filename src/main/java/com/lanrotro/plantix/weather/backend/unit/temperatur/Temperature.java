/*
 * A temperature value tagged with the unit it was measured in. The stored value stays in that
 * unit; toString converts it to the unit chosen in WeatherSettings, rounds it to one decimal and
 * appends a degree sign.
 */
package com.lanrotro.plantix.weather.backend.unit.temperatur;

import com.lanrotro.plantix.util.RoundDecimalsUtil;
import com.lanrotro.plantix.weather.backend.WeatherSettings;

public class Temperature {

    private final TempUnit valueUnit;
    private final float value;

    public Temperature(final TempUnit unit, float value) {
        this.value = value;
        this.valueUnit = unit;

    }

    public float getValue() {
        return value;
    }

    /**
     * Rounds the raw value in valueUnit, not in the preferred unit.
     */
    public double getValueRound(int decimals) {
        return RoundDecimalsUtil.round(value, decimals);
    }

    @Override
    public String toString() {
        final TempUnit preferedTempUnit = WeatherSettings.getPreferedTempUnit();
        // For example, a CELSIUS value of 25 with Fahrenheit preferred becomes 77 before rounding.
        final float tempValue = valueUnit.to(value, preferedTempUnit).getValue();
        final String roundedString = RoundDecimalsUtil.roundToString(tempValue, 1);
        // The suffix is the degree sign alone whatever the preferred unit, so unlike Speed no unit
        // symbol is printed.
        return roundedString + '\u00B0';
    }
}
