/*
 * Exposes the repository's per-crop profit map as is; the totals are computed behind the
 * repository.
 */
package com.lanrotro.plantix.domain.profit_calculator.usecase

import com.lanrotro.plantix.domain.crop.Crop
import com.lanrotro.plantix.domain.profit_calculator.ProfitCalculatorRepository
import kotlinx.coroutines.flow.Flow
import javax.inject.Inject

class GetProfitForAllCropsUseCase @Inject constructor(
    private val repository: ProfitCalculatorRepository
) {
    operator fun invoke(): Flow<Map<Crop, Double>> = repository.calculatorCropProfits
}
