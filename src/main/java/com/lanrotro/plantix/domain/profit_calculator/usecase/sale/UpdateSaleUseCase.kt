/*
 * Validates an edited sale, recomputes its total and writes it to the repository by id on the
 * given dispatcher. Unlike adding a sale, it sends no analytics event. The injectable constructor
 * uses Dispatchers.Default.
 */
package com.lanrotro.plantix.domain.profit_calculator.usecase.sale

import com.lanrotro.plantix.domain.profit_calculator.ProfitCalculatorRepository
import com.lanrotro.plantix.domain.profit_calculator.YieldUnit
import java.util.Date
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import javax.inject.Inject

class UpdateSaleUseCase(
    private val repository: ProfitCalculatorRepository,
    private val dispatcher: CoroutineDispatcher,
) {

    suspend operator fun invoke(
        id: Int,
        name: String?,
        yield: Double,
        pricePerUnit: Double,
        unit: YieldUnit,
        date: Date?,
    ): Unit = withContext(dispatcher) {
        // Throws IllegalArgumentException for zero, negative or NaN values before the repository
        // is touched.
        require(yield > 0) { "Yield must be greater than zero." }
        require(pricePerUnit > 0) { "Price per unit must be greater than zero." }
        // The total is passed as profit; for example, a yield of 3.0 at 12.5 per unit gives 37.5.
        val totalPrice = yield * pricePerUnit
        repository.updateSale(
            id = id,
            name = name?.trim()?.takeIf { it.isNotBlank() },
            yield = yield,
            pricePerUnit = pricePerUnit,
            yieldUnit = unit,
            profit = totalPrice,
            dateOfSale = date
        )
    }

    @Inject constructor(repository: ProfitCalculatorRepository) : this(repository, Dispatchers.Default)
}
