/*
 * Gates the profit calculator. The user's stored country must be "IN", and then either an alpha
 * build or the remote flag turns the calculator on.
 */
package com.lanrotro.plantix.domain.profit_calculator.usecase

import com.lanrotro.plantix.core.BuildInformation
import com.lanrotro.plantix.domain.settings.UserSettingsRepository
import com.lanrotro.plantix.firebase_remote_config.RemoteConfigValue
import javax.inject.Inject

class IsProfitCalculatorEnabledUseCase @Inject constructor(
    private val remoteConfigValue: RemoteConfigValue,
    private val buildInformation: BuildInformation,
    private val userSettingsRepository: UserSettingsRepository
) {
    operator fun invoke(): Boolean {
        val countryIsSupported = userSettingsRepository.country == "IN"
        val isAlphaBuild = buildInformation.flavor == BuildInformation.Flavor.ALPHA

        // Short-circuiting means the remote flag is read only for IN users on non-alpha builds.
        // Outside IN, neither the flavor nor the remote value matters.
        return countryIsSupported && (isAlphaBuild || isRemoteEnabled)
    }

    private val isRemoteEnabled: Boolean
        get() = remoteConfigValue.getBoolean(PROFIT_CALC_ENABLED_KEY)

    companion object {
        private const val PROFIT_CALC_ENABLED_KEY = "profit_calc_enabled"
    }
}
