/*
 * In-season combination for a numbered week; a null appliance resource hides that label in the
 * week view.
 */
package com.lanrotro.plantix.fertilizer_calculator.ui

import androidx.annotation.StringRes

data class WeekInSeasonInputCombinationItem(
    @StringRes val applianceTextRes: Int?,
    val weekNumber: Int,
    val _combination: List<FertilizerCombinationItem>
) : FertilizerInputCombinationItem(_combination)
