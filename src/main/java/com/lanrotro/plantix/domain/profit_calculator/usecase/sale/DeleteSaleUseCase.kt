/*
 * Passes a sale id and a delay in milliseconds to the repository's deleteSale, running on the
 * given dispatcher. The injectable constructor uses Dispatchers.Default.
 */
package com.lanrotro.plantix.domain.profit_calculator.usecase.sale

import com.lanrotro.plantix.domain.profit_calculator.ProfitCalculatorRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import javax.inject.Inject

class DeleteSaleUseCase(
    private val repository: ProfitCalculatorRepository,
    private val dispatcher: CoroutineDispatcher,
) {

    /**
     * The delay defaults to 0 and is forwarded unchanged; its effect is decided by deleteSale.
     */
    suspend operator fun invoke(id: Int, delayInMilliseconds: Long = 0): Unit = withContext(dispatcher) {
        repository.deleteSale(id, delayInMilliseconds)
    }

    @Inject constructor(repository: ProfitCalculatorRepository) : this(repository, Dispatchers.Default)
}
