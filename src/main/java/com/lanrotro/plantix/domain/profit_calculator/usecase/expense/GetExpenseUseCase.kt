/*
 * Loads one expense by id on the chosen dispatcher and turns a missing expense into an exception.
 */
package com.lanrotro.plantix.domain.profit_calculator.usecase.expense

import com.lanrotro.plantix.domain.profit_calculator.Expense
import com.lanrotro.plantix.domain.profit_calculator.ProfitCalculatorRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import javax.inject.Inject

class GetExpenseUseCase(
    private val repository: ProfitCalculatorRepository,
    private val dispatcher: CoroutineDispatcher = Dispatchers.Default
) {

    @Inject constructor(repository: ProfitCalculatorRepository) : this(repository, Dispatchers.Default)

    suspend operator fun invoke(id: Int): Expense = withContext(dispatcher) {
        // A null from the repository makes error() throw IllegalStateException, so id 7 gives
        // "Expense with 7 not found."
        return@withContext repository.getExpense(id) ?: error("Expense with $id not found.")
    }
}
