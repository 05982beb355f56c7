/*
 * One-season combination whose appliance label and week header both come from fixed string
 * resources.
 */
package com.lanrotro.plantix.fertilizer_calculator.ui

import androidx.annotation.StringRes

data class OneSeasonInputCombinationItem(
    @StringRes val applianceTextRes: Int,
    @StringRes val weekHeaderRes: Int,
    val _combination: List<FertilizerCombinationItem>
) : FertilizerInputCombinationItem(_combination)
