/*
 * Passes a delete request for an expense id, with an optional delay in milliseconds, to the
 * repository on the chosen dispatcher.
 */
package com.lanrotro.plantix.domain.profit_calculator.usecase.expense

import com.lanrotro.plantix.domain.profit_calculator.ProfitCalculatorRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import javax.inject.Inject

class DeleteExpenseUseCase(
    private val repository: ProfitCalculatorRepository,
    private val dispatcher: CoroutineDispatcher = Dispatchers.Default
) {

    @Inject constructor(repository: ProfitCalculatorRepository) : this(repository, Dispatchers.Default)

    suspend operator fun invoke(
        id: Int,
        delayInMilliseconds: Long = 0
    ) = withContext(dispatcher) {
        repository.deleteExpense(id, delayInMilliseconds)
    }
}
