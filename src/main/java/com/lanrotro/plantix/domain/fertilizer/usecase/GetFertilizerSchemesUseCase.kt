/*
 * Fetches the fertilization schemes for a crop and an N-P-K combination on the given dispatcher.
 * An empty combination short-circuits to a successful empty list without calling either
 * repository. Otherwise the user settings supply the code passed to the repository, and the
 * repository's Resource is returned as is.
 */
package com.lanrotro.plantix.domain.fertilizer.usecase

import javax.inject.Inject
import com.lanrotro.plantix.domain.Resource
import com.lanrotro.plantix.domain.Success
import com.lanrotro.plantix.domain.fertilizer.FertilizationScheme
import com.lanrotro.plantix.domain.fertilizer.FertilizerRepository
import com.lanrotro.plantix.domain.fertilizer.NpkCombination
import com.lanrotro.plantix.domain.settings.UserSettingsRepository

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetFertilizerSchemesUseCase(
        private val fertilizerRepository: FertilizerRepository,
        private val userSettingsRepository: UserSettingsRepository,
        private val dispatcher: CoroutineDispatcher
) {
    /**
     * The injected constructor runs the work on Dispatchers.Default.
     */
    @Inject
    constructor(
            fertilizerRepository: FertilizerRepository,
            userSettingsRepository: UserSettingsRepository
    ) : this(fertilizerRepository, userSettingsRepository, Dispatchers.Default)

    suspend operator fun invoke(
            cropKey: String,
            npkCombination: NpkCombination
    ): Resource<List<FertilizationScheme>> {
        return withContext(dispatcher) {
            // For example, 0-0-0 (such as GetNpkCombinationUseCase's zero fallback) yields
            // Success(emptyList()), while 10-0-0 goes on to the repository.
            if (npkCombination.isEmpty()) {
                return@withContext Success(emptyList())
            }
            val countryCode = userSettingsRepository.getLanguage()
            // Whatever Resource the repository produces, failure included, goes straight to the
            // caller.
            fertilizerRepository.getFertilizationSchemes(
                    cropKey = cropKey,
                    countryCode = countryCode,
                    nitrogenValue = npkCombination.nitrogenValue,
                    phosphorusValue = npkCombination.phosphorusValue,
                    potassiumValue = npkCombination.potassiumValue
            )
        }
    }

}
