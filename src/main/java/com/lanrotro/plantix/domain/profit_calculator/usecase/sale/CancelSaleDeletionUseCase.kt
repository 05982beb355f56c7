/*
 * Runs the repository's cancelSaleDeletion for a sale id on the given dispatcher, suspending the
 * caller until it returns.
 */
package com.lanrotro.plantix.domain.profit_calculator.usecase.sale

import com.lanrotro.plantix.domain.profit_calculator.ProfitCalculatorRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import javax.inject.Inject

class CancelSaleDeletionUseCase(
    private val repository: ProfitCalculatorRepository,
    private val dispatcher: CoroutineDispatcher,
) {

    suspend operator fun invoke(id: Int): Unit = withContext(dispatcher) {
        repository.cancelSaleDeletion(id)
    }

    /**
     * The injectable constructor uses Dispatchers.Default, while the primary constructor accepts
     * any dispatcher.
     */
    @Inject constructor(repository: ProfitCalculatorRepository) : this(repository, Dispatchers.Default)
}
