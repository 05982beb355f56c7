package com.lanrotro.plantix.weather.model

import com.lanrotro.plantix.ui.recycler_view.SimpleDiffCallback
import com.lanrotro.plantix.weather.data.WeatherItemType

/**
 * Every weather list row type; each supplies its own diff comparisons.
 */
sealed interface WeatherModel : SimpleDiffCallback.DiffComparable<WeatherModel> {
    /**
     * The row kind; only the current-weather, error and progress models name one.
     */
    val type: WeatherItemType? get() = null
}
