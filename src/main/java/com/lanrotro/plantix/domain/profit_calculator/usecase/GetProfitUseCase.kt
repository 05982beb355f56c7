/*
 * Net profit over every crop: total sale profit minus total expense price, recomputed whenever
 * either stream emits.
 */
package com.lanrotro.plantix.domain.profit_calculator.usecase

import com.lanrotro.plantix.domain.profit_calculator.ProfitCalculatorRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import javax.inject.Inject

class GetProfitUseCase @Inject constructor(private val repository: ProfitCalculatorRepository) {
    operator fun invoke(): Flow<Double> = repository.allExpenses.combine(
        repository.allSales,
    ) { expenses, sales ->
        val salesProfit = sales.sumOf { it.profit }
        val expensesProfit = expenses.sumOf { it.price }
        // For example, sales with profits 500 and 300 and one expense of 200 give 600. Empty lists
        // give 0.0.
        salesProfit - expensesProfit
    }
}
