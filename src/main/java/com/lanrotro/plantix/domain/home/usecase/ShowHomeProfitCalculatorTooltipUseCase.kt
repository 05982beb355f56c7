package com.lanrotro.plantix.domain.home.usecase

import com.lanrotro.plantix.domain.settings.AppSettings
import javax.inject.Inject

/**
 * The home screen's profit calculator tooltip shows until it has been seen.
 */
class ShowHomeProfitCalculatorTooltipUseCase @Inject constructor(
    private val appSettings: AppSettings
) {
    operator fun invoke(): Boolean = !appSettings.isHomeProfitCalculatorTooltipSeen
}
