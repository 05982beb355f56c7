/*
 * Passes the visited flag unchanged to the app settings, which decide how it is stored, so false
 * can reset it.
 */
package com.lanrotro.plantix.domain.profit_calculator.usecase.boarding

import com.lanrotro.plantix.domain.settings.AppSettings
import javax.inject.Inject

class SetUserVisitedProfitCalculatorUseCase @Inject constructor(
    private val appSettings: AppSettings,
) {
    operator fun invoke(visited: Boolean) {
        appSettings.setUserVisitedProfitCalculator(visited)
    }
}
