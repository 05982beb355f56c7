/*
 * Adapts a collector of expense item lists so it accepts single items, wrapping each emitted item
 * in a one-element list before forwarding it.
 */
package com.lanrotro.plantix.profit_calculator

import com.lanrotro.plantix.profit_calculator.model.CropExpensesItem
import kotlinx.coroutines.flow.FlowCollector

class SingleItemListCollector(
    private val collector: FlowCollector<List<CropExpensesItem>>
) : FlowCollector<CropExpensesItem> {

    override suspend fun emit(value: CropExpensesItem) {
        collector.emit(listOf(value))
    }
}
