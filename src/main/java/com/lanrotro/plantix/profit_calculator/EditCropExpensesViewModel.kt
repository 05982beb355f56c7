/*
 * Loads one crop expense, chosen by the navigation arguments in the SavedStateHandle, and saves
 * edits to it through the expense use cases. Loading runs in viewModelScope and pushes the result
 * into a state flow, and only its non-null values reach the screen as LiveData. The first load
 * starts at construction, and any later call cancels a load that is still running. Saving returns
 * a separate LiveData for each call that reports whether the update succeeded.
 */
package com.lanrotro.plantix.profit_calculator

import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope

import com.lanrotro.plantix.domain.profit_calculator.Expense
import com.lanrotro.plantix.domain.profit_calculator.ExpenseType
import com.lanrotro.plantix.domain.profit_calculator.usecase.expense.GetExpenseUseCase
import com.lanrotro.plantix.domain.profit_calculator.usecase.expense.UpdateExpenseUseCase
import com.lanrotro.plantix.unit_ui.IndiaCurrencyFormatter

import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.Date
import javax.inject.Inject

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

@HiltViewModel
internal class EditCropExpensesViewModel @Inject constructor(
    private val getCropExpense: GetExpenseUseCase,
    private val updateExpense: UpdateExpenseUseCase,
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    /**
     * Kept so that a repeated loadExpense call can cancel the earlier load before it starts a new
     * one.
     */
    private var loadCropExpenseJob: Job? = null
    /**
     * Construction throws IllegalStateException when nothing is stored under this key, so the
     * screen must be opened with EditCropExpensesArguments.
     */
    private val arguments: EditCropExpensesArguments = checkNotNull(
        savedStateHandle.get<EditCropExpensesArguments>("profit_calculator_arguments")
    ) {
        "No arguments set."
    }
    internal val expenseId: Int = arguments.expenseId
    internal val currencySymbol = IndiaCurrencyFormatter().currencySymbol
    internal val expenseTypes: List<ExpenseType> = SORTED_EXPENSES_TYPES
    /**
     * Starts as null so the expense LiveData emits nothing until the first load finishes.
     */
    private val expensesState: MutableStateFlow<Expense?> = MutableStateFlow(null)
    internal val expense: LiveData<Expense> =
        expensesState.filterNotNull().asLiveData(viewModelScope.coroutineContext)

    init {
        loadExpense()
    }

    fun loadExpense() {
        loadCropExpenseJob?.cancel()
        loadCropExpenseJob = viewModelScope.launch {
            expensesState.emit(
                getCropExpense(expenseId)
            )
        }
    }

    internal fun saveExpense(
        type: ExpenseType,
        price: Double,
        name: String?,
        date: Date?
    ): LiveData<Boolean> {
        // Each call gets its own flow. The LiveData emits true only after the update returns, and
        // false when it throws.
        val saveState = MutableStateFlow<Boolean?>(null)
        viewModelScope.launch {
            try {
                updateExpense(expenseId, type, name, price, date)
                saveState.emit(true)
            } catch (e: CancellationException) {
                // Rethrown so that cancelling viewModelScope is not reported as a failed save.
                throw e
            } catch (e: Exception) {
                saveState.emit(false)
            }
        }
        return saveState.filterNotNull().asLiveData(viewModelScope.coroutineContext)
    }

    companion object {
        /**
         * Computed once for the class, so the list of types is always ordered by ascending
         * orderId.
         */
        private val SORTED_EXPENSES_TYPES = ExpenseType.entries.sortedBy { it.orderId }
    }
}
