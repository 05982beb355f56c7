package com.lanrotro.plantix.weather.data

/**
 * The kind of a weather list row that names one (the models of the current weather, an error and
 * the progress row).
 */
enum class WeatherItemType {
    CURRENTLY,
    ERROR,
    PROGRESS
}
