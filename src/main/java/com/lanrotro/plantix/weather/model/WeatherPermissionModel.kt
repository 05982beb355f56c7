/*
 * Row asking for location permission; all permission rows are one item, and only a changed flag
 * marks their content as different.
 */
package com.lanrotro.plantix.weather.model

data class WeatherPermissionModel(
    val flag: Int
) : WeatherModel {
    companion object {}

    override fun isSameItem(otherItem: WeatherModel): Boolean {
        return otherItem is WeatherPermissionModel
    }

    override fun isSameContent(otherItem: WeatherModel): Boolean {
        return otherItem is WeatherPermissionModel && otherItem.flag == flag
    }
}
