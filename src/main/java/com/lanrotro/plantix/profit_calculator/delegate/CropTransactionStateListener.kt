/*
 * Implements OnTransactionStateChangeListener by forwarding each event unchanged to a lambda given
 * to the constructor. This lets the transaction input UI report totals, date picking, saves,
 * cancels, type switches and field edits to whoever built the listener. The two change callbacks
 * share the isBinding flag. While that flag is true they do not forward edits, but they still
 * compute and return whether the input is complete.
 */
package com.lanrotro.plantix.profit_calculator.delegate

import com.lanrotro.plantix.domain.profit_calculator.ExpenseType
import com.lanrotro.plantix.domain.profit_calculator.YieldUnit
import com.lanrotro.plantix.profit_calculator.ui.CropTransactionUiItem
import com.lanrotro.plantix.profit_calculator.ui.OnTransactionStateChangeListener
import java.util.Date
import kotlin.jvm.internal.Ref

internal class CropTransactionStateListener(
    private val onSalePriceChanged: (price: Double?, quantity: Double?) -> CharSequence,
    private val onStartSelectingDate: (Date?, (Date) -> Unit) -> Unit,
    private val onSaveSaleInputClicked: (Double, Double, String?, Date, YieldUnit) -> Unit,
    private val onSaveExpenseInputClicked: (ExpenseType, Double, String?, Date) -> Unit,
    private val isBinding: Ref.BooleanRef,
    private val onSaleInputChanged: (Double?, Double?, String?, Date?, YieldUnit?) -> Unit,
    private val onExpenseInputChanged: (ExpenseType?, Double?, String?, Date?) -> Unit,
    private val onCancelAddTransactionClicked: () -> Unit,
    private val onTransactionTypeChange: (CropTransactionUiItem.TransactionType) -> Unit
) : OnTransactionStateChangeListener {
    override fun getTotalSalePrice(yieldPrice: Double?, yieldQuantity: Double?): CharSequence {
        return onSalePriceChanged(yieldPrice, yieldQuantity)
    }

    override fun onSelectDate(selectedDate: Date?, onDateSelected: (Date) -> Unit) {
        onStartSelectingDate(selectedDate, onDateSelected)
    }

    override fun onSaveSaleTransaction(
        yieldPrice: Double, yieldQuantity: Double, note: String?, date: Date, yieldUnit: YieldUnit
    ) {
        onSaveSaleInputClicked(yieldPrice, yieldQuantity, note, date, yieldUnit)
    }

    override fun onSaveExpenseTransaction(
        type: ExpenseType, expenseAmount: Double, note: String?, date: Date
    ) {
        onSaveExpenseInputClicked(type, expenseAmount, note, date)
    }

    override fun onSaleTransactionChanged(
        yieldPrice: Double?,
        yieldQuantity: Double?,
        note: String?,
        date: Date?,
        yieldUnit: YieldUnit?
    ): Boolean {
        // Input changes caused by binding are not forwarded
        if (!isBinding.element) {
            onSaleInputChanged(yieldPrice, yieldQuantity, note, date, yieldUnit)
        }
        // The result does not depend on isBinding. Only note may be null. For example, price 20.0,
        // quantity 5.0 and a date with a null unit give false.
        return yieldQuantity != null && yieldPrice != null && date != null && yieldUnit != null
    }

    override fun onExpenseTransactionChanged(
        expenseType: ExpenseType?,
        expenseAmount: Double?,
        note: String?,
        date: Date?
    ): Boolean {
        if (!isBinding.element) {
            onExpenseInputChanged(expenseType, expenseAmount, note, date)
        }
        // Only null counts as missing, so an amount of 0.0 with a type and a date gives true. The
        // note is optional here too.
        return expenseAmount != null && expenseType != null && date != null
    }

    override fun onCancel() {
        onCancelAddTransactionClicked()
    }

    override fun onTransactionTypeSwitched(type: CropTransactionUiItem.TransactionType) {
        onTransactionTypeChange(type)
    }
}
