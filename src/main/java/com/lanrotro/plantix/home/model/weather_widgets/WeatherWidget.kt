package com.lanrotro.plantix.home.model.weather_widgets

import com.lanrotro.plantix.ui.recycler_view.PayloadDiffCallback
import com.lanrotro.plantix.ui.recycler_view.SimpleDiffCallback

/**
 * A card of the home weather widgets row: it shows its loading state and, while no location is
 * available, what the user has to do for one.
 */
interface WeatherWidget : SimpleDiffCallback.DiffComparable<WeatherWidget>,
    PayloadDiffCallback.PayloadGenerator<WeatherWidget, Any> {
    val showLoading: Boolean
    val locationState: LocationState

    enum class LocationState {
        LOCATION_AVAILABLE,
        PERMISSION_NOT_GRANTED,
        PERMISSION_PERMANENT_DENIED,
        LOCATION_SERVICE_REQUIRED,
    }
}
