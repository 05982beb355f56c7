/*
 * Records whether the home profit calculator tooltip was seen;
 * ShowHomeProfitCalculatorTooltipUseCase shows it while the flag is false.
 */
package com.lanrotro.plantix.domain.home.usecase

import com.lanrotro.plantix.domain.settings.AppSettings
import javax.inject.Inject

class SetHomeProfitCalculatorTooltipSeenUseCase @Inject constructor(
    private val appSettings: AppSettings
) {
    operator fun invoke(seen: Boolean) {
        appSettings.isHomeProfitCalculatorTooltipSeen = seen
    }
}
