/*
 * Fetches one fertilization scheme by id from the repository, running the call on the given
 * dispatcher; a null result passes through unchanged.
 */
package com.lanrotro.plantix.domain.fertilizer.usecase

import com.lanrotro.plantix.domain.fertilizer.FertilizationScheme
import com.lanrotro.plantix.domain.fertilizer.FertilizerRepository

import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetFertilizerSchemeUseCase(
        private val fertilizerRepository: FertilizerRepository,
        private val dispatcher: CoroutineDispatcher
) {
    /**
     * The injected constructor fixes the dispatcher to Dispatchers.Default; the primary
     * constructor accepts any dispatcher.
     */
    @Inject constructor(fertilizerRepository: FertilizerRepository) : this(fertilizerRepository, Dispatchers.Default)

    suspend operator fun invoke(schemeId: Int): FertilizationScheme? {
        return withContext(dispatcher) {
            fertilizerRepository.getFertilizationScheme(schemeId = schemeId)
        }
    }

}
