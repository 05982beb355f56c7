/*
 * Carries the chosen crop to the crop expenses navigation destination.
 */
package com.lanrotro.plantix.profit_calculator

import com.lanrotro.plantix.domain.crop.Crop
import kotlinx.parcelize.Parcelize

@Parcelize
data class CropExpensesArguments(
    val crop: Crop
) : ProfitCalculatorArguments(
    destinationId = R.id.cropExpensesFragment
)
