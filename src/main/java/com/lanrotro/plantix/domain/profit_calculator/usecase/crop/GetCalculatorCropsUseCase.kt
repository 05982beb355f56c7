/*
 * Exposes the repository's crop flow as it is, so collectors get each list the repository emits
 * with no filtering or mapping here.
 */
package com.lanrotro.plantix.domain.profit_calculator.usecase.crop

import com.lanrotro.plantix.domain.crop.Crop
import com.lanrotro.plantix.domain.profit_calculator.ProfitCalculatorRepository
import kotlinx.coroutines.flow.Flow
import javax.inject.Inject

class GetCalculatorCropsUseCase @Inject constructor(private val repository: ProfitCalculatorRepository) {
    operator fun invoke(): Flow<List<Crop>> = repository.calculatorCrops
}
