/*
 * Holds sunrise and sunset as epoch seconds. Answers whether the current time falls between them
 * and whether the pair holds data.
 */
package com.lanrotro.plantix.weather.backend.api.params;

import com.lanrotro.plantix.forum.log.PLogger;
import com.lanrotro.plantix.weather.backend.data.utildata.EpochToTimeUtil;

import java.text.SimpleDateFormat;

public class SunTimes {

    private static final PLogger LOG = PLogger.forClass(SunTimes.class);

    private long sunrise = 0;
    private long sunset = 0;

    public long getSunriseEpoch() {
        return sunrise;
    }

    public long getSunsetEpoch() {
        return sunset;
    }

    @Override
    public String toString() {
        EpochToTimeUtil util = new EpochToTimeUtil();
        util.setDateFormat(new SimpleDateFormat("EEE, d MMM yyyy HH:mm:ss"));
        return "SunTimes{" +
                "sunrise=" + sunrise + "(" + util.getTimeSecondsString(sunrise) +
                "), sunset=" + sunset + "(" + util.getTimeSecondsString(sunset) +
                ")}";
    }

    public boolean isDayTime() {
        // Converts milliseconds to seconds to match the stored values. Both bounds are strict, so
        // the exact sunrise or sunset second counts as night.
        long nowEpoch = System.currentTimeMillis()/1000;
        boolean isDaytime = getSunriseEpoch() < nowEpoch && getSunsetEpoch() > nowEpoch;
        return LOG.t("isDaytime()", isDaytime);
    }

    /**
     * True when the sum is positive, so one nonzero value is enough. isEmpty is true when either
     * value is zero, so sunrise 100 with sunset 0 counts as both hasData and isEmpty.
     */
    public boolean hasData() {
        return sunrise + sunset > 0;
    }

    public void applyFrom(SunTimes sys) {
        sunset = sys.sunset;
        sunrise = sys.sunrise;
    }

    public void setSunrise(long sunrise) {
        this.sunrise = sunrise;
    }

    public void setSunset(long sunset) {
        this.sunset = sunset;
    }

    public boolean isEmpty() {
        return sunrise == 0 || sunset == 0;
    }
}
