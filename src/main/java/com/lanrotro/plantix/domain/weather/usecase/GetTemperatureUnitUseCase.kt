/*
 * Reads the temperature unit from the user settings repository and returns its flow without
 * mapping; SetTemperatureUnitUseCase writes the same setting.
 */
package com.lanrotro.plantix.domain.weather.usecase

import com.lanrotro.plantix.domain.settings.UserSettingsRepository
import com.lanrotro.plantix.domain.unit.TemperatureUnit
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class GetTemperatureUnitUseCase @Inject constructor(
    private val userSettingsRepository: UserSettingsRepository
) {
    operator fun invoke(): Flow<TemperatureUnit> = userSettingsRepository.getTemperatureUnit()
}
