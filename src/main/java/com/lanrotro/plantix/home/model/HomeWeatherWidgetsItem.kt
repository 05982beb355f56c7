/*
 * Home list entry holding all weather widgets as one row. Any two instances count as the same item
 * and differ only by list equality.
 */
package com.lanrotro.plantix.home.model

import com.lanrotro.plantix.home.model.weather_widgets.WeatherWidget
import com.lanrotro.plantix.ui.recycler_view.PayloadDiffCallback
import com.lanrotro.plantix.ui.recycler_view.SimpleDiffCallback

data class HomeWeatherWidgetsItem(
    val weatherWidgets: List<WeatherWidget>
) : SimpleDiffCallback.DiffComparable<HomeWeatherWidgetsItem>,
    PayloadDiffCallback.PayloadGenerator<HomeWeatherWidgetsItem, Any>, HomeItem {

    override val viewType: Int = 3

    /**
     * Always returns an empty set, so a changed item never carries a payload.
     */
    override fun generatePayloadFor(differentItem: HomeWeatherWidgetsItem): Collection<Any> {
        return setOf()
    }

    override fun isSameItem(otherItem: HomeWeatherWidgetsItem): Boolean {
        return true
    }

    override fun isSameContent(otherItem: HomeWeatherWidgetsItem): Boolean {
        // Uses List equality, so widget order and each widget's equals decide the result.
        return otherItem.weatherWidgets == weatherWidgets
    }
}
