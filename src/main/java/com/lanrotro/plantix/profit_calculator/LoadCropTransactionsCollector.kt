/*
 * Turns each emitted transactions list into view-model UI state. It splits sales from expenses and
 * decides the add-new-transaction mode while no add items exist yet. It then refreshes the
 * breakdown, total profit, add-new and transaction-list items in that order.
 */
package com.lanrotro.plantix.profit_calculator

import com.lanrotro.plantix.domain.crop.Crop
import com.lanrotro.plantix.domain.profit_calculator.CropTransaction
import com.lanrotro.plantix.domain.profit_calculator.Expense
import com.lanrotro.plantix.domain.profit_calculator.Sale
import kotlinx.coroutines.flow.FlowCollector

/**
 * Supposed to be used to collect the raw transactions list and process them into the UI data.
 */
internal class LoadCropTransactionsCollector(
    private val viewModel: CropExpensesViewModel,
    private val crop: Crop
) : FlowCollector<List<CropTransaction>> {

    override suspend fun emit(value: List<CropTransaction>) {
        val sales = value.filterIsInstance<Sale>()
        val expenses = value.filterIsInstance<Expense>()
        // The mode is chosen only while addTransactionItemsState is empty, so later emissions keep
        // the mode that is already set.
        if (viewModel.addTransactionItemsState.value.isEmpty()) {
            val isStaticBoardingShown = viewModel.isStaticBoardingShown.invoke()
            // Example: an empty list always turns add mode on, while a non-empty list turns it on
            // only if static boarding is not shown.
            viewModel.isInAddNewTransactionMode = value.isEmpty() || !isStaticBoardingShown
        }
        // The yield unit comes from the first sale in list order, and it becomes null when there
        // are no sales.
        viewModel.lastYieldUnit = sales.firstOrNull()?.yieldUnit
        viewModel.updateExpensesBreakedownItem(expenses)
        viewModel.updateTotalProfitItem(crop, sales, expenses)
        viewModel.updateAddNewTransactionItem()
        viewModel.updateTransactionItems(value)
    }
}
