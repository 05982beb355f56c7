/*
 * A span whose recommendation holds for the rest of the day; the widgets shown ignore both times.
 */
package com.lanrotro.plantix.weather_ui

import com.lanrotro.plantix.domain.weather.WeatherSprayTime.Recommendation

data class RestOfTheDay(
    val startTime: Long,
    val recommendation: Recommendation,
    val endTime: Long,
) : DaySprayTimeSpan
