/*
 * Holds the data for one current-weather card and answers the WeatherWidget comparisons: identity
 * by type alone, content by all five displayed fields. A content change yields no payload, so no
 * partial-update detail is passed along.
 */
package com.lanrotro.plantix.home.model.weather_widgets

import com.lanrotro.plantix.domain.unit.TemperatureUnit
import com.lanrotro.plantix.domain.weather.CurrentWeather

data class CurrentWeatherWidget(
    val locationName: String? = null,
    override val showLoading: Boolean = false,
    override val locationState: WeatherWidget.LocationState = WeatherWidget.LocationState.LOCATION_AVAILABLE,
    val currentWeather: CurrentWeather? = null,
    val temperatureUnit: TemperatureUnit,
) : WeatherWidget {

    /**
     * Matches on type only, so two CurrentWeatherWidget values are the same item even when every
     * field differs.
     */
    override fun isSameItem(otherItem: WeatherWidget): Boolean {
        return otherItem is CurrentWeatherWidget
    }

    override fun isSameContent(otherItem: WeatherWidget): Boolean {
        return otherItem is CurrentWeatherWidget &&
                otherItem.locationName == locationName &&
                otherItem.currentWeather == currentWeather &&
                otherItem.temperatureUnit == temperatureUnit &&
                otherItem.showLoading == showLoading &&
                otherItem.locationState == locationState
    }

    override fun generatePayloadFor(differentItem: WeatherWidget): Collection<Any> {
        return emptyList()
    }
}
