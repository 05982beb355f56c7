/*
 * Loads one sale by id from the repository on the given dispatcher and returns it, or null when
 * the repository finds none. The injectable constructor uses Dispatchers.Default.
 */
package com.lanrotro.plantix.domain.profit_calculator.usecase.sale

import com.lanrotro.plantix.domain.profit_calculator.ProfitCalculatorRepository
import com.lanrotro.plantix.domain.profit_calculator.Sale
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import javax.inject.Inject

class GetSaleUseCase(
    private val repository: ProfitCalculatorRepository,
    private val dispatcher: CoroutineDispatcher,
) {

    suspend operator fun invoke(id: Int): Sale? = withContext(dispatcher) {
        repository.getSale(id)
    }

    @Inject constructor(repository: ProfitCalculatorRepository) : this(repository, Dispatchers.Default)
}
