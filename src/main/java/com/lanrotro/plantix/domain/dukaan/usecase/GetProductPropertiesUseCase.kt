/*
 * Loads the property list of one product in the user's language, running the lookup on a
 * dispatcher that a caller can supply or leave as Dispatchers.Default.
 */
package com.lanrotro.plantix.domain.dukaan.usecase

import com.lanrotro.plantix.domain.Resource
import com.lanrotro.plantix.domain.dukaan.DukaanProductProperty
import com.lanrotro.plantix.domain.dukaan.DukaanRepository
import com.lanrotro.plantix.domain.settings.UserSettingsRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetProductPropertiesUseCase(
    private val dukaanRepository: DukaanRepository,
    private val userSettingsRepository: UserSettingsRepository,
    private val dispatcher: CoroutineDispatcher,
) {

    constructor(
        dukaanRepository: DukaanRepository,
        userSettingsRepository: UserSettingsRepository,
    ) : this(dukaanRepository, userSettingsRepository, Dispatchers.Default)

    suspend operator fun invoke(productId: String): Resource<List<DukaanProductProperty>> {
        return withContext(dispatcher) {
            // The language is read inside withContext, so both the settings call and the
            // repository call start on the chosen dispatcher.
            dukaanRepository.getProductProperties(productId, userSettingsRepository.getLanguage())
        }
    }
}
