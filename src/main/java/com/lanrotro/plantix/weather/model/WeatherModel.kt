package com.lanrotro.plantix.weather.model

import com.lanrotro.plantix.ui.recycler_view.SimpleDiffCallback

/**
 * Every weather list row type; each supplies its own diff comparisons.
 */
sealed interface WeatherModel : SimpleDiffCallback.DiffComparable<WeatherModel>
