/*
 * Records a new expense for a crop on the given dispatcher. It rejects prices that are not
 * positive, reports the expense to analytics, normalises the name and then passes everything to
 * the repository.
 */
package com.lanrotro.plantix.domain.profit_calculator.usecase.expense

import com.lanrotro.plantix.domain.crop.Crop
import com.lanrotro.plantix.domain.profit_calculator.ExpenseType
import com.lanrotro.plantix.domain.profit_calculator.ProfitCalculatorRepository
import com.lanrotro.plantix.tracking.AnalyticsService
import java.util.Date
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import javax.inject.Inject

class AddExpenseUseCase(
    private val repository: ProfitCalculatorRepository,
    private val analyticsService: AnalyticsService,
    private val dispatcher: CoroutineDispatcher = Dispatchers.Default
) {

    /**
     * Injected constructor that always uses Dispatchers.Default, while the primary constructor
     * accepts any dispatcher.
     */
    @Inject constructor(repository: ProfitCalculatorRepository, analyticsService: AnalyticsService) : this(repository, analyticsService, Dispatchers.Default)

    suspend operator fun invoke(
        crop: Crop,
        type: ExpenseType,
        name: String?,
        price: Double,
        date: Date?
    ) = withContext(dispatcher) {
        // A price of 0.0, a negative price or NaN throws IllegalArgumentException here, so neither
        // analytics nor the repository is reached.
        require(price > 0.0) {
            "Price must be greater than 0"
        }
        // The event is sent before the insert, so it is still recorded if the insert throws.
        analyticsService.onProfitCalcAddExpense(
            crop.key,
            price,
            type.name
        )
        // For example, " Seeds " is stored as "Seeds" and "   " is stored as null.
        val nameToInsert = name?.trim()?.ifBlank { null }
        repository.insertExpense(crop, type, nameToInsert, price, date)
    }
}
