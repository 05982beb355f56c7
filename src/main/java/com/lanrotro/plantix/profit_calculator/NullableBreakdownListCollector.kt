/*
 * Adapts a collector of breakdown lists so it accepts one nullable breakdown item. A null is
 * forwarded as an empty list and any item as a one-element list.
 */
package com.lanrotro.plantix.profit_calculator

import com.lanrotro.plantix.profit_calculator.model.CropExpensesBreakdownItem
import kotlinx.coroutines.flow.FlowCollector

class NullableBreakdownListCollector(
    private val collector: FlowCollector<List<CropExpensesBreakdownItem>>
) : FlowCollector<CropExpensesBreakdownItem?> {

    override suspend fun emit(value: CropExpensesBreakdownItem?) {
        collector.emit(
            if (value == null) emptyList()
            else listOf(value)
        )
    }
}
