/*
 * Reads a stored flag; unlike the other use cases here, it has no @Inject constructor.
 */
package com.lanrotro.plantix.domain.profit_calculator.usecase

import com.lanrotro.plantix.domain.settings.AppSettings

class HasUserVisitedProfitCalculatorUseCase(private val appSettings: AppSettings) {
    operator fun invoke(): Boolean = appSettings.hasUserVisitedProfitCalculator()
}
