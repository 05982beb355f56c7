/*
 * Adapts the atmospheric pressure from MainInformation into gauge data. It shows the value rounded
 * to whole hectopascals with the hPa unit, and a gauge fill fraction measured against a fixed 1065
 * hPa ceiling.
 */
package com.lanrotro.plantix.weather.backend.data;

import com.lanrotro.plantix.forum.firebase.crash.FirebaseException;
import com.lanrotro.plantix.forum.log.PLogger;
import com.lanrotro.plantix.util.RoundDecimalsUtil;
import com.lanrotro.plantix.weather.backend.api.params.MainInformation;
import com.lanrotro.plantix.weather.data.GaugeData;

public class AtmosPressureData implements GaugeData {
    /**
     * Pressure that fills the gauge completely; getValueInPercent divides by it.
     */
    private final static float MAX_PRESSURE_hPa = 1065f;
    private final static PLogger LOG = PLogger.forClass(AtmosPressureData.class);
    private final MainInformation main;

    AtmosPressureData(MainInformation main) {
        this.main = main;
    }

    @Override
    public String getValueString() {
        return LOG.t("getValueString()",RoundDecimalsUtil.roundToString(main.getAtmosphericPressure(), 0));
    }

    @Override
    public String getValueUnitSymbol() {
        return "hPa";
    }

    @Override
    public float getValueInPercent() {
        float pressure = main.getAtmosphericPressure();
        // Above the ceiling the reading is reported as an error and the gauge is pinned at full
        // instead of exceeding 1. Otherwise the fraction is linear, e.g. 1013 hPa gives 1013 /
        // 1065 ≈ 0.95.
        if(pressure > MAX_PRESSURE_hPa) {
            FirebaseException.printAndReport("Atmos-Pressure above max: " + pressure);
            return 1f;
        }
        return LOG.t("getValueInPercent()", main.getAtmosphericPressure() / MAX_PRESSURE_hPa);
    }
}
