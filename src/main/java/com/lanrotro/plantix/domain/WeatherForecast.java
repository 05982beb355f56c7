/*
 * One forecast entry: time, high temperature, icon id, and farming activities mapped to flags.
 */
package com.lanrotro.plantix.domain;

import java.util.Map;

public interface WeatherForecast {
	long getTime();

	double getTemperatureHigh();

	String getIconId();

	Map<String, Boolean> getFarmingActivities();
}
