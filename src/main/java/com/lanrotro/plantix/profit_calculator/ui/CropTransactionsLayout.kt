/*
 * Hosts the form for recording one crop transaction: an expense input and a sale input, switched
 * by two tabs, with shared save and cancel buttons. Decisions go to listener. Each input change is
 * sent to it for checking and sets the save button from its answer, and date picking, save and
 * cancel are requested from it too. transactionType is the state that tab taps, bindTransaction
 * and the save click read or write. Load a transaction with bindTransaction, which disables save
 * until the listener accepts a change.
 */
package com.lanrotro.plantix.profit_calculator.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.google.android.material.tabs.TabLayout
import com.lanrotro.plantix.domain.profit_calculator.ExpenseType
import com.lanrotro.plantix.profit_calculator.databinding.CropTransactionsInputLayoutBinding
import com.lanrotro.plantix.ui.utils.hideKeyboard

class CropTransactionsLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Picks which save callback runs; it starts as EXPENSE, matching tab 0, until bindTransaction
     * or a tab tap changes it.
     */
    private var transactionType: CropTransactionUiItem.TransactionType = CropTransactionUiItem.TransactionType.EXPENSE
    /**
     * Pushes the symbol to both inputs, so the hidden form already shows it when the tabs switch.
     */
    var currencySymbol: String? = null
        set(value) {
            field = value
            saleInput.saleCurrency = value
            expenseInput.expenseCurrency = value
        }
    /**
     * With no listener, save stays disabled, and saving, date picking and cancel do nothing.
     */
    var listener: OnTransactionStateChangeListener? = null

    private val binding: CropTransactionsInputLayoutBinding =
        CropTransactionsInputLayoutBinding.inflate(LayoutInflater.from(context), this)


    private val saleInput: CropSaleInputLayout get() = binding.cropSaleInputContent
    private val expenseInput: CropExpenseInputLayout get() = binding.cropExpenseInputContent

    private val tabSelectedListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab?) {
            if (tab != null) {
                // Hides the keyboard of the focused field before its input may be hidden; this is
                // skipped when nothing here has focus.
                this@CropTransactionsLayout.findFocus()?.hideKeyboard()
                // Example: tapping the second tab gives position 1, so the type becomes SALE, the
                // sale input shows and save is disabled again.
                this@CropTransactionsLayout.transactionType = getTransactionType(tab.position)
                showTransactionInput(transactionType)
                listener?.onTransactionTypeSwitched(type = transactionType)
            }
        }

        override fun onTabUnselected(tab: TabLayout.Tab?) = Unit
        override fun onTabReselected(tab: TabLayout.Tab?) = Unit
    }

    init {
        // Save is enabled only when the listener accepts the current expense values; a missing
        // listener counts as a rejection.
        expenseInput.onInputChanged = { type, expensePrice, expenseName, date ->
            binding.saveButton.isEnabled = listener?.onExpenseTransactionChanged(
                expenseType = type,
                amount = expensePrice,
                note = expenseName,
                date = date,
            ) ?: false
        }
        // The lambda's last expression is its result: the listener's total price text, or an empty
        // string with no listener.
        saleInput.onInputChanged = { yield, salePrice, saleName, date, unit ->
            val salePriceIsValid = listener?.onSaleTransactionChanged(
                yieldAmount = yield,
                pricePerUnit = salePrice,
                note = saleName,
                date = date,
                unit = unit,
            ) ?: false
            binding.saveButton.isEnabled = salePriceIsValid
            listener?.getTotalSalePrice(
                yieldAmount = yield,
                pricePerUnit = salePrice
            ) ?: ""
        }

        // Reads the input that transactionType names; each requireNotNull throws
        // IllegalArgumentException if that value is still null when save is tapped.
        binding.saveButton.setOnClickListener {
            when (transactionType) {
                CropTransactionUiItem.TransactionType.SALE -> {
                    listener?.onSaveSaleTransaction(
                        yieldAmount = requireNotNull(saleInput.yield).toDouble(),
                        pricePerUnit = requireNotNull(saleInput.salePrice).toDouble(),
                        note = saleInput.saleName,
                        date = requireNotNull(saleInput.saleDate),
                        unit = requireNotNull(saleInput.yieldUnit)
                    )
                }

                CropTransactionUiItem.TransactionType.EXPENSE -> {
                    listener?.onSaveExpenseTransaction(
                        expenseType = requireNotNull(expenseInput.selectedExpenseType),
                        amount = requireNotNull(expenseInput.expensePrice).toDouble(),
                        note = expenseInput.expenseName,
                        date = requireNotNull(expenseInput.expenseDate)
                    )
                }
            }
        }
        // The listener gets the currently set date and a callback, and the date passed to that
        // callback is written back into the sale input only.
        saleInput.onStartSelectSaleDate = { activeSaleDate ->
            listener?.onSelectDate(date = activeSaleDate) { selectedDate ->
                saleInput.saleDate = selectedDate
            }
        }
        // Same round trip for the expense input.
        expenseInput.onStartSelectExpenseDate = { activeExpenseDate ->
            listener?.onSelectDate(date = activeExpenseDate) { selectedDate ->
                expenseInput.expenseDate = selectedDate
            }
        }
        binding.cancelButton.setOnClickListener {
            listener?.onCancel()
        }
    }

    fun bindTransaction(transaction: CropTransactionUiItem, expenseTypes: List<ExpenseType>) {
        transactionType = transaction.transactionType
        // The tab listener is detached while showTransactionInput selects a tab in code, so
        // loading does not hide the keyboard or report onTransactionTypeSwitched; it is reattached
        // afterwards.
        binding.recordTabs.removeOnTabSelectedListener(tabSelectedListener)
        showTransactionInput(transaction.transactionType)
        binding.recordTabs.addOnTabSelectedListener(tabSelectedListener)
        // Only the matching input gets the transaction's values; the other keeps what it held.
        when (transaction) {
            is CropTransactionUiItem.Expense -> expenseInput.bind(transaction, expenseTypes)
            is CropTransactionUiItem.Sale -> saleInput.bind(transaction)
        }
    }

    fun showTransactionInput(type: CropTransactionUiItem.TransactionType) {
        expenseInput.isVisible = type == CropTransactionUiItem.TransactionType.EXPENSE
        saleInput.isVisible = type == CropTransactionUiItem.TransactionType.SALE
        with(binding.recordTabs) {
            selectTab(getTabAt(getPosition(type)))
        }
        // Every switch disables save until the newly shown input reports a change the listener
        // accepts.
        binding.saveButton.isEnabled = false
        binding.saveButton.setText(
            when (type) {
                CropTransactionUiItem.TransactionType.SALE -> com.lanrotro.plantix.res.R.string.action_record_income
                CropTransactionUiItem.TransactionType.EXPENSE -> com.lanrotro.plantix.res.R.string.action_record_expense
            }
        )
    }

    /**
     * Inverse of getTransactionType: EXPENSE is tab 0 and SALE is tab 1, so both must change
     * together if the tab order changes.
     */
    fun getPosition(type: CropTransactionUiItem.TransactionType): Int {
        return when (type) {
            CropTransactionUiItem.TransactionType.SALE -> 1
            CropTransactionUiItem.TransactionType.EXPENSE -> 0
        }
    }

    /**
     * Any position other than 0 or 1 throws IllegalStateException through error.
     */
    fun getTransactionType(position: Int): CropTransactionUiItem.TransactionType {
        return when (position) {
            0 -> CropTransactionUiItem.TransactionType.EXPENSE
            1 -> CropTransactionUiItem.TransactionType.SALE
            else -> error("Unknown position: $position")
        }
    }

    companion object
}
