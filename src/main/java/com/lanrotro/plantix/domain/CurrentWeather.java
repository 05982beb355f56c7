/*
 * Read-only current weather: icon id, rain probability, temperatures, summaries, sunset time, a
 * map of farming activities to boolean flags, and the time.
 */
package com.lanrotro.plantix.domain;

import java.util.Map;

public interface CurrentWeather {
    String getIconId();

    double getRainProbability();

    double getTemperature();

    double getTemperatureLow();

    double getTemperatureHigh();

    String getSummary();

    String getForecastSummary();

    long getSunsetTime();

    Map<String, Boolean> getFarmingActivities();

    long getTime();
}
