/*
 * Formats the sunrise and sunset epoch values from SunTimes into display strings through an
 * EpochToTimeUtil held per instance; nothing is cached, so each call formats again.
 */
package com.lanrotro.plantix.weather.backend.data;

import com.lanrotro.plantix.weather.backend.api.params.SunTimes;
import com.lanrotro.plantix.weather.backend.data.utildata.EpochToTimeUtil;

public class SunTimesData {
    private final SunTimes times;
    private final EpochToTimeUtil epochUtil;

    public SunTimesData(SunTimes sunTimes) {
        times = sunTimes;
        epochUtil = new EpochToTimeUtil();
    }

    public String getSunrise() {
        return epochUtil.getTimeSecondsString(times.getSunriseEpoch());
    }

    public String getSunset() {
        return epochUtil.getTimeSecondsString(times.getSunsetEpoch());
    }
}
