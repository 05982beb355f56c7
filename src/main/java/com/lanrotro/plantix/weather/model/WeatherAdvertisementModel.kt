/*
 * Wraps one standard ad as a weather row; any two ad rows count as the same item with the same
 * content, whichever ad each holds.
 */
package com.lanrotro.plantix.weather.model

import com.lanrotro.plantix.domain.advertisement.AdItem

data class WeatherAdvertisementModel(
    val adItem: AdItem.Standard,
) : WeatherModel {
    override fun isSameItem(otherItem: WeatherModel): Boolean {
        return otherItem is WeatherAdvertisementModel
    }

    override fun isSameContent(otherItem: WeatherModel): Boolean {
        return otherItem is WeatherAdvertisementModel
    }
}
