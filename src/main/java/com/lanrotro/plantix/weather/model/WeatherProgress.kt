/*
 * Singleton progress item that matches only itself, so the item check and the content check always
 * agree.
 */
package com.lanrotro.plantix.weather.model

import com.lanrotro.plantix.weather.data.WeatherItemType

object WeatherProgress : WeatherModel {
    override val type: WeatherItemType = WeatherItemType.PROGRESS

    override fun isSameItem(otherItem: WeatherModel): Boolean {
        return otherItem is WeatherProgress
    }

    override fun isSameContent(otherItem: WeatherModel): Boolean {
        return otherItem is WeatherProgress
    }
}
