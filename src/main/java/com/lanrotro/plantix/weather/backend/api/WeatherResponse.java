/*
 * Parses the top-level response, which holds a current reading and a forecast, then copies the
 * current reading's metadata into every forecast entry. Callers get null when parsing fails.
 */
package com.lanrotro.plantix.weather.backend.api;

import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.lanrotro.plantix.forum.firebase.crash.FirebaseException;
import com.lanrotro.plantix.forum.log.PLogger;

public class WeatherResponse {

    private static final PLogger LOG = PLogger.forClass(WeatherResponse.class);

    /**
     * These defaults cover keys missing from the JSON, but an explicit null in the JSON replaces
     * them, so init and the log both check for null.
     */
    private WeatherData current = new WeatherData();
    private WeatherForecastData forecast = new WeatherForecastData();

    @Nullable
    public static WeatherResponse fromJson(String json) {
        LOG.t("fromJson()");
        try {
            // Gson returns null for null or empty input, and that null is returned without calling
            // init.
            WeatherResponse weatherResponse = new Gson().fromJson(json, WeatherResponse.class);
            if (weatherResponse != null) {
                LOG.d("response from json. has current: " + (weatherResponse.current != null)
                        + ", has forecast: " + (weatherResponse.forecast != null));
                weatherResponse.init();
            }
            return weatherResponse;
        } catch (Exception e) {
            FirebaseException.printAndReport(e);
        }
        return null;
    }

    private void init() {
        LOG.t("init()");
        if (forecast != null && current != null) {
            forecast.applyFrom(current);
        }
    }

    public WeatherData getCurrent() {
        LOG.t("getCurrent()");
        return current;
    }

    public WeatherForecastData getForecast() {
        LOG.t("getForecast()");
        return forecast;
    }

    @Override
    public String toString() {
        return "WeatherResponse{" +
                "current=" + current +
                ", forecast=" + forecast +
                '}';
    }
}
