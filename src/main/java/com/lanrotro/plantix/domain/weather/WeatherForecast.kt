/*
 * One forecast entry: its timestamp, high temperature and an optional condition icon.
 */
package com.lanrotro.plantix.domain.weather

interface WeatherForecast {
    val weatherConditionIcon: WeatherConditionIcon?
    val timestamp: Long
    val temperatureHigh: Double
}
