/*
 * Pairs the full-name and short-form string resource ids of one area unit.
 */
package com.lanrotro.plantix.unit_ui

import androidx.annotation.StringRes

data class AreaUnitPresenter(
    @StringRes val unitNameRes: Int,
    @StringRes val unitAbbreviationRes: Int
)
