/*
 * Holds the forecast entries Gson reads from the list key. applyFrom gives each entry the current
 * reading's location and sun data and flags it as a forecast.
 */
package com.lanrotro.plantix.weather.backend.api;

import com.lanrotro.plantix.forum.log.PLogger;

import java.util.ArrayList;
import java.util.List;

public class WeatherForecastData {

    private static final PLogger LOG = PLogger.forClass(WeatherForecastData.class);
    private List<WeatherData> list = new ArrayList<>();

    public List<WeatherData> getList() {
        return list;
    }

    void applyFrom(final WeatherData current) {
        LOG.t("applyFrom()", current);
        for (WeatherData wd : list) {
            wd.applyMetaFrom(current);
            wd.setIsForecast();
        }
    }

}
