/*
 * The condition icons that current weather and forecasts may name.
 */
package com.lanrotro.plantix.domain.weather

enum class WeatherConditionIcon {
    CLEAR_DAY,
    CLEAR_NIGHT,
    RAIN,
    SNOW,
    SLEET,
    WIND,
    FOG,
    CLOUDY,
    PARTLY_CLOUDY_DAY,
    PARTLY_CLOUDY_NIGHT,
}
