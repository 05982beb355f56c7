/*
 * A plain holder for one condition's name, icons and color resource ids.
 */
package com.lanrotro.plantix.weather_ui

data class WeatherConditionIconPresenter(
    val nameRes: Int,
    val iconRes: Int,
    val smallIconRes: Int,
    val colorRes: Int
)
