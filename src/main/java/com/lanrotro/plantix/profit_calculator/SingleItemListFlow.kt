/*
 * Exposes a flow of single expense items as a flow of one-element lists by routing each upstream
 * emission through SingleItemListCollector during collection.
 */
package com.lanrotro.plantix.profit_calculator

import com.lanrotro.plantix.profit_calculator.model.CropExpensesItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SingleItemListFlow(
    private val upstream: Flow<CropExpensesItem>
) : Flow<List<CropExpensesItem>> {

    override suspend fun collect(collector: FlowCollector<List<CropExpensesItem>>) {
        upstream.collect(SingleItemListCollector(collector))
    }
}
