/*
 * Exposes the repository's flow of expenses for one crop unchanged.
 */
package com.lanrotro.plantix.domain.profit_calculator.usecase.expense

import com.lanrotro.plantix.domain.crop.Crop
import com.lanrotro.plantix.domain.profit_calculator.Expense
import com.lanrotro.plantix.domain.profit_calculator.ProfitCalculatorRepository
import kotlinx.coroutines.flow.Flow
import javax.inject.Inject

class GetExpensesForCropUseCase @Inject constructor(
    private val repository: ProfitCalculatorRepository,
) {

    /**
     * This does not suspend or switch dispatcher, and it returns the repository's flow with no
     * added operators.
     */
    operator fun invoke(crop: Crop): Flow<List<Expense>> {
        return repository.getExpenses(crop)
    }
}
