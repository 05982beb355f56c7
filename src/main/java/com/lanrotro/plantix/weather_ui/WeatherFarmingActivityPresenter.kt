/*
 * Holds the string resource ID shown for one farming activity tip.
 */
package com.lanrotro.plantix.weather_ui

import androidx.annotation.StringRes

data class WeatherFarmingActivityPresenter(
    @StringRes val titleRes: Int
)
