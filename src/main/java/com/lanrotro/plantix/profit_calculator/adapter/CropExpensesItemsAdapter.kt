/*
 * Feeds a RecyclerView with the rows of a crop's expense and sale screen, handing each view type
 * to a delegate built by CropExpensesDelegateFactory. The constructor's callbacks are passed on to
 * those delegates, so actions taken inside rows leave the adapter through them. The adapter's
 * items are the same list instance as itemList, and update replaces that list's contents and then
 * reports the computed diff, so RecyclerView redraws only the rows that changed.
 */
package com.lanrotro.plantix.profit_calculator.adapter

import android.view.View
import androidx.recyclerview.widget.DiffUtil
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.lanrotro.plantix.domain.profit_calculator.ExpenseType
import com.lanrotro.plantix.domain.profit_calculator.YieldUnit
import com.lanrotro.plantix.profit_calculator.delegate.CropExpensesDelegateFactory
import com.lanrotro.plantix.profit_calculator.model.CropExpensesItem
import com.lanrotro.plantix.profit_calculator.ui.CropTransactionUiItem
import com.lanrotro.plantix.ui.recycler_view.PayloadDiffCallback
import java.util.Date

/**
 * Every callback defaults to a no-op (getTotalStalePrice to one returning an empty string), so a
 * caller passes only the ones its screen uses.
 */
class CropExpensesItemsAdapter(
    onAddExpenseInputClicked: () -> Unit = {},
    onCancelAddTransactionClicked: () -> Unit = {},
    onEditExpenseClicked: (clickedPos: Int) -> Unit = {},
    onEditSaleClicked: (clickedPos: Int) -> Unit = {},
    onViewAllExpensesClicked: () -> Unit = {},
    onSaveExpenseInputClicked: (expenseType: ExpenseType, price: Double, note: String?, expenseDate: Date?) -> Unit = {_, _, _, _->},
    onExpenseInputChanged: (expenseType: ExpenseType?, price: Double?, note: String?, expenseDate: Date?) -> Unit = {_, _, _, _->},
    onSaveSaleInputClicked: (quantity: Double, totalPrice: Double, buyerInfo: String?, saleDate: Date?, yieldUnit: YieldUnit) -> Unit = { _, _, _, _, _ -> },
    onSaleInputChanged: (quantity: Double?, totalPrice: Double?, buyerInfo: String?, saleDate: Date?, yieldUnit: YieldUnit?) -> Unit = {_, _, _, _, _->},
    onTransactionTypeChange: (selectedType: CropTransactionUiItem.TransactionType) -> Unit = {},
    getTotalStalePrice: (quantity: Double?, price: Double?) -> CharSequence = {_, _ -> ""},
    onEstimatedTotalProfitInfoIconClicked: (view: View) -> Unit = {},
    onBarSelectionChanged: () -> Unit = {},
    onStartSelectingExpenseDate: (existingDate: Date?, callback: (selected: Date) -> Unit) -> Unit = { _, _ -> },
) : ListDelegationAdapter<List<CropExpensesItem>>() {

    // Exposed as a plain field; changing it without calling update leaves RecyclerView unaware of
    // the change.
    @JvmField
    val itemList = mutableListOf<CropExpensesItem>()

    init {
        // Binding items to this very list means every later change to itemList is what the
        // delegates see when binding positions.
        this.items = itemList
        // View types: 0 loading, 1 total profit, 2 transaction, 3 transactions head, 4 breakdown,
        // 5 add input head, 6 expense, 7 small head, 8 big head, 9 view all button
        delegatesManager.addDelegate(0, CropExpensesDelegateFactory.createLoadingItemDelegate())
        delegatesManager.addDelegate(4, CropExpensesDelegateFactory.createExpensesBreakdownItemDelegate(onBarSelectionChanged))
        delegatesManager.addDelegate(1, CropExpensesDelegateFactory.createCropTotalProfitItemDelegate(onEstimatedTotalProfitInfoIconClicked))
        // The transaction row receives eight callbacks, including the date picker hook, which gets
        // the current date and a callback to deliver the chosen one.
        delegatesManager.addDelegate(2, CropExpensesDelegateFactory.createTransactionItemDelegate(onStartSelectingExpenseDate, onSaveExpenseInputClicked, onSaveSaleInputClicked, onSaleInputChanged, onExpenseInputChanged, onTransactionTypeChange, getTotalStalePrice, onCancelAddTransactionClicked))
        delegatesManager.addDelegate(5, CropExpensesDelegateFactory.createExpensesAddInputHeadItemDelegate(onAddExpenseInputClicked))
        delegatesManager.addDelegate(6, CropExpensesDelegateFactory.createExpensesItemDelegate(onEditExpenseClicked, onEditSaleClicked))
        delegatesManager.addDelegate(3, CropExpensesDelegateFactory.createTransactionsHeadItemDelegate())
        delegatesManager.addDelegate(7, CropExpensesDelegateFactory.createExpensesSmallHeadItemDelegate())
        delegatesManager.addDelegate(8, CropExpensesDelegateFactory.createExpensesBigHeadItemDelegate())
        delegatesManager.addDelegate(9, CropExpensesDelegateFactory.createExpensesViewAllButtonItemDelegate(onViewAllExpensesClicked))
    }

    fun update(newItems: List<CropExpensesItem>) {
        // The diff is computed before itemList is touched, because the callback is given itemList
        // itself; clearing it first would make the old and new contents look the same.
        DiffUtil.calculateDiff(
            PayloadDiffCallback.Default(
                itemList,
                newItems
            )
        ).apply {
            itemList.clear()
            itemList.addAll(newItems)
            // Dispatch comes after the list is replaced, so the adapter's counts already match the
            // new items when RecyclerView applies the inserts, removals and moves; an empty
            // newItems ends as removals of all rows.
            dispatchUpdatesTo(this@CropExpensesItemsAdapter)
        }
    }
}
