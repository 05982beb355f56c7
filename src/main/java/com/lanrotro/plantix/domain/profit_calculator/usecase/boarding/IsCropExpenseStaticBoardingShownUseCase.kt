/*
 * Returns the crop-expense static boarding flag as stored in the injected profit calculator
 * settings, with no caching or default applied here.
 */
package com.lanrotro.plantix.domain.profit_calculator.usecase.boarding

import com.lanrotro.plantix.domain.profit_calculator.ProfitCalculatorSettings
import javax.inject.Inject

class IsCropExpenseStaticBoardingShownUseCase @Inject constructor(
    private val profitCalculatorSettings: ProfitCalculatorSettings
) {
    operator fun invoke(): Boolean {
        return profitCalculatorSettings.isCropExpenseStaticBoardingShown
    }
}
