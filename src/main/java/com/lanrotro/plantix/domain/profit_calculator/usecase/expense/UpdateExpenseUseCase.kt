/*
 * Updates an existing expense by id on the chosen dispatcher. It applies the same price check and
 * name normalisation as adding, but sends no analytics event.
 */
package com.lanrotro.plantix.domain.profit_calculator.usecase.expense

import com.lanrotro.plantix.domain.profit_calculator.ExpenseType
import com.lanrotro.plantix.domain.profit_calculator.ProfitCalculatorRepository
import java.util.Date
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import javax.inject.Inject

class UpdateExpenseUseCase(
    private val repository: ProfitCalculatorRepository,
    private val dispatcher: CoroutineDispatcher = Dispatchers.Default
) {

    @Inject constructor(repository: ProfitCalculatorRepository) : this(repository, Dispatchers.Default)

    suspend operator fun invoke(
        id: Int,
        type: ExpenseType,
        name: String?,
        price: Double,
        date: Date?
    ) = withContext(dispatcher) {
        // A price of 0.0, a negative price or NaN throws IllegalArgumentException before the
        // repository is called.
        require(price > 0.0) {
            "Price must be greater than zero."
        }
        // A blank or whitespace-only name becomes null, and any other name is stored trimmed.
        val trimmedName = name?.trim()?.ifBlank { null }
        repository.updateExpense(id, type, trimmedName, price, date)
    }
}
