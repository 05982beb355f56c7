/*
 * Works out which N-P-K combination to use for a crop and returns it paired with the crop's
 * recommended combination. The recommendation comes from GetCropNpkCombinationUseCase, falling
 * back to a per-crop table and then to all zeros. A stored selection wins over the recommendation.
 * When none is stored, the recommendation is written as the selection, so later calls return that
 * stored value.
 */
package com.lanrotro.plantix.domain.fertilizer.usecase

import javax.inject.Inject
import com.lanrotro.plantix.domain.Failure
import com.lanrotro.plantix.domain.Loading
import com.lanrotro.plantix.domain.Success
import com.lanrotro.plantix.domain.crop.Crop
import com.lanrotro.plantix.domain.crop.usecase.GetCropNpkCombinationUseCase
import com.lanrotro.plantix.domain.fertilizer.FallbackCropNpkCombination
import com.lanrotro.plantix.domain.fertilizer.FertilizerRepository
import com.lanrotro.plantix.domain.fertilizer.NpkCombination

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetNpkCombinationUseCase(
        private val fertilizerRepository: FertilizerRepository,
        private val getCropNpkCombinationUseCase: GetCropNpkCombinationUseCase,
        private val dispatcher: CoroutineDispatcher
) {
    /**
     * The injected constructor runs the work on Dispatchers.Default.
     */
    @Inject
    constructor(
            fertilizerRepository: FertilizerRepository,
            getCropNpkCombinationUseCase: GetCropNpkCombinationUseCase
    ) : this(fertilizerRepository, getCropNpkCombinationUseCase, Dispatchers.Default)

    suspend operator fun invoke(crop: Crop): Pair<NpkCombination, NpkCombination> {
        return withContext(dispatcher) {
            // This is read before the recommendation is computed; null means no selection is
            // stored for this crop key.
            val selectedNpkCombination: NpkCombination? = fertilizerRepository
                    .getSelectedNpkCombination(crop.key)

            // Loading throws, since a finished result is required here; Failure and a Success with
            // null data both become the zero fallback.
            val npkCombination = when(val npkCombinationResource = getCropNpkCombinationUseCase(crop)) {
                is Loading -> throw IllegalStateException("Loading not expected here.")
                is Failure -> EMPTY_NPK_COMBINATION_FALLBACK
                is Success -> npkCombinationResource.data ?: EMPTY_NPK_COMBINATION_FALLBACK
            }.let {
                // A combination with no positive value, including the zero fallback, is replaced
                // by the crop's fallback table entry, or by zeros if the crop has none.
                if (it.isEmpty()) {
                    FallbackCropNpkCombination.getForCrop(crop.key) ?: EMPTY_NPK_COMBINATION_FALLBACK
                } else {
                    it
                }
            }

            val effectiveSelectedNpkCombination = if (selectedNpkCombination == null) {
                // Nothing selected yet, so the crop's combination is stored as the selected one:
                fertilizerRepository.setSelectedNpkCombination(
                        cropKey = crop.key,
                        nitrogen = npkCombination.nitrogenValue,
                        phosphorus = npkCombination.phosphorusValue,
                        potassium = npkCombination.potassiumValue,
                )
                npkCombination
            } else {
                selectedNpkCombination
            }

            // The first value is the selection to use and the second is the recommendation; on a
            // first call they carry the same values.
            return@withContext effectiveSelectedNpkCombination to npkCombination
        }
    }


    companion object {
        /**
         * Zeros for all three nutrients, so isEmpty() is true for it.
         */
        private val EMPTY_NPK_COMBINATION_FALLBACK = object : NpkCombination {
            override val nitrogenValue: Int
                get() = 0
            override val phosphorusValue: Int
                get() = 0
            override val potassiumValue: Int
                get() = 0
        }
    }


}
