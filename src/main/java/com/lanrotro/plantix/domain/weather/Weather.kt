/*
 * Bundles current conditions, forecasts and spray time windows into one result.
 */
package com.lanrotro.plantix.domain.weather

data class Weather(
    val current: CurrentWeather,
    val forecasts: List<WeatherForecast>,
    val sprayTimes: List<WeatherSprayTime>,
)
