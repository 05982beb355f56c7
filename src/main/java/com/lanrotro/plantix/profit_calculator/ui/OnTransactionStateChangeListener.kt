/*
 * Callbacks a transaction entry screen sends to its host: picking a date, switching between
 * expense and sale, checking partly filled fields, formatting the sale total, saving and
 * cancelling.
 */
package com.lanrotro.plantix.profit_calculator.ui

import com.lanrotro.plantix.domain.profit_calculator.ExpenseType
import com.lanrotro.plantix.domain.profit_calculator.YieldUnit
import java.util.Date

interface OnTransactionStateChangeListener {
    /**
     * The current date may be null, and the chosen date comes back through dateSelectedCallback
     * instead of a return value.
     */
    fun onSelectDate(date: Date?, dateSelectedCallback: (Date) -> Unit)
    fun onTransactionTypeSwitched(type: CropTransactionUiItem.TransactionType)
    fun onSaveExpenseTransaction(
        expenseType: ExpenseType,
        amount: Double,
        note: String?,
        date: Date
    )

    fun onSaveSaleTransaction(
        yieldAmount: Double,
        pricePerUnit: Double,
        note: String?,
        date: Date,
        unit: YieldUnit
    )

    /**
     * Both inputs may be null while the user is still typing, and the result is already text for
     * display.
     */
    fun getTotalSalePrice(yieldAmount: Double?, pricePerUnit: Double?): CharSequence
    fun onExpenseTransactionChanged(
        expenseType: ExpenseType?,
        amount: Double?,
        note: String?,
        date: Date?
    ): Boolean

    fun onSaleTransactionChanged(
        yieldAmount: Double?,
        pricePerUnit: Double?,
        note: String?,
        date: Date?,
        unit: YieldUnit?
    ): Boolean

    fun onCancel()
}
