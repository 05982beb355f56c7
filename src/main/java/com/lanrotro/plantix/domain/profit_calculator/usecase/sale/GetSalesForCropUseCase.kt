/*
 * Returns the repository's Flow of a crop's sales unchanged. It neither suspends nor switches
 * dispatcher, so the flow's own context applies when it is collected.
 */
package com.lanrotro.plantix.domain.profit_calculator.usecase.sale

import com.lanrotro.plantix.domain.crop.Crop
import com.lanrotro.plantix.domain.profit_calculator.ProfitCalculatorRepository
import com.lanrotro.plantix.domain.profit_calculator.Sale
import kotlinx.coroutines.flow.Flow
import javax.inject.Inject

class GetSalesForCropUseCase @Inject constructor(private val repository: ProfitCalculatorRepository) {

    operator fun invoke(crop: Crop): Flow<List<Sale>> = repository.getSales(crop)
}
