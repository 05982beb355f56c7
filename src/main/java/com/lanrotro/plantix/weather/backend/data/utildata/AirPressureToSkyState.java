/*
 * Maps a pressure in hPa to a SkyState through falling thresholds; for example, 650 gives
 * BROKEN_CLOUDS.
 */
package com.lanrotro.plantix.weather.backend.data.utildata;

import com.lanrotro.plantix.weather.data.SkyState;

public class AirPressureToSkyState {

    private static final float MAX_PRESSURE_hPa = 1065f;
    private final float pressure;

    public AirPressureToSkyState(float pressureInHPA) {
        this.pressure = pressureInHPA;
    }

    public SkyState toSkyState() {
        // The thresholds are strict, so a boundary value drops to the lower state: exactly 900
        // gives FEW_CLOUDY, and 100 or less gives THUNDERSTORM.
        return pressure > 900f ? SkyState.CLEAR
                : pressure > 700 ? SkyState.FEW_CLOUDY
                : pressure > 500 ? SkyState.BROKEN_CLOUDS
                : pressure > 300 ? SkyState.RAIN
                : pressure > 100 ? SkyState.SHOWER_RAIN
                : SkyState.THUNDERSTORM;
    }
}
