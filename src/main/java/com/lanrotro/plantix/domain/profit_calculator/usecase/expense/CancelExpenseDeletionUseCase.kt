/*
 * Asks the repository to cancel the deletion of the expense with the given id, on the chosen
 * dispatcher.
 */
package com.lanrotro.plantix.domain.profit_calculator.usecase.expense

import com.lanrotro.plantix.domain.profit_calculator.ProfitCalculatorRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import javax.inject.Inject

class CancelExpenseDeletionUseCase(
    private val profitCalculatorRepository: ProfitCalculatorRepository,
    private val dispatcher: CoroutineDispatcher = Dispatchers.Default
) {

    /**
     * Injected constructor that fixes the dispatcher to Dispatchers.Default.
     */
    @Inject constructor(profitCalculatorRepository: ProfitCalculatorRepository) : this(profitCalculatorRepository, Dispatchers.Default)

    suspend operator fun invoke(
        id: Int
    ) = withContext(dispatcher) {
        // Whatever the repository returns becomes the result of this call.
        profitCalculatorRepository.cancelExpenseDeletion(id)
    }
}
