/*
 * Sorts each emitted transaction list newest date first, breaks ties by newest createdAt, and
 * forwards the sorted copy downstream.
 */
package com.lanrotro.plantix.profit_calculator

import com.lanrotro.plantix.domain.profit_calculator.CropTransaction
import kotlinx.coroutines.flow.FlowCollector

class SortedTransactionsCollector(
    private val collector: FlowCollector<List<CropTransaction>>
) : FlowCollector<List<CropTransaction>> {

    override suspend fun emit(value: List<CropTransaction>) {
        // The order of the two sorts matters because sortedWith is stable. Sorting by createdAt
        // first and by date second keeps createdAt order among equal dates, so two entries on the
        // same date stay newest-created first.
        val sorted = value.sortedWith(CreatedAtDescendingComparator())
            .sortedWith(DateDescendingComparator())
        collector.emit(sorted)
    }
}
