/*
 * Maps each DayHourRange of one day to its WeatherData and also carries sun times and the day's
 * epoch bounds. The factories prefill a fixed range set with empty WeatherData placeholders.
 * isEmpty is redefined so that a map holding only placeholders counts as empty.
 */
package com.lanrotro.plantix.weather.backend.data;

import android.support.annotation.NonNull;

import com.lanrotro.plantix.weather.backend.api.WeatherData;
import com.lanrotro.plantix.weather.backend.api.params.SunTimes;
import com.lanrotro.plantix.weather.backend.persistence.DayHourRange;

import java.util.EnumSet;
import java.util.HashMap;

public class WeatherDayDataMap extends HashMap<DayHourRange, WeatherData> {

    private SunTimes sunTimes;
    private long epochStart;
    private long epochEnd;

    /**
     * The two factories differ only in the range set passed to createWith.
     */
    public static WeatherDayDataMap emptyHoursFullDay(long epochOfDayStart, long epochOfDayEnd) {
        EnumSet<DayHourRange> hours = DayHourRange.fullDay;
        return createWith(hours, epochOfDayStart, epochOfDayEnd);
    }

    public static WeatherDayDataMap emptyHoursMiddleDay(long epochOfDayStart, long epochOfDayEnd) {
        EnumSet<DayHourRange> hours = DayHourRange.middleDay;
        return createWith(hours, epochOfDayStart, epochOfDayEnd);
    }

    @NonNull
    private static WeatherDayDataMap createWith(EnumSet<DayHourRange> hours, long epochStart, long epochEnd) {
        WeatherDayDataMap weatherDayDataMap = new WeatherDayDataMap();
        for (DayHourRange dayHourRange : hours) {
            weatherDayDataMap.put(dayHourRange, WeatherData.createEmpty(dayHourRange.getStart()));
        }

        weatherDayDataMap.setEpochStart(epochStart);
        weatherDayDataMap.setEpochEnd(epochEnd);
        weatherDayDataMap.setSunTimes(new SunTimes());

        return weatherDayDataMap;
    }

    /**
     * Private, so instances are created only inside this class.
     */
    private WeatherDayDataMap() {
    }

    /**
     * True when there are no keys or when every value is empty, so factory-made maps count as
     * empty until a real entry is put in. WeatherDay relies on this for its no-data guards.
     */
    @Override
    public boolean isEmpty() {
        boolean empty = true;
        if(!super.isEmpty()) {
            for (WeatherData data : values()) {
                if (!data.isEmpty()) {
                    return false;
                }
            }
        }
        return empty;
    }

    public SunTimes getSunTimes() {
        return sunTimes;
    }

    public void setSunTimes(SunTimes sunTimes) {
        this.sunTimes = sunTimes;
    }

    public void setEpochStart(long epochStart) {
        this.epochStart = epochStart;
    }

    public void setEpochEnd(long epochEnd) {
        this.epochEnd = epochEnd;
    }

    public long getEpochStart() {
        return epochStart;
    }

    public long getEpochEnd() {
        return epochEnd;
    }
}
