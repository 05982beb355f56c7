/*
 * Groups the current weather with a list of forecasts.
 */
package com.lanrotro.plantix.domain;

import java.util.List;

public interface Weather {
	CurrentWeather getCurrent();

	List<WeatherForecast> getForecasts();
}
