/*
 * Wraps a flow of nullable breakdown items so collectors receive lists instead. Each upstream
 * value is converted by NullableBreakdownListCollector as it arrives.
 */
package com.lanrotro.plantix.profit_calculator

import com.lanrotro.plantix.profit_calculator.model.CropExpensesBreakdownItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NullableBreakdownListFlow(
    private val upstream: Flow<CropExpensesBreakdownItem?>
) : Flow<List<CropExpensesBreakdownItem>> {

    override suspend fun collect(collector: FlowCollector<List<CropExpensesBreakdownItem>>) {
        // The upstream is collected anew for every downstream collect call, so each collector gets
        // its own run.
        upstream.collect(NullableBreakdownListCollector(collector))
    }
}
