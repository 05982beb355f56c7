/*
 * The weather at one moment: temperature with day high and low, rain probability, sunset,
 * summaries, and a nullable icon.
 */
package com.lanrotro.plantix.domain.weather

interface CurrentWeather {
    val weatherConditionIcon: WeatherConditionIcon?
    val timestamp: Long
    val temperature: Double
    val rainProbability: Double
    val sunsetTime: Long
    val summary: String
    val forecastSummary: String?
    val temperatureHigh: Double
    val temperatureLow: Double
}
