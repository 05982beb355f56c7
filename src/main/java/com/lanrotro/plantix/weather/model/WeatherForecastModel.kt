/*
 * Holds the forecasts, an optional summary and the temperature unit for the forecast row, with
 * diff rules that treat any two forecast rows as one item.
 */
package com.lanrotro.plantix.weather.model

import com.lanrotro.plantix.domain.unit.TemperatureUnit
import com.lanrotro.plantix.domain.weather.WeatherForecast

data class WeatherForecastModel(
    val forecasts: List<WeatherForecast>,
    val forecastSummary: String?,
    val temperatureUnit: TemperatureUnit,
) : WeatherModel {

    override fun isSameItem(otherItem: WeatherModel): Boolean {
        return otherItem is WeatherForecastModel
    }

    /**
     * Content differs when the unit or summary changes or the forecast lists are unequal, so
     * switching units rebinds the row.
     */
    override fun isSameContent(otherItem: WeatherModel): Boolean {
        return otherItem is WeatherForecastModel &&
            otherItem.temperatureUnit == temperatureUnit &&
            otherItem.forecastSummary == forecastSummary &&
            otherItem.forecasts == forecasts
    }

}
