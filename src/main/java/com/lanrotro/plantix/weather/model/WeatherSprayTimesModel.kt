/*
 * Carries the spray-time entries for one row; all such rows match as one item, and content differs
 * only when the entry lists are unequal by equals.
 */
package com.lanrotro.plantix.weather.model

import com.lanrotro.plantix.weather_ui.WeatherSprayTimesView

data class WeatherSprayTimesModel(
    val sprayTimes: List<WeatherSprayTimesView.SprayTimeItem>
) : WeatherModel {
    override fun isSameItem(otherItem: WeatherModel): Boolean {
        return otherItem is WeatherSprayTimesModel
    }

    override fun isSameContent(otherItem: WeatherModel): Boolean {
        return otherItem is WeatherSprayTimesModel
            && sprayTimes == otherItem.sprayTimes
    }
}
