/*
 * Holds the three string resource ids that YieldUnitPresentation picks for each yield unit.
 */
package com.lanrotro.plantix.profit_calculator.ui

import androidx.annotation.StringRes

data class YieldUnitPresenter(
    @StringRes val nameRes: Int,
    @StringRes val symbolRes: Int,
    @StringRes val pricePerUnitRes: Int
)
