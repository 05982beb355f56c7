/*
 * Declares user settings access: a temperature unit Flow with a suspending setter, a country
 * property, a language getter and suspending invalidation, all meant for worker threads where
 * annotated.
 */
package com.lanrotro.plantix.domain.settings

import androidx.annotation.WorkerThread
import com.lanrotro.plantix.domain.unit.TemperatureUnit
import kotlinx.coroutines.flow.Flow

interface UserSettingsRepository {
    fun getTemperatureUnit(): Flow<TemperatureUnit>

    @WorkerThread
    suspend fun setTemperatureUnit(unit: TemperatureUnit)

    var country: String

    @WorkerThread
    fun getLanguage(): String

    /**
     * Invalidates the localized user content.
     */
    @WorkerThread
    suspend fun invalidateLocalizedUserContent()


}
