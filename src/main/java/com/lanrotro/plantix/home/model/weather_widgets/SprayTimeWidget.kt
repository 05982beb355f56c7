/*
 * Holds the data for the spray-time card and compares it by type for identity and by its three
 * fields for content, with no payload for changes.
 */
package com.lanrotro.plantix.home.model.weather_widgets

import com.lanrotro.plantix.weather_ui.DaySprayTimeSpan

data class SprayTimeWidget(
    override val showLoading: Boolean = false,
    override val locationState: WeatherWidget.LocationState = WeatherWidget.LocationState.LOCATION_AVAILABLE,
    val daySprayTimeSpan: DaySprayTimeSpan? = null,
) : WeatherWidget {

    override fun isSameItem(otherItem: WeatherWidget): Boolean {
        return otherItem is SprayTimeWidget
    }

    /**
     * A change in loading or location state alone is enough to mark the content as different.
     */
    override fun isSameContent(otherItem: WeatherWidget): Boolean {
        return otherItem is SprayTimeWidget &&
                otherItem.daySprayTimeSpan == daySprayTimeSpan &&
                otherItem.showLoading == showLoading &&
                otherItem.locationState == locationState
    }

    override fun generatePayloadFor(differentItem: WeatherWidget): Collection<Any> {
        return emptyList()
    }
}
