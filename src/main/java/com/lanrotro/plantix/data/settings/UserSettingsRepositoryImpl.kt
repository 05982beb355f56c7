package com.lanrotro.plantix.data.settings

import com.lanrotro.plantix.domain.settings.AppSettings
import com.lanrotro.plantix.domain.settings.UserSettingsRepository
import com.lanrotro.plantix.domain.unit.TemperatureUnit
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The user's settings, kept in the app settings: temperature unit (Celsius unless chosen),
 * country and language.
 */
@Singleton
class UserSettingsRepositoryImpl @Inject constructor(
    private val appSettings: AppSettings,
) : UserSettingsRepository {

    private val temperatureUnit = MutableStateFlow(
        TemperatureUnit.getById(appSettings.getTemperatureUnitId(TemperatureUnit.CELSIUS.id))
    )

    override fun getTemperatureUnit(): Flow<TemperatureUnit> = temperatureUnit

    override suspend fun setTemperatureUnit(unit: TemperatureUnit) {
        appSettings.setTemperatureUnitId(unit.id)
        temperatureUnit.value = unit
    }

    override var country: String
        get() = appSettings.userCountryCode
        set(value) {
            appSettings.userCountryCode = value
        }

    override fun getLanguage(): String = appSettings.language

    /**
     * The database of this build keeps no content in the app's language, so nothing is dropped.
     */
    override suspend fun invalidateLocalizedUserContent() = Unit
}
