/*
 * Merges one crop's expenses and sales into a single live list of CropTransaction values.
 */
package com.lanrotro.plantix.domain.profit_calculator.usecase

import com.lanrotro.plantix.domain.crop.Crop
import com.lanrotro.plantix.domain.profit_calculator.CropTransaction
import com.lanrotro.plantix.domain.profit_calculator.usecase.expense.GetExpensesForCropUseCase
import com.lanrotro.plantix.domain.profit_calculator.usecase.sale.GetSalesForCropUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import javax.inject.Inject

class GetCropTransactionsUseCase @Inject constructor(
    private val getCropExpenses: GetExpensesForCropUseCase,
    private val getCropSales: GetSalesForCropUseCase,
) {
    operator fun invoke(crop: Crop): Flow<List<CropTransaction>> {
        // Nothing is emitted until both flows have emitted once, and then a new list is emitted
        // whenever either changes. Expenses always come before sales, and the list is not sorted
        // by date.
        return getCropExpenses(crop).combine(
            getCropSales(crop)
        ) { expenses, sales ->
            expenses + sales
        }
    }
}
