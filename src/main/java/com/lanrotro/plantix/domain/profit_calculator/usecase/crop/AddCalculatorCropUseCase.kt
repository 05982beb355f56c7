/*
 * Adds a crop to the profit calculator on a background dispatcher, logging an analytics event
 * keyed by the crop before the repository write.
 */
package com.lanrotro.plantix.domain.profit_calculator.usecase.crop

import com.lanrotro.plantix.domain.crop.Crop
import com.lanrotro.plantix.domain.profit_calculator.ProfitCalculatorRepository
import com.lanrotro.plantix.tracking.AnalyticsService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import javax.inject.Inject

class AddCalculatorCropUseCase(
    private val repository: ProfitCalculatorRepository,
    private val analyticsService: AnalyticsService,
    private val dispatcher: CoroutineDispatcher,
) {
    /**
     * Injection entry point that fixes the dispatcher to Dispatchers.Default; the primary
     * constructor takes the dispatcher explicitly so a caller can supply another one.
     */
    @Inject constructor(
        repository: ProfitCalculatorRepository,
        analyticsService: AnalyticsService,
    ) : this(
        repository = repository,
        analyticsService = analyticsService,
        dispatcher = Dispatchers.Default,
    )

    suspend operator fun invoke(crop: Crop) = withContext(dispatcher) {
        // The event is logged first, so it is recorded even when addCrop then fails; the call
        // returns whatever addCrop returns.
        analyticsService.onProfitCalcAddCrop(crop.key)
        repository.addCrop(crop)
    }
}
