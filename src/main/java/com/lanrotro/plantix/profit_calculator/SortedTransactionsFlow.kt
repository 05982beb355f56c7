/*
 * Wraps a transactions flow so every list it emits reaches the collector already sorted by
 * SortedTransactionsCollector, with nothing else changed.
 */
package com.lanrotro.plantix.profit_calculator

import com.lanrotro.plantix.domain.profit_calculator.CropTransaction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SortedTransactionsFlow(
    private val upstream: Flow<List<CropTransaction>>
) : Flow<List<CropTransaction>> {

    override suspend fun collect(collector: FlowCollector<List<CropTransaction>>) {
        upstream.collect(SortedTransactionsCollector(collector))
    }
}
