/*
 * Writes the given value into the crop-expense static boarding flag of the profit calculator
 * settings, so callers can set it to true or reset it to false.
 */
package com.lanrotro.plantix.domain.profit_calculator.usecase.boarding

import com.lanrotro.plantix.domain.profit_calculator.ProfitCalculatorSettings
import javax.inject.Inject

class SetCropExpenseStaticBoardingShownUseCase @Inject constructor(
    private val profitCalculatorSettings: ProfitCalculatorSettings
) {
    operator fun invoke(shown: Boolean) {
        profitCalculatorSettings.isCropExpenseStaticBoardingShown = shown
    }
}
