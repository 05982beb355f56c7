/*
 * Deletes a calculator crop through the repository, running on Dispatchers.Default unless the
 * primary constructor is given another dispatcher.
 */
package com.lanrotro.plantix.domain.profit_calculator.usecase.crop

import com.lanrotro.plantix.domain.crop.Crop
import com.lanrotro.plantix.domain.profit_calculator.ProfitCalculatorRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import javax.inject.Inject

class DeleteCalculatorCropUseCase(
    private val repository: ProfitCalculatorRepository,
    private val dispatcher: CoroutineDispatcher,
) {
    @Inject constructor(repository: ProfitCalculatorRepository) : this(
        repository = repository,
        dispatcher = Dispatchers.Default,
    )

    /**
     * delayInMilliseconds defaults to 0 and is forwarded unchanged as the timestamp argument, so
     * passing 3000 gives timestamp = 3000 and deleteCrop alone decides what it means.
     */
    suspend operator fun invoke(crop: Crop, delayInMilliseconds: Long = 0L) =
        withContext(dispatcher) {
            repository.deleteCrop(
                crop = crop,
                timestamp = delayInMilliseconds,
            )
        }
}
