/*
 * A span whose recommendation holds until endTime, the only time the widgets display.
 */
package com.lanrotro.plantix.weather_ui

import com.lanrotro.plantix.domain.weather.WeatherSprayTime.Recommendation

data class PartOfTheDay(
    val startTime: Long,
    val recommendation: Recommendation,
    val endTime: Long,
) : DaySprayTimeSpan
