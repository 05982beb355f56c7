/*
 * Wraps the current weather, an optional location name and the temperature unit as the single
 * currently item, with separate identity and content checks.
 */
package com.lanrotro.plantix.weather.model

import com.lanrotro.plantix.domain.unit.TemperatureUnit
import com.lanrotro.plantix.domain.weather.CurrentWeather
import com.lanrotro.plantix.weather.data.WeatherItemType

data class WeatherCurrentlyModel(
    val current: CurrentWeather,
    val locationName: String?,
    val temperatureUnit: TemperatureUnit
) : WeatherModel {
    override val type: WeatherItemType = WeatherItemType.CURRENTLY

    override fun isSameItem(otherItem: WeatherModel): Boolean {
        // Identity ignores every field, so any two WeatherCurrentlyModel instances match, and any
        // change in their fields is left to isSameContent.
        return otherItem is WeatherCurrentlyModel
    }

    /**
     * locationName is compared, so a change only in the location name counts as changed
     * content.
     */
    override fun isSameContent(otherItem: WeatherModel): Boolean {
        return otherItem is WeatherCurrentlyModel
                && temperatureUnit == otherItem.temperatureUnit
                && current == otherItem.current
                && locationName == otherItem.locationName
    }

}
