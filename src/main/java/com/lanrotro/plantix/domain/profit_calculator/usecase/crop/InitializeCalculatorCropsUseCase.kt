/*
 * Seeds the profit calculator with the user's focus crops when it has none, on Dispatchers.Default
 * by default. It reads only the first value of the calculator crop flow. Only when that value is
 * null or an empty list does it fetch the focus crops and add their crops in one batch.
 */
package com.lanrotro.plantix.domain.profit_calculator.usecase.crop

import com.lanrotro.plantix.domain.focus_crop.FocusCropRepository
import com.lanrotro.plantix.domain.profit_calculator.ProfitCalculatorRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.withContext
import javax.inject.Inject

class InitializeCalculatorCropsUseCase(
    private val profitCalculatorRepo: ProfitCalculatorRepository,
    private val focusCropRepo: FocusCropRepository,
    private val dispatcher: CoroutineDispatcher,
) {
    @Inject constructor(
        profitCalculatorRepo: ProfitCalculatorRepository,
        focusCropRepo: FocusCropRepository
    ) : this(profitCalculatorRepo, focusCropRepo, Dispatchers.Default)

    suspend operator fun invoke() = withContext(dispatcher) {
        // firstOrNull yields null when the flow completes without emitting, which counts as empty,
        // so seeding goes ahead; a first emission of [] also seeds, while a non-empty list returns
        // early.
        if (!profitCalculatorRepo.calculatorCrops.firstOrNull().isNullOrEmpty()) {
            // If there are already crops, do nothing
            return@withContext
        }
        // With no focus crops, addCrops is still called with an empty list.
        val crops = focusCropRepo.getFocusCrops().map { it.crop }
        profitCalculatorRepo.addCrops(crops)
    }
}
