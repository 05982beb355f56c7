/*
 * A head row that carries the list of spray time entries. It implements FieldDetailsItem directly
 * rather than SprayTimesContentItem.
 */
package com.lanrotro.plantix.fields.model

import com.lanrotro.plantix.weather_ui.WeatherSprayTimesView

data class FieldDetailsSprayTimesHeadItem(
    val sprayTimes: List<WeatherSprayTimesView.SprayTimeItem>
) : FieldDetailsItem {
    override fun isSameItem(otherItem: FieldDetailsItem): Boolean {
        return otherItem is FieldDetailsSprayTimesHeadItem
    }

    override fun isSameContent(otherItem: FieldDetailsItem): Boolean {
        // List equality compares the sizes and then each pair of elements in order with equals.
        // The same entries in another order therefore count as changed content.
        return otherItem is FieldDetailsSprayTimesHeadItem && otherItem.sprayTimes == sprayTimes
    }

    override fun generatePayloadFor(differentItem: FieldDetailsItem): Collection<Any>? {
        return null
    }
}
