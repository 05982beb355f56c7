/*
 * Keeps the state behind a screen that tracks one crop's sales and expenses, shows its profit, a
 * per-type expense graph and a list of transactions, and offers an inline form for adding a
 * transaction. The init block sets the crop from the saved-state arguments, builds the crop picker
 * state, starts collecting transactions and may show a boarding step. Each collection of
 * transactions feeds the profit, graph, add-form and list states. Those states are StateFlows that
 * the UI reads as LiveData. Deleting a transaction goes through a queue: the list is reloaded, an
 * undo snackbar opens for a fixed time, and at most one deletion stays pending at a time.
 */
package com.lanrotro.plantix.profit_calculator

import android.content.res.Resources
import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.google.android.material.datepicker.MaterialDatePicker
import com.lanrotro.plantix.core.LocalizedResourcesProvider
import com.lanrotro.plantix.date_ui.DateHelper
import com.lanrotro.plantix.domain.crop.Crop
import com.lanrotro.plantix.domain.focus_crop.usecase.GetUserFocusCropsUseCase
import com.lanrotro.plantix.domain.profit_calculator.CropTransaction
import com.lanrotro.plantix.domain.profit_calculator.Expense
import com.lanrotro.plantix.domain.profit_calculator.ExpenseType
import com.lanrotro.plantix.domain.profit_calculator.Sale
import com.lanrotro.plantix.domain.profit_calculator.YieldUnit
import com.lanrotro.plantix.domain.profit_calculator.usecase.GetCropTransactionsUseCase
import com.lanrotro.plantix.domain.profit_calculator.usecase.boarding.IsCropExpenseStaticBoardingShownUseCase
import com.lanrotro.plantix.domain.profit_calculator.usecase.boarding.SetCropExpenseStaticBoardingShownUseCase
import com.lanrotro.plantix.domain.profit_calculator.usecase.crop.GetCalculatorCropsUseCase
import com.lanrotro.plantix.domain.profit_calculator.usecase.expense.AddExpenseUseCase
import com.lanrotro.plantix.domain.profit_calculator.usecase.expense.CancelExpenseDeletionUseCase
import com.lanrotro.plantix.domain.profit_calculator.usecase.expense.DeleteExpenseUseCase
import com.lanrotro.plantix.domain.profit_calculator.usecase.sale.AddSaleUseCase
import com.lanrotro.plantix.domain.profit_calculator.usecase.sale.CancelSaleDeletionUseCase
import com.lanrotro.plantix.domain.profit_calculator.usecase.sale.DeleteSaleUseCase
import com.lanrotro.plantix.profit_calculator.model.CropExpensesAddButtonItem
import com.lanrotro.plantix.profit_calculator.model.CropExpensesBreakdownItem
import com.lanrotro.plantix.profit_calculator.model.CropExpensesHeadItem
import com.lanrotro.plantix.profit_calculator.model.CropExpensesItem
import com.lanrotro.plantix.profit_calculator.model.CropExpensesLoadingItem
import com.lanrotro.plantix.profit_calculator.model.CropExpensesTotalProfitItem
import com.lanrotro.plantix.profit_calculator.model.CropExpensesTransactionHeadItem
import com.lanrotro.plantix.profit_calculator.model.CropExpensesViewAllButtonItem
import com.lanrotro.plantix.profit_calculator.model.CropTransactionItem
import com.lanrotro.plantix.profit_calculator.model.CropTransactionViewItem
import com.lanrotro.plantix.profit_calculator.model.ItemRelativePosition
import com.lanrotro.plantix.profit_calculator.ui.CropTransactionUiItem
import com.lanrotro.plantix.profit_calculator.ui.ExpenseTypePresentation
import com.lanrotro.plantix.profit_calculator.ui.GraphBarPresentation
import com.lanrotro.plantix.profit_calculator.ui.GraphBarValue
import com.lanrotro.plantix.profit_calculator.ui.GraphViewData
import com.lanrotro.plantix.profit_calculator.ui.GraphYAxisValue
import com.lanrotro.plantix.profit_calculator.usecase.GetGraphAxisStepsUseCase
import com.lanrotro.plantix.res.R
import com.lanrotro.plantix.unit_ui.IndiaCurrencyFormatPresentation
import com.lanrotro.plantix.unit_ui.IndiaCurrencyFormatter
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.Date
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlin.math.roundToLong
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * Most public methods launch in viewModelScope and change the state flows inside that coroutine,
 * so their effects appear after the call returns.
 */
@HiltViewModel
class CropExpensesViewModel @Inject constructor(
    private val getCropTransactions: GetCropTransactionsUseCase,
    internal val addSale: AddSaleUseCase,
    internal val addExpense: AddExpenseUseCase,
    private val deleteExpense: DeleteExpenseUseCase,
    private val deleteSale: DeleteSaleUseCase,
    private val deleteSaleDelayed: DeleteSaleUseCase,
    private val cancelDelayedExpenseDeletion: CancelExpenseDeletionUseCase,
    private val cancelDelayedSaleDeletion: CancelSaleDeletionUseCase,
    private val getCalculatorCrops: GetCalculatorCropsUseCase,
    private val getYGraphAxisSteps: GetGraphAxisStepsUseCase,
    private val getUserFocusCrops: GetUserFocusCropsUseCase,
    internal val isStaticBoardingShown: IsCropExpenseStaticBoardingShownUseCase,
    private val setStaticBoardingShown: SetCropExpenseStaticBoardingShownUseCase,
    localizedResourcesProvider: LocalizedResourcesProvider,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {

    /**
     * Records the transaction that has been scheduled for deletion and can still be undone, by its
     * kind and id.
     */
    data class PendingDeletion(val type: CropTransactionUiItem.TransactionType, val id: Int)

    /**
     * Steps of the onboarding shown on this screen; StaticBoarding is the only step declared here,
     * and a null step means nothing is shown.
     */
    sealed class BoardingStep
    data object StaticBoarding : BoardingStep()

    /**
     * Construction fails with IllegalStateException ("No arguments set.") when the saved state has
     * no value under this key.
     */
    private val arguments: CropExpensesArguments =
        checkNotNull(savedStateHandle.get<CropExpensesArguments>("profit_calculator_arguments")) { "No arguments set." }

    /**
     * Assigned at the start of the init coroutine, before it first suspends, and replaced by
     * selectCrop when the user picks a different crop.
     */
    internal lateinit var currentCrop: Crop
    /**
     * When true, rebuilding the add section shows the input form instead of the add button;
     * saving, cancelling or switching crop resets it to false.
     */
    internal var isInAddNewTransactionMode: Boolean = false
    internal var lastYieldUnit: YieldUnit? = null
    /**
     * Kind of transaction a newly built input form starts with; changeTransactionType sets it and
     * selectCrop resets it to EXPENSE.
     */
    private var currentTransactionType: CropTransactionUiItem.TransactionType = CropTransactionUiItem.TransactionType.EXPENSE
    /**
     * Chooses between the short preview list and the full list grouped by year and month in
     * createTransactionsList.
     */
    private var isViewAllTransactionsMode: Boolean = false
    /**
     * MaterialDatePicker returns today's start in UTC milliseconds, moved here to local midnight. The
     * value is fixed at construction and is used for default input dates and the current year and month.
     */
    private val today: Date = Date(MaterialDatePicker.todayInUtcMilliseconds().let { it - TimeZone.getDefault().getOffset(it) })
    /**
     * Set by saveExpense and used once by updateExpensesBreakedownItem, so after a save the graph
     * preselects the bar of the type just saved.
     */
    private var pendingExpenseTypeGraphSelection: ExpenseType? = null
    /**
     * Holds the current transaction collection so that loadCropTransactions can cancel it before
     * starting another one.
     */
    private var loadCropTransactionsJob: Job? = null
    /**
     * Timer that closes the undo snackbar and forgets the pending deletion; cancelled whenever the
     * snackbar is hidden early or shown again.
     */
    private var hideUndoDeleteSnackBarJob: Job? = null
    /**
     * Undo can only act on this deletion; it is cleared when the snackbar timer runs out or when
     * the deletion is cancelled.
     */
    private var lastPendingDeletion: PendingDeletion? = null
    private val localizedResources: Resources = localizedResourcesProvider.localizedResources
    private val indianCurrencyFormatter = IndiaCurrencyFormatter()

    /**
     * Starts as null and filterNotNull hides that value, so observers see nothing until
     * updateCropSelection has built the first state.
     */
    private val cropSelectionState = MutableStateFlow<CropSelectionState?>(null)
    internal val cropSelection = cropSelectionState.filterNotNull().asLiveData(viewModelScope.coroutineContext)

    /**
     * Starts with the loading item; the list wrapper lets the UI treat the single profit card as a
     * list.
     */
    private val totalProfitState = MutableStateFlow<CropExpensesItem>(CropExpensesLoadingItem)
    internal val totalProfit = totalProfitState.map { totalProfitItem ->
        listOf(totalProfitItem)
    }.asLiveData(viewModelScope.coroutineContext)

    /**
     * A null breakdown becomes an empty list, so the graph section only appears once expenses have
     * been loaded.
     */
    private val cropExpensesBreakdownState = MutableStateFlow<CropExpensesBreakdownItem?>(null)
    internal val cropExpensesBreakdown = cropExpensesBreakdownState.map { breakdownItem ->
        listOfNotNull(breakdownItem)
    }.asLiveData(viewModelScope.coroutineContext)

    /**
     * Holds the section heading plus either the add button or the input form. It is internal and
     * mutable, so code outside the class can emit into it too.
     */
    internal val addTransactionItemsState = MutableStateFlow<List<CropExpensesItem>>(emptyList())
    internal val addTransactionItems = addTransactionItemsState.asLiveData(viewModelScope.coroutineContext)

    /**
     * Holds the heading and rows of the transaction list; stays empty when the crop has no
     * transactions.
     */
    private val transactionItemsState = MutableStateFlow<List<CropExpensesItem>>(emptyList())
    internal val transactionItems = transactionItemsState.asLiveData(viewModelScope.coroutineContext)

    /**
     * Null means no boarding step is shown.
     */
    private val currentBoardingStep = MutableStateFlow<BoardingStep?>(null)
    internal val showBoardingStep = currentBoardingStep.asLiveData(viewModelScope.coroutineContext)

    private val scrollToGraphState = MutableStateFlow(false)
    internal val scrollToGraph = scrollToGraphState.asLiveData(viewModelScope.coroutineContext)

    /**
     * A non-null value asks the UI to show the undo snackbar for that deletion; null hides it.
     */
    private val showUndoDeleteSnackBarState = MutableStateFlow<PendingDeletion?>(null)
    internal val showUndoDeleteSnackBar = showUndoDeleteSnackBarState.asLiveData(viewModelScope.coroutineContext)

    init {
        // The steps run in order in one coroutine: the crop selection suspends until the
        // focus-crop and calculator-crop flows have each emitted, so loading and the boarding
        // check start only after that.
        viewModelScope.launch {
            currentCrop = arguments.crop
            updateCropSelection(currentCrop)
            loadCropTransactions(currentCrop)
            showStaticBoardingIfNeeded()
        }
    }

    /**
     * Saves the shown flag first and then clears the step, so the boarding is not offered again.
     */
    internal fun setStaticBoardingShown() {
        viewModelScope.launch {
            setStaticBoardingShown.invoke(true)
            currentBoardingStep.emit(null)
        }
    }

    /**
     * Does nothing when the chosen crop equals the current one; otherwise it resets the form and
     * the displayed states and then reloads for the new crop.
     */
    internal fun selectCrop(crop: Crop) {
        viewModelScope.launch {
            if (currentCrop != crop) {
                currentCrop = crop
                isInAddNewTransactionMode = false
                currentTransactionType = CropTransactionUiItem.TransactionType.EXPENSE
                // Clearing the states before reloading keeps the previous crop's figures and rows
                // from being shown under the new crop.
                totalProfitState.emit(CropExpensesLoadingItem)
                addTransactionItemsState.emit(emptyList())
                transactionItemsState.emit(emptyList())
                cropExpensesBreakdownState.emit(null)
                updateCropSelection(crop)
                loadCropTransactions(crop)
            }
        }
    }

    /**
     * Requires a crop in cropSelection; when its LiveData has no value the coroutine throws
     * IllegalStateException.
     */
    internal fun saveExpense(
        expenseType: ExpenseType,
        price: Double,
        name: String?,
        date: Date?
    ) {
        viewModelScope.launch {
            isInAddNewTransactionMode = false
            val selectedCrop = cropSelection.value?.currentCrop
            if (selectedCrop != null) {
                // Set before the expense is added, so the rebuild caused by the new data can
                // select this type in the graph.
                pendingExpenseTypeGraphSelection = expenseType
                addExpense(selectedCrop, expenseType, name, price, date)
            } else {
                throw IllegalStateException("No crop selected.")
            }
        }
    }

    /**
     * Uses currentCrop directly and then swaps the open input form back to the add button; the
     * list itself refreshes through the running transaction collection.
     */
    internal fun saveSale(
        yieldValue: Double,
        price: Double,
        name: String?,
        date: Date?,
        yieldUnit: YieldUnit
    ) {
        viewModelScope.launch {
            isInAddNewTransactionMode = false
            addSale(currentCrop, name, yieldValue, price, yieldUnit, date)
            // Only CropTransactionItem entries are replaced, so the section heading stays in
            // place.
            addTransactionItemsState.emit(
                addTransactionItemsState.value.map { addTransactionItem ->
                    if (addTransactionItem is CropTransactionItem) {
                        CropExpensesAddButtonItem()
                    } else {
                        addTransactionItem
                    }
                }
            )
        }
    }

    /**
     * Closes the form without saving: the input item is replaced by a new add button and anything
     * typed is dropped.
     */
    internal fun cancelAddNewExpense() {
        viewModelScope.launch {
            isInAddNewTransactionMode = false
            addTransactionItemsState.emit(
                addTransactionItemsState.value.map { addTransactionItem ->
                    if (addTransactionItem is CropTransactionItem) {
                        CropExpensesAddButtonItem()
                    } else {
                        addTransactionItem
                    }
                }
            )
        }
    }

    /**
     * Replaces the form's transaction with a fresh default of the new kind, so values typed for
     * the previous kind are dropped.
     */
    internal fun changeTransactionType(type: CropTransactionUiItem.TransactionType) {
        viewModelScope.launch {
            currentTransactionType = type
            addTransactionItemsState.emit(
                addTransactionItemsState.value.map { addTransactionItem ->
                    if (addTransactionItem is CropTransactionItem) {
                        // KILOGRAM is the yield unit when no last unit is known.
                        val defaultYieldUnit = lastYieldUnit ?: YieldUnit.KILOGRAM
                        addTransactionItem.copy(
                            transaction = createCropTransactionInputItem(
                                type,
                                defaultYieldUnit
                            )
                        )
                    } else {
                        addTransactionItem
                    }
                }
            )
        }
    }

    /**
     * Any earlier pending deletion is carried out at once first, so only one deletion is ever open
     * for undo.
     */
    internal fun queueExpenseDeletion(id: Int) {
        viewModelScope.launch {
            runPendingDeletionsImmediate()

            val pendingDeletion = PendingDeletion(CropTransactionUiItem.TransactionType.EXPENSE, id)
            lastPendingDeletion = pendingDeletion
            // The delay passed on is DELETE_TRANSACTION_DELAY (9000 ms), one second longer than
            // the 8000 ms the undo snackbar stays open.
            deleteExpense(id, DELETE_TRANSACTION_DELAY)
            loadCropTransactions(currentCrop)
            showUndoDeletionSnackBar(pendingDeletion)
        }
    }

    /**
     * Same queue as queueExpenseDeletion, but the delayed removal goes through deleteSaleDelayed.
     */
    internal fun queueSaleDeletion(id: Int) {
        viewModelScope.launch {
            runPendingDeletionsImmediate()

            val pendingDeletion = PendingDeletion(CropTransactionUiItem.TransactionType.SALE, id)
            lastPendingDeletion = pendingDeletion
            deleteSaleDelayed(id, DELETE_TRANSACTION_DELAY)
            loadCropTransactions(currentCrop)
            showUndoDeletionSnackBar(pendingDeletion)
        }
    }

    /**
     * Undo: cancels the scheduled deletion by its id, clears the pending record, hides the
     * snackbar and reloads so the row comes back.
     */
    internal fun cancelDelayedDeletions() {
        viewModelScope.launch {
            cancelDeletion()
            hideUndoDeletionSnackBar()
            loadCropTransactions(currentCrop)
        }
    }

    /**
     * The returned LiveData emits Unit only after the pending deletion has been carried out, so
     * the caller can wait for it before leaving; before that it emits nothing.
     */
    internal fun executePendingDeletionsImmediate(): LiveData<Unit> {
        val mutableDeletedState = MutableStateFlow<Unit?>(null)
        viewModelScope.launch {
            runPendingDeletionsImmediate()
            mutableDeletedState.emit(Unit)
        }
        return mutableDeletedState.filterNotNull().asLiveData(viewModelScope.coroutineContext)
    }

    /**
     * The returned LiveData starts as false and turns true once the form is present in the add
     * section.
     */
    internal fun showTransactionInput(): LiveData<Boolean> {
        val mutableTransactionInputShowing = MutableStateFlow(false)
        viewModelScope.launch {
            // Opens the form only if none is open, so a form the user is already filling is kept.
            if (addTransactionItemsState.value.none { it is CropTransactionItem }) {
                isInAddNewTransactionMode = true
                addTransactionItemsState.emit(
                    addTransactionItemsState.value.map { addTransactionItem ->
                        if (addTransactionItem is CropExpensesAddButtonItem) {
                            val defaultYieldUnit = lastYieldUnit ?: YieldUnit.KILOGRAM
                            createTransactionItem(defaultYieldUnit)
                        } else {
                            addTransactionItem
                        }
                    }
                )
            }
            // Reports whether a form exists after the update; when the add section holds no add
            // button, nothing is replaced and this stays false.
            mutableTransactionInputShowing.emit(
                addTransactionItemsState.value.any { it is CropTransactionItem }
            )
        }
        return mutableTransactionInputShowing.asLiveData(viewModelScope.coroutineContext)
    }

    /**
     * Resets the scroll request so the UI scrolls to the graph only once per request.
     */
    internal fun consumeBreakedownGraphScroll() {
        viewModelScope.launch {
            scrollToGraphState.emit(false)
        }
    }

    /**
     * Switches to the full grouped list and rebuilds it through a new collection.
     */
    internal fun viewAllExpenses() {
        viewModelScope.launch {
            isViewAllTransactionsMode = true
            loadCropTransactions(currentCrop)
        }
    }

    /**
     * Missing yield or price counts as zero. Example: a yield of 20 at 35.5 per unit gives 710.0,
     * which is then formatted for display.
     */
    internal fun getTotalSalePrice(
        yieldValue: Double?,
        price: Double?
    ): CharSequence {
        val totalSalePrice: Double = if (yieldValue == null || price == null) {
            0.0
        } else {
            yieldValue * price
        }
        val result = indianCurrencyFormatter.format(totalSalePrice)
        return IndiaCurrencyFormatPresentation.getPresentation(result, localizedResources, false)
    }

    /**
     * Writes the typed values straight into the open form's item without emitting, so no observer
     * is notified; the values survive a later rebuild because updateAddNewTransactionItem reuses
     * that item. Does nothing when no form is open.
     */
    internal fun setSaleInput(
        yieldValue: Double?,
        price: Double?,
        name: String?,
        date: Date?,
        unit: YieldUnit?
    ) {
        addTransactionItemsState.value.filterIsInstance<CropTransactionItem>().firstOrNull()
            ?.transaction = CropTransactionUiItem.Sale(date, name, price, yieldValue, unit)
    }

    /**
     * Same as setSaleInput, but stores an expense draft in the open form.
     */
    internal fun setExpenseInput(
        expenseType: ExpenseType?,
        price: Double?,
        name: String?,
        date: Date?
    ) {
        addTransactionItemsState.value.filterIsInstance<CropTransactionItem>().firstOrNull()
            ?.transaction = CropTransactionUiItem.Expense(date, name, expenseType, price)
    }

    /**
     * Cancels the previous collection so that only the latest crop's flow writes to the shared
     * states. A slower flow for a previous crop could otherwise overwrite the new crop's items.
     * distinctUntilChanged skips rebuilds when the lists are equal; the newest transaction comes first.
     */
    private fun loadCropTransactions(crop: Crop) {
        loadCropTransactionsJob?.cancel()
        loadCropTransactionsJob = viewModelScope.launch {
            SortedTransactionsFlow(getCropTransactions(crop).distinctUntilChanged())
                .collect(LoadCropTransactionsCollector(this@CropExpensesViewModel, crop))
        }
    }

    /**
     * The saved graph selection is used once: after this rebuild it is null, so later rebuilds
     * start with no bar selected.
     */
    internal suspend fun updateExpensesBreakedownItem(
        expenses: List<Expense>
    ) {
        val newBreakdownItem = createCropExpensesBreakdownItem(expenses, pendingExpenseTypeGraphSelection)
        cropExpensesBreakdownState.emit(newBreakdownItem)
        pendingExpenseTypeGraphSelection = null
    }

    /**
     * Rebuilds the add section as the heading followed by either the form or the add button.
     */
    internal suspend fun updateAddNewTransactionItem() {
        val newList = mutableListOf<CropExpensesItem>()
        val currentAddTransactionItem = addTransactionItemsState.value.firstOrNull { it is CropTransactionItem }
        newList.add(CropExpensesTransactionHeadItem)
        if (isInAddNewTransactionMode) {
            // Reuses an existing form so typed values are kept; a new form is only made when the
            // mode is on but no form exists.
            newList.add(currentAddTransactionItem ?: createTransactionItem(lastYieldUnit ?: YieldUnit.KILOGRAM))
        } else {
            newList.add(CropExpensesAddButtonItem())
        }
        addTransactionItemsState.emit(newList)
    }

    /**
     * With no transactions the list is empty and has no heading.
     */
    internal suspend fun updateTransactionItems(allTransactions: List<CropTransaction>) {
        val itemList: MutableList<CropExpensesItem> = mutableListOf()
        if (allTransactions.isNotEmpty()) {
            val head = CropExpensesHeadItem(
                id = "TRANSACTION_SECTION_ALL",
                head = localizedResources.getString(R.string.profit_calculator_all_transactions_title),
                headType = CropExpensesHeadItem.HeadType.BIG
            )
            itemList.add(head)
            itemList.addAll(createTransactionsList(allTransactions))
        }
        transactionItemsState.emit(itemList)
    }

    /**
     * Sums sale profits and expense prices. Example: sales of 5000 and expenses of 1200 give a
     * profit of 3800, expenses shown as -1200 and income as 5000.
     */
    internal suspend fun updateTotalProfitItem(
        crop: Crop,
        sales: List<Sale>,
        expenses: List<Expense>
    ) {
        val sumOfSales = sales.sumOf { it.profit }
        val sumOfExpenses = expenses.sumOf { it.price }
        val totalProfit = indianCurrencyFormatter.format(sumOfSales - sumOfExpenses)
        val totalExpenses = indianCurrencyFormatter.format(-sumOfExpenses)
        val totalIncome = indianCurrencyFormatter.format(sumOfSales)
        totalProfitState.emit(
            CropExpensesTotalProfitItem(
                crop = crop,
                totalProfitTextFormat = totalProfit,
                expenseTextFormat = totalExpenses,
                incomeTextFormat = totalIncome
            )
        )
    }

    /**
     * Picks the list layout according to isViewAllTransactionsMode.
     */
    private fun createTransactionsList(allTransactions: List<CropTransaction>): List<CropExpensesItem> {
        return if (isViewAllTransactionsMode) {
            createDateSeparatedTransactionSections(allTransactions)
        } else {
            createPreviewTransactionSection(allTransactions)
        }
    }

    /**
     * Shows the five newest transactions in one section; the descending sort puts undated ones
     * last, since Kotlin orders null before any date.
     */
    private fun createPreviewTransactionSection(allTransactions: List<CropTransaction>): MutableList<CropExpensesItem> {
        val itemList: MutableList<CropExpensesItem> = mutableListOf()
        itemList.addAll(
            mapSingleTransactionsSection(
                allTransactions.sortedByDescending { it.date }
                    .take(5)
            )
        )
        // The view-all button appears only when there are more than five; with exactly five every
        // transaction already shows.
        if (allTransactions.size > 5) {
            itemList.add(CropExpensesViewAllButtonItem)
        }
        return itemList
    }

    /**
     * Groups transactions by year: undated ones come first under their own heading, then each year
     * in the order in which it first appears in allTransactions, since mutableMapOf keeps
     * insertion order.
     */
    private fun createDateSeparatedTransactionSections(allTransactions: List<CropTransaction>): MutableList<CropExpensesItem> {
        val itemList: MutableList<CropExpensesItem> = mutableListOf()
        val transactionsByYear: MutableMap<String, MutableList<CropTransaction>> = mutableMapOf()
        allTransactions.forEach { transaction ->
            val year = transaction.date?.let(DateHelper::getYearOfDate)
                ?: "TRANSACTION_SECTION_NO_DATE_SET"
            // The year string from DateHelper is the map key; undated transactions share one
            // marker key.
            transactionsByYear.getOrPut(year) { mutableListOf() }.add(transaction)
        }
        // Copied so the undated group can be removed without changing the original grouping.
        val datedTransactionsByYear = transactionsByYear.toMutableMap()
        val currentYear = DateHelper.getYearOfDate(today)
        val currentMonth = DateHelper.getMonthOfDate(today, true)

        // remove returns the undated list if there is one, so that section is added only when such
        // transactions exist.
        datedTransactionsByYear.remove("TRANSACTION_SECTION_NO_DATE_SET")?.let { entryWithoutDate ->
            itemList.addAll(
                mapSingleTransactionsSection(
                    transactions = entryWithoutDate.sortedByDescending { it.date },
                    item = CropExpensesHeadItem(
                        id = "TRANSACTION_SECTION_NO_DATE_SET",
                        head = localizedResources.getString(R.string.profit_calculator_expenses_no_date_set),
                        headType = CropExpensesHeadItem.HeadType.SMALL
                    )
                )
            )
        }
        // Each remaining key is a year string compared with currentYear in
        // mapMonthlyTransactionsOfYearItems.
        itemList.addAll(
            datedTransactionsByYear
                .flatMap { (sectionKey, yearTransactions) ->
                    mapMonthlyTransactionsOfYearItems(
                        transactions = yearTransactions,
                        sectionKey = sectionKey,
                        currentYear = currentYear,
                        currentMonth = currentMonth
                    )
                }
        )
        return itemList
    }

    /**
     * Splits one year's transactions by month, keeping the order of first appearance, and gives
     * each month a small heading. Example: in the current year and month the heading reads "this
     * month"; another month of the current year gets its month name; for an earlier year a big
     * year heading comes before its first month only.
     */
    private fun mapMonthlyTransactionsOfYearItems(
        transactions: List<CropTransaction>,
        sectionKey: String,
        currentYear: String?,
        currentMonth: String?
    ): List<CropExpensesItem> {
        val bySection = mutableMapOf<String, MutableList<CropTransaction>>()
        transactions.forEach { transaction ->
            val section = transaction.date?.let { DateHelper.getMonthOfDate(it, true) } ?: ""
            bySection.getOrPut(section) { mutableListOf() }.add(transaction)
        }
        val datedBySection = bySection
            .filter { it.key.isNotBlank() }
        return datedBySection
            .flatMap { (section, sectionTransactions) ->
                if (sectionKey == currentYear && section == currentMonth) {
                    mapSingleTransactionsSection(
                        transactions = sectionTransactions,
                        item = CropExpensesHeadItem(
                            id = "TRANSACTION_SECTION_CURRENT_MONTH",
                            head = localizedResources.getString(R.string.profit_calculator_expenses_this_month),
                            headType = CropExpensesHeadItem.HeadType.SMALL
                        )
                    )
                } else {
                    // Months of the current year get no big year heading.
                    if (sectionKey == currentYear) {
                        mapSingleTransactionsSection(
                            transactions = sectionTransactions,
                            item = CropExpensesHeadItem(
                                id = "${sectionKey}_$section",
                                head = section,
                                headType = CropExpensesHeadItem.HeadType.SMALL
                            )
                        )
                    } else {
                        // takeIf keeps the year heading only for the first month in the map, so a
                        // year with several months shows it once.
                        listOfNotNull(
                            CropExpensesHeadItem(
                                id = sectionKey,
                                head = localizedResources.getString(R.string.profit_calculator_expenses_year, sectionKey),
                                headType = CropExpensesHeadItem.HeadType.BIG
                            ).takeIf { section == datedBySection.keys.first() }
                        ) + mapSingleTransactionsSection(
                            transactions = sectionTransactions,
                            item = CropExpensesHeadItem(
                                id = "${sectionKey}_$section",
                                head = section,
                                headType = CropExpensesHeadItem.HeadType.SMALL
                            )
                        )
                    }
                }
            }
    }

    /**
     * The optional heading goes first and does not count toward the row positions.
     */
    private fun mapSingleTransactionsSection(
        transactions: List<CropTransaction>,
        item: CropExpensesHeadItem? = null
    ): List<CropExpensesItem> {
        return buildList {
            if (item != null) {
                add(item)
            }
            addAll(
                transactions.mapIndexed { index, expense ->
                    val position = when (index) {
                        // Positions let the rows be drawn as one group. Example: one row is
                        // SINGLE; three rows are TOP, MIDDLE, BOTTOM; two rows are TOP, BOTTOM.
                        0 -> if (transactions.size == 1) ItemRelativePosition.SINGLE else ItemRelativePosition.TOP
                        transactions.lastIndex -> ItemRelativePosition.BOTTOM
                        else -> ItemRelativePosition.MIDDLE
                    }
                    createTransactionViewItem(expense, position)
                }
            )
        }
    }

    /**
     * Sales show their profit as it is, while expenses show the negated price, so expenses appear
     * negative.
     */
    private fun createTransactionViewItem(transaction: CropTransaction, relativeItemPosition: ItemRelativePosition): CropTransactionViewItem {
        return when (transaction) {
            is Sale -> {
                CropTransactionViewItem(
                    id = transaction.id,
                    name = transaction.name,
                    date = transaction.date,
                    priceTextFormat = indianCurrencyFormatter.format(transaction.profit),
                    cropTransaction = transaction,
                    relativePosition = relativeItemPosition
                )
            }
            is Expense -> {
                CropTransactionViewItem(
                    id = transaction.id,
                    name = transaction.name,
                    date = transaction.date,
                    priceTextFormat = indianCurrencyFormatter.format(-transaction.price),
                    cropTransaction = transaction,
                    relativePosition = relativeItemPosition
                )
            }
        }
    }

    /**
     * Hides the snackbar and its timer, then deletes the pending transaction at once through the
     * delete use cases called without a delay.
     */
    private suspend fun runPendingDeletionsImmediate() {
        hideUndoDeletionSnackBar()
        with(lastPendingDeletion) {
            if (this != null) {
                when (type) {
                    CropTransactionUiItem.TransactionType.SALE -> deleteSale(id)
                    CropTransactionUiItem.TransactionType.EXPENSE -> deleteExpense(id)
                }
            }
        }
    }

    /**
     * Cancelling the previous timer stops an older snackbar from hiding this one or from clearing
     * the new pending deletion.
     */
    private fun showUndoDeletionSnackBar(pendingDeletion: PendingDeletion) {
        hideUndoDeleteSnackBarJob?.cancel()
        hideUndoDeleteSnackBarJob = viewModelScope.launch {
            showUndoDeleteSnackBarState.emit(pendingDeletion)
            delay(HIDE_UNDO_DELETE_TRANSACTION_SNACKBAR_DELAY)
            // After 8000 ms the deletion can no longer be undone here, because undo only acts on
            // lastPendingDeletion.
            lastPendingDeletion = null
            showUndoDeleteSnackBarState.emit(null)
        }
    }

    /**
     * Cancels the timer before hiding, so the timer will not later clear lastPendingDeletion.
     */
    private suspend fun hideUndoDeletionSnackBar() {
        hideUndoDeleteSnackBarJob?.cancel()
        showUndoDeleteSnackBarState.emit(null)
    }

    /**
     * Runs in its own coroutine, so the check does not hold up the caller.
     */
    private fun showStaticBoardingIfNeeded() {
        viewModelScope.launch {
            if (!isStaticBoardingShown()) {
                currentBoardingStep.emit(StaticBoarding)
            }
        }
    }

    /**
     * Every type in SORTED_EXPENSES_TYPES gets a bar, including types with no expenses, and the
     * bars follow that order. Example: seed expenses of 300 and 200 make a seed bar of 500.
     */
    private fun createCropExpensesBreakdownItem(
        expenses: List<Expense>,
        selectedExpenseType: ExpenseType?
    ): CropExpensesBreakdownItem {
        val expensesByType = SORTED_EXPENSES_TYPES.map { expenseType ->
            expenseType to expenses.filter { it.type == expenseType }
                .sumOf { it.price }
        }
        val graphViewData = createGraphData(expensesByType)
        val expensesTypesIndexMap = expensesByType.map { (expenseType, _) -> expenseType }
        return CropExpensesBreakdownItem(
            graphViewData = graphViewData,
            graphBarTypes = expensesTypesIndexMap,
            selectedBarType = selectedExpenseType
        )
    }

    /**
     * Bar heights and the values passed to the axis use cents-free longs from roundToLong, which
     * rounds halves up, so 1234.5 becomes 1235.
     */
    private fun createGraphData(expensesByType: List<Pair<ExpenseType, Double>>): GraphViewData {
        val yAxisSteps = getYGraphAxisSteps(expensesByType.map { it.second.roundToLong() }, 4)
        val yAxis = yAxisSteps.map { step ->
            GraphYAxisValue(step.toLong(), IndiaCurrencyFormatPresentation.getPresentation(indianCurrencyFormatter.format(step.toDouble()), localizedResources, true))
        }
        val bars =  expensesByType.map { (expenseType, value) ->
            GraphBarValue(id = expenseType, value = value.roundToLong(), presentation = createExpensesBarPresentation(expenseType, value))
        }
        return GraphViewData(
            yAxisValues = yAxis,
            xAxisBarValues = bars
        )
    }

    /**
     * The label uses the negative color whenever a type has any spending, meaning a value above
     * zero, and the neutral color when it is zero.
     */
    private fun createExpensesBarPresentation(expenseType: ExpenseType, value: Double): GraphBarPresentation {
        val presentation = ExpenseTypePresentation.get(expenseType)
        return GraphBarPresentation(
            iconRes = presentation.iconRes,
            barColorRes = com.lanrotro.plantix.ui.R.color.m3_outline_variant,
            selectedBarColorRes = com.lanrotro.plantix.ui.R.color.m3_secondary,
            labelTitle = localizedResources.getString(presentation.nameRes),
            labelText = IndiaCurrencyFormatPresentation.getPresentation(indianCurrencyFormatter.format(value), localizedResources, true),
            labelTextColor = localizedResources.getColor(if (value > 0) {
                com.lanrotro.plantix.profit_calculator.R.color.number_negative_color
            } else {
                com.lanrotro.plantix.profit_calculator.R.color.number_neutral_color
            }, null),
        )
    }

    /**
     * A new form shows the currency symbol and the sorted expense types and starts with a default
     * draft of currentTransactionType.
     */
    private fun createTransactionItem(defaultYieldUnit: YieldUnit): CropTransactionItem {
        return CropTransactionItem(
            currencySymbol = indianCurrencyFormatter.currencySymbol,
            selectableTypes = SORTED_EXPENSES_TYPES,
            transaction = createCropTransactionInputItem(
                type = currentTransactionType,
                defaultYieldUnit = defaultYieldUnit
            )
        )
    }

    /**
     * Both drafts start dated today; only the sale draft has a yield unit.
     */
    private fun createCropTransactionInputItem(
        type: CropTransactionUiItem.TransactionType,
        defaultYieldUnit: YieldUnit
    ): CropTransactionUiItem {
        return when (type) {
            CropTransactionUiItem.TransactionType.SALE -> CropTransactionUiItem.Sale(
                date = today,
                yieldUnit = defaultYieldUnit
            )
            CropTransactionUiItem.TransactionType.EXPENSE -> CropTransactionUiItem.Expense(date = today)
        }
    }

    /**
     * Takes only the first value of each crop flow. Focus crops are kept only if the calculator
     * offers them, and other crops are calculator crops outside the focus list. Example: focus [A,
     * B] and calculator [B, C] give focus [B] and other [C].
     */
    private suspend fun updateCropSelection(crop: Crop) {
        val userFocusCrops = getUserFocusCrops().first().map { it.crop }
        val calculatorCrops = getCalculatorCrops().first()
        val newSelectionState = CropSelectionState(
            currentCrop = crop,
            userFocusCrops = userFocusCrops.filter { calculatorCrops.contains(it) },
            otherCrops = calculatorCrops.filterNot { userFocusCrops.contains(it) }
        )
        cropSelectionState.emit(newSelectionState)
    }

    /**
     * Clears lastPendingDeletion even when nothing was pending, so a second undo does nothing.
     */
    private suspend fun cancelDeletion() {
        val pendingDeletion = lastPendingDeletion
        when (pendingDeletion?.type) {
            // A non-null type is only possible when pendingDeletion itself is non-null, which is
            // why the !! holds.
            CropTransactionUiItem.TransactionType.SALE -> cancelDelayedSaleDeletion(pendingDeletion!!.id)
            CropTransactionUiItem.TransactionType.EXPENSE -> cancelDelayedExpenseDeletion(pendingDeletion!!.id)
            null -> {/* No pending deletion */}
        }
        lastPendingDeletion = null
    }

    /**
     * Current crop plus the crops offered in the picker, split into the user's focus crops and the
     * rest.
     */
    data class CropSelectionState(
        val currentCrop: Crop,
        val userFocusCrops: List<Crop>,
        val otherCrops: List<Crop>,
    )

    companion object {
        /**
         * Expense types ordered by orderId; this order drives both the graph bars and the form's
         * type choices.
         */
        private val SORTED_EXPENSES_TYPES = ExpenseType.entries.sortedBy { it.orderId }
        private val HIDE_UNDO_DELETE_TRANSACTION_SNACKBAR_DELAY = TimeUnit.SECONDS.toMillis(8)
        /**
         * The delayed deletion waits 9000 ms, one second longer than the 8000 ms undo window.
         */
        private val DELETE_TRANSACTION_DELAY = HIDE_UNDO_DELETE_TRANSACTION_SNACKBAR_DELAY + TimeUnit.SECONDS.toMillis(1)
    }
}
