/*
 * Drives the profit calculator's financial overview screen. It exposes four list sections
 * (estimated total, profit graph, crop list and feedback), a boarding target and an undo snackbar
 * flag, each as LiveData backed by a StateFlow. On creation it initializes the calculator crops
 * and then collects the per-crop profit map, rebuilding every section on each emission. Crop
 * deletion is queued with a delay and can be undone while the snackbar shows. The mutable fields
 * lastPendingDeletedCrop, pendingScrollToBarCrop and isDeleteModeEnabled carry state between user
 * actions and the next emission.
 */
package com.lanrotro.plantix.profit_calculator

import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import com.lanrotro.plantix.core.LocalizedResourcesProvider
import com.lanrotro.plantix.crop_ui.CropPresentation
import com.lanrotro.plantix.domain.crop.Crop
import com.lanrotro.plantix.domain.feedback.FeedbackCategory
import com.lanrotro.plantix.domain.feedback.FeedbackUserRating
import com.lanrotro.plantix.domain.feedback.usecase.IsFeedbackGivenUseCase
import com.lanrotro.plantix.domain.feedback.usecase.SendProfitCalcFinancialOverviewFeedbackUseCase
import com.lanrotro.plantix.domain.focus_crop.usecase.GetUserFocusCropsUseCase
import com.lanrotro.plantix.domain.profit_calculator.usecase.GetProfitForAllCropsUseCase
import com.lanrotro.plantix.domain.profit_calculator.usecase.boarding.IsFinancialOverviewBoardingShownUseCase
import com.lanrotro.plantix.domain.profit_calculator.usecase.boarding.SetFinancialOverviewBoardingShownUseCase
import com.lanrotro.plantix.domain.profit_calculator.usecase.crop.AddCalculatorCropUseCase
import com.lanrotro.plantix.domain.profit_calculator.usecase.crop.CancelCalculatorCropDeletionUseCase
import com.lanrotro.plantix.domain.profit_calculator.usecase.crop.DeleteCalculatorCropUseCase
import com.lanrotro.plantix.domain.profit_calculator.usecase.crop.InitializeCalculatorCropsUseCase
import com.lanrotro.plantix.feedback_ui.FeedbackBottomSheetResult
import com.lanrotro.plantix.profit_calculator.model.FinancialOverviewCropItem
import com.lanrotro.plantix.profit_calculator.model.FinancialOverviewCropsHeadItem
import com.lanrotro.plantix.profit_calculator.model.FinancialOverviewCropsTotalProfitItem
import com.lanrotro.plantix.profit_calculator.model.FinancialOverviewEstimatedTotalProfitItem
import com.lanrotro.plantix.profit_calculator.model.FinancialOverviewFeedbackItem
import com.lanrotro.plantix.profit_calculator.model.FinancialOverviewItem
import com.lanrotro.plantix.profit_calculator.model.FinancialOverviewLoadingItem
import com.lanrotro.plantix.profit_calculator.model.ItemRelativePosition
import com.lanrotro.plantix.profit_calculator.ui.GraphBarPresentation
import com.lanrotro.plantix.profit_calculator.ui.GraphBarValue
import com.lanrotro.plantix.profit_calculator.ui.GraphViewData
import com.lanrotro.plantix.profit_calculator.ui.GraphYAxisValue
import com.lanrotro.plantix.profit_calculator.usecase.GetGraphAxisStepsUseCase
import com.lanrotro.plantix.unit_ui.IndiaCurrencyFormatPresentation
import com.lanrotro.plantix.unit_ui.IndiaCurrencyFormatter
import java.util.UUID
import java.util.concurrent.TimeUnit
import kotlin.math.roundToLong
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

@HiltViewModel
class FinancialOverviewViewModel @Inject constructor(
    private val getUserFocusCrops: GetUserFocusCropsUseCase,
    private val isFeedbackGiven: IsFeedbackGivenUseCase,
    private val initializeProfitCalculator: InitializeCalculatorCropsUseCase,
    private val getProfitForAllCrops: GetProfitForAllCropsUseCase,
    private val getYGraphAxisSteps: GetGraphAxisStepsUseCase,
    private val addCalculatorCrop: AddCalculatorCropUseCase,
    private val cancelCropDeletion: CancelCalculatorCropDeletionUseCase,
    private val deleteCrop: DeleteCalculatorCropUseCase,
    private val sendFeedback: SendProfitCalcFinancialOverviewFeedbackUseCase,
    private val isFinancialOverviewBoardingShown: IsFinancialOverviewBoardingShownUseCase,
    private val setFinancialOverviewBoardingShown: SetFinancialOverviewBoardingShownUseCase,
    localizedResourcesProvider: LocalizedResourcesProvider,
) : ViewModel() {
    /**
     * Localized resources are fetched once at construction and reused for every graph label, crop
     * name and label color.
     */
    private val resources = localizedResourcesProvider.getLocalizedResources()
    private val currencyFormatter: IndiaCurrencyFormatter = IndiaCurrencyFormatter()
    /**
     * Only this section starts with a placeholder, the loading item, until the first emission
     * replaces it; the others start empty.
     */
    private val estimatedProfitState = MutableStateFlow(listOf<FinancialOverviewItem>(FinancialOverviewLoadingItem))
    val estimatedProfit = estimatedProfitState.asLiveData(viewModelScope.coroutineContext)
    private val cropsProfitGraphState = MutableStateFlow<List<FinancialOverviewItem>>(emptyList())
    val cropsProfitGraph = cropsProfitGraphState.asLiveData(viewModelScope.coroutineContext)
    /**
     * An empty list here marks that no emission has been handled yet, because every later emission
     * adds at least the head item.
     */
    private val cropItemsState = MutableStateFlow<List<FinancialOverviewItem>>(emptyList())
    val cropItems = cropItemsState.asLiveData(viewModelScope.coroutineContext)
    private val feedbackState = MutableStateFlow<List<FinancialOverviewItem>>(emptyList())
    val feedback = feedbackState.asLiveData(viewModelScope.coroutineContext)
    /**
     * Null means no boarding; it is set to a crop on the first non-empty emission and reset to
     * null by setBoardingShown.
     */
    private val showBoardingForCropState = MutableStateFlow<Crop?>(null)
    val showBoardingForCrop = showBoardingForCropState.asLiveData(viewModelScope.coroutineContext)
    private val showUndoDeleteCropSnackBarState = MutableStateFlow(false)
    val showUndoDeleteCropSnackBar = showUndoDeleteCropSnackBarState.asLiveData(viewModelScope.coroutineContext)

    /**
     * Crop whose delayed deletion can still be undone; it is cleared on undo, on immediate
     * deletion and when the snackbar times out.
     */
    private var lastPendingDeletedCrop: Crop? = null
    /**
     * Crop to select and scroll to in the graph on the next emission; it is read once and then
     * reset to null.
     */
    private var pendingScrollToBarCrop: Crop? = null
    /**
     * Kept so each reload cancels the previous collector and only one coroutine writes the
     * sections.
     */
    private var loadCalculatorCropsJob: Job? = null
    private var hideUndoDeleteSnackBarJob: Job? = null
    /**
     * Copied into newly built head and crop items so the mode survives reloads.
     */
    private var isDeleteModeEnabled = false

    init {
        loadFinancialOverview()
    }

    /**
     * Persists the flag and clears the boarding target only when the stored flag is still false;
     * otherwise the current target is left as is.
     */
    internal fun setBoardingShown() {
        viewModelScope.launch {
            if (!isFinancialOverviewBoardingShown()) {
                setFinancialOverviewBoardingShown(true)
                showBoardingForCropState.emit(null)
            }
        }
    }

    internal fun setDeleteModeEnabled(enabled: Boolean) {
        viewModelScope.launch {
            isDeleteModeEnabled = enabled
            // Only the head and crop items carry delete mode; every other item is passed through
            // unchanged, keeping list order.
            cropItemsState.emit(cropItemsState.value.map {
                when (it) {
                    is FinancialOverviewCropItem -> {
                        it.copy(isDeleteMode = enabled)
                    }

                    is FinancialOverviewCropsHeadItem -> {
                        it.copy(isDeleteMode = enabled)
                    }

                    else -> {
                        it
                    }
                }
            })
        }
    }

    /**
     * Returns the head item first, then one item per entry of crops in map order, so the list is
     * never empty, even for an empty map.
     */
    private suspend fun createCropItems(crops: Map<Crop, Double>): List<FinancialOverviewItem> {
        // Takes a single snapshot of the focus crops and drops those already in the calculator.
        val userFocusCrops = getUserFocusCrops()
            .first()
            .map { it.crop }
            .filter { it !in crops.keys }
        // Offers every remaining Crop entry that is neither a focus crop nor already selected,
        // excluding ADDITIONAL and ORNAMENTAL.
        val additionalCrops = Crop.entries
            .filter {
                it !in userFocusCrops &&
                    it !in crops.keys &&
                    it != Crop.ADDITIONAL &&
                    it != Crop.ORNAMENTAL
            }

        // For a map ordered A, B, C, only C gets BOTTOM and A and B get MIDDLE; an empty map gives
        // null and no crop items.
        val lastCrop = crops.entries.lastOrNull()?.key
        val cropItems = crops.map { (crop, profit) ->
            FinancialOverviewCropItem(
                cropProfitTextFormat = currencyFormatter.format(profit),
                crop = crop,
                relativePosition = if (lastCrop == crop) {
                    ItemRelativePosition.BOTTOM
                } else {
                    ItemRelativePosition.MIDDLE
                },
                isDeleteMode = isDeleteModeEnabled
            )
        }
        // With no crops, hasSelectedCrops is false and the head item is the only element.
        return mutableListOf<FinancialOverviewItem>(
            FinancialOverviewCropsHeadItem(
                userFocusCrops = userFocusCrops,
                otherCrops = additionalCrops,
                hasSelectedCrops = crops.isNotEmpty(),
                isDeleteMode = isDeleteModeEnabled
            ),
        ).apply {
            addAll(cropItems)
        }
    }

    private fun createGraphData(data: Map<Crop, Double>): GraphViewData? {
        // With no crops there is no graph, so the total profit item carries null graph data.
        if (data.isEmpty()) return null

        // Profits are rounded before the 4 steps are computed, e.g. 1234.6 becomes 1235, matching
        // the rounding of the bar values below.
        val yAxisSteps = getYGraphAxisSteps(data.values.map { it.roundToLong() }, 4)
        val yAxisValues = buildList(capacity = yAxisSteps.size) {
            for (plainForm in yAxisSteps) {
                // Axis labels use the full, unabbreviated currency text of each step value.
                val siFormat = currencyFormatter.format(plainForm.toDouble())
                val presentedText = IndiaCurrencyFormatPresentation.getPresentation(
                    formatResult = siFormat,
                    resources = resources,
                    abbreviated = false
                )
                add(
                    GraphYAxisValue(plainForm.toLong(), presentedText)
                )
            }
        }

        // One bar per crop, in the same map order as the crop list.
        val barValues = buildList(capacity = data.size) {
            for ((crop, value) in data) {
                val barPresentation = createCropBarPresentation(crop, value)
                add(GraphBarValue(crop, value.roundToLong(), barPresentation))
            }
        }
        return GraphViewData(yAxisValues = yAxisValues, xAxisBarValues = barValues)
    }

    /**
     * The bar uses the crop's secondary color and, when selected, its primary color.
     */
    fun createCropBarPresentation(crop: Crop, value: Double): GraphBarPresentation {
        val cropPresenter = CropPresentation.get(crop)
        val cropIcon: Int = cropPresenter.drawableRes
        val cropColor: Int = cropPresenter.secondaryColor
        val barColor: Int = cropPresenter.primaryColor
        val cropName = resources.getString(cropPresenter.nameRes)
        val valueText = IndiaCurrencyFormatPresentation.getPresentation(
            formatResult = currencyFormatter.format(value),
            resources = resources,
            abbreviated = false
        )
        // The label color follows the sign of the value: 1500.0 is positive, -500.0 negative, and
        // exactly 0.0 neutral.
        val accessibilityKindRes = if (value > 0) {
            R.color.number_positive_color
        } else if (value < 0) {
            R.color.number_negative_color
        } else {
            R.color.number_neutral_color
        }
        return GraphBarPresentation(
            iconRes = cropIcon,
            barColorRes = cropColor,
            selectedBarColorRes = barColor,
            labelTitle = cropName,
            labelText = valueText,
            labelTextColor = resources.getColor(accessibilityKindRes, null)
        )
    }

    internal fun addCrop(crop: Crop) {
        viewModelScope.launch {
            // Re-adding the crop whose deletion is pending is handled as an undo by the
            // no-argument cancelCropDeletion below, which launches its own coroutine.
            if (crop == lastPendingDeletedCrop) {
                cancelCropDeletion()
            } else {
                // Any other crop first finalizes the pending deletion so that at most one deletion
                // is ever pending, then is added and marked for the graph to scroll to.
                pendingScrollToBarCrop = crop
                deletePendingCropImmediate()
                addCalculatorCrop(crop)
            }
        }
    }

    internal fun queueCropDeletion(crop: Crop) {
        viewModelScope.launch {
            // A deletion that is already pending is finalized at once before the new crop takes
            // its place as the undoable one.
            deletePendingCropImmediate()
            lastPendingDeletedCrop = crop
            // The use case gets a delay longer than the snackbar window, so undo can still reach
            // it before it runs.
            deleteCrop(crop, delayInMilliseconds = DELETE_CROP_DELAY)
            // Restarts profit collection after the deletion has been queued.
            loadCalculatorCrops()
            showUndoDeletionSnackBar()
        }
    }

    internal fun cancelCropDeletion() {
        viewModelScope.launch {
            // Copies the field into a local and returns when nothing is pending, so a second call
            // does nothing.
            val lastPendingDeletedCrop = lastPendingDeletedCrop ?: return@launch
            // The field is cleared before the cancellation so a concurrent addCrop no longer
            // treats this crop as pending.
            this@FinancialOverviewViewModel.lastPendingDeletedCrop = null
            hideUndoDeletionSnackBar()
            // Here the use case is invoked with the crop, not this no-argument method.
            cancelCropDeletion(lastPendingDeletedCrop)
            // The restored crop is selected and scrolled to on the next emission.
            pendingScrollToBarCrop = lastPendingDeletedCrop
            loadCalculatorCrops()
        }
    }

    internal fun onFeedbackGiven(
        rating: FeedbackUserRating,
        feedbackResult: FeedbackBottomSheetResult,
    ) {
        viewModelScope.launch {
            val selectedKeys = feedbackResult.selectedOptionKeys
            // Feedback is sent only when at least one option was selected; otherwise nothing is
            // sent and the section stays as it is.
            if (selectedKeys.isEmpty()) return@launch
            sendFeedback(
                feedbackId = UUID.randomUUID().toString(),
                rating = rating,
                userSelectedAnswerKeys = selectedKeys,
                userWrittenFeedbackText = feedbackResult.inputText
            )
            // The section is switched to its submitted state right after sending, without
            // re-querying isFeedbackGiven.
            feedbackState.emit(
                listOf(
                    FinancialOverviewFeedbackItem(
                        isFeedbackSelected = true
                    )
                )
            )
        }
    }

    /**
     * Finalizes the pending deletion without delay; the field is reset even when nothing was
     * pending.
     */
    suspend fun deletePendingCropImmediate() {
        lastPendingDeletedCrop?.let { cropToDelete ->
            deleteCropImmediate(cropToDelete)
        }
        lastPendingDeletedCrop = null
    }

    suspend fun deleteCropImmediate(cropToDelete: Crop) {
        // The snackbar is hidden first because undo is no longer possible once the deletion runs.
        hideUndoDeletionSnackBar()
        deleteCrop(cropToDelete)
    }

    fun showUndoDeletionSnackBar() {
        // Cancelling the previous timer restarts the full window for each new deletion, so one
        // crop's timeout cannot hide another crop's snackbar early.
        hideUndoDeleteSnackBarJob?.cancel()
        hideUndoDeleteSnackBarJob = viewModelScope.launch {
            showUndoDeleteCropSnackBarState.emit(true)
            delay(HIDE_UNDO_DELETE_CROP_SNACKBAR_DELAY)

            // After the window ends, adding the crop again no longer counts as an undo.
            lastPendingDeletedCrop = null
            showUndoDeleteCropSnackBarState.emit(false)
        }
    }

    private suspend fun hideUndoDeletionSnackBar() {
        // Cancelling the timer also stops it from later clearing lastPendingDeletedCrop.
        hideUndoDeleteSnackBarJob?.cancel()
        showUndoDeleteCropSnackBarState.emit(false)
    }

    fun loadFinancialOverview() {
        viewModelScope.launch {
            // Initialization has to finish before collection starts; both run in one coroutine so
            // the order holds.
            initializeProfitCalculator()
            loadCalculatorCrops()
        }
    }

    fun loadCalculatorCrops() {
        // Cancel then relaunch, so an older collector can no longer overwrite the sections with
        // stale data.
        loadCalculatorCropsJob?.cancel()
        loadCalculatorCropsJob = viewModelScope.launch {
            // Identical consecutive profit maps are skipped, so the sections are not rebuilt for
            // repeated values.
            getProfitForAllCrops().distinctUntilChanged().collect { cropsWithCostImpact ->
                val isFirstEmission = cropItemsState.value.isEmpty()
                // Delete mode is left once no crops remain, before the items are built, so they
                // are created with it off.
                if (isDeleteModeEnabled && cropsWithCostImpact.isEmpty()) {
                    isDeleteModeEnabled = false
                }
                // An empty map sums to 0.0, which is still formatted and shown.
                val totalProfitSum = cropsWithCostImpact.values.sum()
                val estimatedTotalProfit = currencyFormatter.format(totalProfitSum)
                estimatedProfitState.emit(
                    listOf(
                        FinancialOverviewEstimatedTotalProfitItem(
                            estimatedTotalProfitTextFormat = estimatedTotalProfit
                        )
                    )
                )
                val cropItems = createCropItems(crops = cropsWithCostImpact)
                cropItemsState.emit(cropItems)
                // The same total text is reused by the graph section, so both sections show the
                // same figure.
                val graphData = createGraphData(cropsWithCostImpact)
                cropsProfitGraphState.emit(
                    listOf(
                        FinancialOverviewCropsTotalProfitItem(
                            totalProfitTextFormat = estimatedTotalProfit,
                            graphViewData = graphData,
                            crops = cropsWithCostImpact.keys.toList(),
                            selectedCrop = pendingScrollToBarCrop,
                            scrollToCrop = true
                        )
                    )
                )
                // The scroll target applies to one emission only.
                pendingScrollToBarCrop = null
                // Only the very first emission counts; if it is empty, the next one already sees
                // the head item, so feedback and boarding are not set up by this collector.
                if (isFirstEmission && cropsWithCostImpact.isNotEmpty()) {
                    val feedbackGiven = isFeedbackGiven(FeedbackCategory.PROFIT_CALC_FINANCIAL_OVERVIEW)
                    feedbackState.emit(
                        listOf(
                            FinancialOverviewFeedbackItem(
                                isFeedbackSelected = feedbackGiven
                            )
                        )
                    )
                    if (!isFinancialOverviewBoardingShown()) {
                        // Boarding points at the first crop in the map's iteration order.
                        showBoardingForCropState.emit(cropsWithCostImpact.keys.first())
                    }
                }
            }
        }
    }

    companion object {
        /**
         * 8 seconds gives 8000 ms for the snackbar; the deletion delay below is one second more,
         * 9000 ms.
         */
        private val HIDE_UNDO_DELETE_CROP_SNACKBAR_DELAY = TimeUnit.SECONDS.toMillis(8)

        // The queued deletion runs only after the undo snackbar has been hidden.
        private val DELETE_CROP_DELAY = HIDE_UNDO_DELETE_CROP_SNACKBAR_DELAY + TimeUnit.SECONDS.toMillis(1)
    }
}
