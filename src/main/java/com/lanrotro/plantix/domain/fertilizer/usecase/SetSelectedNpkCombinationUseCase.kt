/*
 * Saves the chosen nitrogen, phosphorus and potassium values for a crop by passing them to the
 * fertilizer repository on a coroutine dispatcher. The primary constructor accepts any dispatcher,
 * and the injected secondary constructor fixes it to Dispatchers.Default.
 */
package com.lanrotro.plantix.domain.fertilizer.usecase

import javax.inject.Inject
import com.lanrotro.plantix.domain.fertilizer.FertilizerRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SetSelectedNpkCombinationUseCase(
    private val fertilizerRepository: FertilizerRepository,
    private val dispatcher: CoroutineDispatcher
) {

    @Inject
    constructor(fertilizerRepository: FertilizerRepository) : this(
        fertilizerRepository,
        dispatcher = Dispatchers.Default
    )

    suspend operator fun invoke(
        cropKey: String,
        nitrogenValue: Int,
        phosphorusValue: Int,
        potassiumValue: Int
    ) {
        // The caller suspends until the repository write finishes on the dispatcher.
        withContext(dispatcher) {
            fertilizerRepository.setSelectedNpkCombination(
                cropKey,
                nitrogenValue,
                phosphorusValue,
                potassiumValue
            )
        }
    }
}
