/*
 * A loaded spray-times row that bundles the current weather, the temperature unit it is shown in,
 * an optional location label and the spray time entries. It is one of the SprayTimesContentItem
 * rows.
 */
package com.lanrotro.plantix.fields.model

import com.lanrotro.plantix.domain.unit.TemperatureUnit
import com.lanrotro.plantix.domain.weather.CurrentWeather
import com.lanrotro.plantix.weather_ui.WeatherSprayTimesView

data class FieldDetailsSprayTimesItem(
    val currentWeather: CurrentWeather,
    val temperatureUnit: TemperatureUnit,
    val location: String?,
    val sprayTimes: List<WeatherSprayTimesView.SprayTimeItem>
) : FieldDetailsItem.SprayTimesContentItem {
    override fun isSameItem(otherItem: FieldDetailsItem): Boolean {
        return otherItem is FieldDetailsSprayTimesItem
    }

    /**
     * Content matches only when all four properties are equal. A change of temperature unit alone
     * marks the row as changed even when the weather is the same. Two null locations are treated
     * as equal.
     */
    override fun isSameContent(otherItem: FieldDetailsItem): Boolean {
        return otherItem is FieldDetailsSprayTimesItem
                && otherItem.currentWeather == currentWeather
                && otherItem.temperatureUnit == temperatureUnit
                && otherItem.location == location
                && otherItem.sprayTimes == sprayTimes
    }

    /**
     * Returns an empty set, as the spray-times error row does.
     */
    override fun generatePayloadFor(differentItem: FieldDetailsItem): Collection<Any> {
        return emptySet()
    }
}
