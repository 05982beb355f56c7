/*
 * Validates a sale's yield and price, derives its total, sends an analytics event and then inserts
 * the sale through the repository, all on the given dispatcher. The injectable constructor fixes
 * that dispatcher to Dispatchers.Default.
 */
package com.lanrotro.plantix.domain.profit_calculator.usecase.sale

import com.lanrotro.plantix.domain.crop.Crop
import com.lanrotro.plantix.domain.profit_calculator.ProfitCalculatorRepository
import com.lanrotro.plantix.domain.profit_calculator.YieldUnit
import com.lanrotro.plantix.tracking.AnalyticsService
import java.util.Date
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import javax.inject.Inject

class AddSaleUseCase(
    private val repository: ProfitCalculatorRepository,
    private val analyticsService: AnalyticsService,
    private val dispatcher: CoroutineDispatcher,
) {

    suspend operator fun invoke(
        crop: Crop,
        name: String?,
        yield: Double,
        pricePerUnit: Double,
        unit: YieldUnit,
        date: Date?,
    ): Unit = withContext(dispatcher) {
        // Both checks throw IllegalArgumentException before anything is tracked or stored; NaN
        // also fails them because comparisons with NaN are false.
        require(yield > 0) { "Yield must be greater than zero." }
        require(pricePerUnit > 0) { "Price per unit must be greater than zero." }
        // For example, a yield of 2.5 at 40.0 per unit gives 100.0.
        val totalPrice = yield * pricePerUnit
        analyticsService.onProfitCalcAddSale(
            cropApiKey = crop.key,
            unitName = unit.name,
            amountSold = yield,
            pricePerUnit = pricePerUnit
        )
        // The name is trimmed and a blank one becomes null, so "  " is stored as null and " Lot A
        // " as "Lot A".
        repository.insertSale(crop, name?.trim()?.takeIf { it.isNotBlank() }, yield, pricePerUnit, unit, totalPrice, date)
    }

    @Inject constructor(repository: ProfitCalculatorRepository, analyticsService: AnalyticsService) : this(
        repository,
        analyticsService,
        Dispatchers.Default
    )
}
