/*
 * Pairs the name and symbol string resource ids of one temperature unit.
 */
package com.lanrotro.plantix.unit_ui

import androidx.annotation.StringRes

data class TemperatureUnitPresenter(
    @StringRes val nameRes: Int,
    @StringRes val symbolRes: Int
)
