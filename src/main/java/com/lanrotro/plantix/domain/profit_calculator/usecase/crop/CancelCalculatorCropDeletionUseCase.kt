/*
 * Asks the repository to cancel a pending deletion of a crop, running on Dispatchers.Default
 * unless the primary constructor is given another dispatcher.
 */
package com.lanrotro.plantix.domain.profit_calculator.usecase.crop

import com.lanrotro.plantix.domain.crop.Crop
import com.lanrotro.plantix.domain.profit_calculator.ProfitCalculatorRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import javax.inject.Inject

class CancelCalculatorCropDeletionUseCase(
    private val profitCalculatorRepository: ProfitCalculatorRepository,
    private val dispatcher: CoroutineDispatcher,
) {
    @Inject constructor(
        profitCalculatorRepository: ProfitCalculatorRepository,
    ) : this(
        profitCalculatorRepository = profitCalculatorRepository,
        dispatcher = Dispatchers.Default,
    )

    /**
     * Returns whatever cancelCropDeletion returns; it is the counterpart of
     * DeleteCalculatorCropUseCase, which hands deleteCrop a millisecond value as its timestamp.
     */
    suspend operator fun invoke(crop: Crop) = withContext(dispatcher) {
        profitCalculatorRepository.cancelCropDeletion(crop)
    }
}
