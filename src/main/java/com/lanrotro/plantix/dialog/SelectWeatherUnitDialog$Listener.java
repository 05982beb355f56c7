package com.lanrotro.plantix.dialog;

import com.lanrotro.plantix.unit.TemperatureUnit;

/**
 * Callback for the temperature unit chosen in SelectWeatherUnitDialog.
 */
public interface SelectWeatherUnitDialog$Listener {
    void onSelected(TemperatureUnit temperatureUnit);
}
