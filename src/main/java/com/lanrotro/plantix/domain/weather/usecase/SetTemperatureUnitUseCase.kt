/*
 * Stores the chosen temperature unit through the user settings repository, suspending while that
 * call runs; GetTemperatureUnitUseCase reads the value back.
 */
package com.lanrotro.plantix.domain.weather.usecase

import com.lanrotro.plantix.domain.settings.UserSettingsRepository
import com.lanrotro.plantix.domain.unit.TemperatureUnit
import javax.inject.Inject

class SetTemperatureUnitUseCase @Inject constructor(
    private val userSettingsRepository: UserSettingsRepository
) {
    suspend operator fun invoke(temperatureUnit: TemperatureUnit) = userSettingsRepository.setTemperatureUnit(temperatureUnit)
}
