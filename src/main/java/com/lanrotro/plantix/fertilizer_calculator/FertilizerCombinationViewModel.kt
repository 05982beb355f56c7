/*
 * Loads one fertilization scheme, chosen by the id in the saved-state arguments, and turns it into
 * display rows with amounts scaled to the focus crop's plot size and the user's weight unit. It
 * exposes three LiveData streams: the scheme rows wrapped in Resource, a products row, and a
 * combination text. The init block starts the scheme load. The UI later calls bindProducts, which
 * fills productsCache, emits the products row and starts a like observer that patches that row.
 * onChangeFertilizerFilter only reads productsCache, so it does nothing until bindProducts has
 * filled it. plotSize is written by the scheme load and read by every amount helper.
 */
package com.lanrotro.plantix.fertilizer_calculator

import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.lanrotro.plantix.core.LocalizedResourcesProvider
import com.lanrotro.plantix.domain.Failure
import com.lanrotro.plantix.domain.FailureType
import com.lanrotro.plantix.domain.Loading
import com.lanrotro.plantix.domain.Resource
import com.lanrotro.plantix.domain.Success
import com.lanrotro.plantix.domain.crop.usecase.GetCropPlotSizeUseCase
import com.lanrotro.plantix.domain.dukaan.DukaanProduct
import com.lanrotro.plantix.domain.dukaan.DukaanProductLike
import com.lanrotro.plantix.domain.dukaan.usecase.GetProductLikesUseCase
import com.lanrotro.plantix.domain.fertilizer.FertilizationScheme
import com.lanrotro.plantix.domain.fertilizer.Fertilizer
import com.lanrotro.plantix.domain.fertilizer.usecase.GetFertilizerPromotionUseCase
import com.lanrotro.plantix.domain.fertilizer.usecase.GetFertilizerSchemeUseCase
import com.lanrotro.plantix.domain.settings.AppSettings
import com.lanrotro.plantix.domain.unit.WeightUnit
import com.lanrotro.plantix.dukaan_ui.model.DukaanProductUiItem
import com.lanrotro.plantix.fertilizer_calculator.model.FertilizerCombinationApplicationInstructionItem
import com.lanrotro.plantix.fertilizer_calculator.model.FertilizerCombinationDetailsItem
import com.lanrotro.plantix.fertilizer_calculator.model.FertilizerCombinationDetailsWeekItem
import com.lanrotro.plantix.fertilizer_calculator.model.FertilizerCombinationProductsRowItem
import com.lanrotro.plantix.fertilizer_calculator.model.FertilizerCombinationStepHeadItem
import com.lanrotro.plantix.fertilizer_calculator.ui.AtSowingInputCombinationItem
import com.lanrotro.plantix.fertilizer_calculator.ui.FertilizerCombinationItem
import com.lanrotro.plantix.fertilizer_calculator.ui.FertilizerFilterItem
import com.lanrotro.plantix.fertilizer_calculator.ui.FertilizerInputCombinationItem
import com.lanrotro.plantix.fertilizer_calculator.ui.OneSeasonInputCombinationItem
import com.lanrotro.plantix.fertilizer_calculator.ui.WeekInSeasonInputCombinationItem
import com.lanrotro.plantix.res.R
import com.lanrotro.plantix.unit_ui.UnitFormatUtils
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import dagger.hilt.android.lifecycle.HiltViewModel
import timber.log.Timber
import javax.inject.Inject

@HiltViewModel
class FertilizerCombinationViewModel @Inject constructor(
    private val getFertilizerScheme: GetFertilizerSchemeUseCase,
    private val getFertilizerPromotion: GetFertilizerPromotionUseCase,
    private val getProductLikes: GetProductLikesUseCase,
    private val getFocusCropPlotSize: GetCropPlotSizeUseCase,
    private val localizedRes: LocalizedResourcesProvider,
    appSettings: AppSettings,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {

    /**
     * Holds the running like observer so that a new bindProducts or observeProductLikes call
     * cancels the old one before starting another.
     */
    private var observeProductLikesJobs: Job? = null
    /**
     * Stays 0.0 until loadFertilizerScheme sets it, so amounts built before that point come out as
     * zero.
     */
    private var plotSize = 0.0

    /**
     * Construction fails at once when the screen was opened without this saved-state entry.
     */
    private val arguments: FertilizerCombinationArguments = savedStateHandle.get<FertilizerCombinationArguments>("combination_arguments")
        ?: error("No arguments set.")

    private val schemeId = arguments.schemeId
    private val crop = arguments.crop
    private val showProducts = arguments.showProducts

    /**
     * Keyed by product id and replaced in full on each like emission; createProductUiItem reads
     * it, so products rebuilt after likes arrive keep the latest counts.
     */
    private val productLikesCache = mutableMapOf<String, DukaanProductLike>()
    /**
     * Maps each seasonal fertilizer to its products, with fertilizers that have no products
     * dropped; stays empty until bindProducts succeeds.
     */
    private var productsCache: Map<Fertilizer, List<DukaanProduct>> = emptyMap()
    /**
     * Uses the stored weight unit setting, with the Kilogram id as the default when none is
     * stored.
     */
    private val userWeightUnit: WeightUnit = WeightUnit.byId(appSettings.getWeightUnitId(WeightUnit.Kilogram.id))

    /**
     * Starts in Loading so observers show progress before the first load finishes.
     */
    private val combinationItemsStateFlow = MutableStateFlow<Resource<List<FertilizerCombinationDetailsItem>>>(Loading())
    private val combinationItems: LiveData<Resource<List<FertilizerCombinationDetailsItem>>> =
        combinationItemsStateFlow.asLiveData(viewModelScope.coroutineContext)

    private val productsStateFlow = MutableStateFlow<List<FertilizerCombinationDetailsItem>>(emptyList())
    private val products: LiveData<List<FertilizerCombinationDetailsItem>> =
        productsStateFlow.asLiveData(viewModelScope.coroutineContext)

    private val combinationTextStateFlow = MutableStateFlow<String?>(null)
    /**
     * The null start value is filtered out, so observers get nothing until a scheme has loaded.
     */
    private val combinationText: LiveData<String> =
        combinationTextStateFlow.filterNotNull().asLiveData(viewModelScope.coroutineContext)

    init {
        loadFertilizerScheme()
    }

    internal fun getShowProducts(): Boolean = showProducts
    internal fun getCombinationItems(): LiveData<Resource<List<FertilizerCombinationDetailsItem>>> {
        return combinationItems
    }

    internal fun getProducts(): LiveData<List<FertilizerCombinationDetailsItem>> {
        return products
    }

    internal fun getCombinationText(): LiveData<String> = combinationText

    /**
     * Selecting an id with no matching key, or passing null, falls back to all products through
     * ifEmpty. For example, with keys Urea and DAP and the Urea id, only Urea's products are
     * listed and only the Urea filter chip is selected. Existing rows that are not product rows
     * pass through unchanged.
     */
    internal fun onChangeFertilizerFilter(fertilizerId: String?) {
        viewModelScope.launch {
            val products = productsCache
            if(products.isNotEmpty()) {
                val filteredCombinations = products
                    .filterKeys { it.fertilizerId == fertilizerId }
                    .ifEmpty { products }
                    .values
                    .flatten()
                    .sortedWith(FERTILIZER_PRODUCT_COMPARATOR)
                    .map { createProductUiItem(it) }
                val filterItems = products
                    .keys
                    .sortedBy { it.fertilizerName }
                    .map { FertilizerFilterItem(it, it.fertilizerId == fertilizerId) }
                productsStateFlow.emit(productsStateFlow.value.map {
                    if(it is FertilizerCombinationProductsRowItem) {
                        it.copy(fertilizerFilterItems = filterItems, productRowItems = filteredCombinations)
                    } else it
                })
            }
        }
    }

    /**
     * The old like observer is cancelled before the scheme is fetched again, so stale likes cannot
     * patch the new row. If the scheme is missing, the launch returns early and productsCache
     * keeps its previous value.
     */
    internal fun bindProducts(fertilizerProducts: Map<String, List<DukaanProduct>>) {
        observeProductLikesJobs?.cancel()
        viewModelScope.launch {
            productsCache = getFertilizerScheme(schemeId)
                ?.seasonalInput
                ?.associateWith { fertilizerProducts.getOrElse(it.fertilizerId) { emptyList() } }
                ?.filter { it.value.isNotEmpty() }
                ?: return@launch
            // Takes the promotion of the first fertilizer, in map order, that has one; otherwise
            // it is null.
            val promotion = productsCache.keys.firstNotNullOfOrNull { getFertilizerPromotion(it.fertilizerId) }
            val filterItems = productsCache
                .keys
                .sortedBy { it.fertilizerName }
                .map { FertilizerFilterItem(it, false) }
            val allProductItems = productsCache
                .values
                .flatten()
                .sortedWith(FERTILIZER_PRODUCT_COMPARATOR)
                .map { createProductUiItem(it) }

            // Replaces the whole products list with a single row. All filter chips start
            // unselected and all products are shown.
            productsStateFlow.emit(
                listOf(
                    FertilizerCombinationProductsRowItem(
                        2,
                        fertilizerFilterItems = filterItems,
                        productRowItems = allProductItems,
                        crop = crop,
                        fertilizerPromotion = promotion,
                    )
                )
            )
            // Likes are requested for every product under every fertilizer; a product listed under
            // two fertilizers appears twice in the id list.
            observeProductLikes(productsCache.values.flatten().map { it.id })
        }
    }

    private fun observeProductLikes(productIds: List<String>) {
        observeProductLikesJobs?.cancel()
        observeProductLikesJobs = viewModelScope.launch {
            // collectLatest drops the handling of an older emission when a newer one arrives. Each
            // emission patches the rows already shown, and products with no like entry keep their
            // current values.
            getProductLikes(productIds)
                .collectLatest { productLikes ->
                    productLikesCache.clear()
                    productLikesCache.putAll(productLikes.associateBy { it.productId })
                    productsStateFlow.emit(productsStateFlow.value.map { item ->
                        if(item is FertilizerCombinationProductsRowItem) {
                            val likedRows = item.productRowItems.map { rowItem ->
                                productLikesCache[rowItem.product.id]?.let { productLike ->
                                    rowItem.copy(likeCount = productLike.likesCount, isLikedByUser = productLike.likedByUser)
                                } ?: rowItem
                            }
                            item.copy(productRowItems = likedRows)
                        } else item
                    })
                }
        }
    }

    /**
     * Like data from the cache overrides the product's own likeCount and isLiked. The product's
     * own values are used until likes have been observed.
     */
    fun createProductUiItem(product: DukaanProduct): DukaanProductUiItem {
        val likeInfo = productLikesCache[product.id]
        return DukaanProductUiItem(
            product = product,
            isPlantixPick = product.isPlantixPick,
            likeCount = likeInfo?.likesCount ?: product.likeCount,
            isLikedByUser = likeInfo?.likedByUser ?: product.isLiked,
        )
    }

    /**
     * Emits Loading first so a reload shows progress again. A missing scheme or a missing plot
     * size logs the error, emits a FATAL Failure and stops. plotSize must be set before the rows
     * are built, because the amount helpers read it.
     */
    fun loadFertilizerScheme() {
        viewModelScope.launch {
            combinationItemsStateFlow.emit(Loading())
            val scheme = getFertilizerScheme(schemeId) ?: run {
                Timber.e(IllegalArgumentException("Failed to load scheme with id: $schemeId"))
                return@launch combinationItemsStateFlow.emit(Failure(FailureType.FATAL))
            }
            plotSize = getFocusCropPlotSize(crop.key) ?: run {
                Timber.e(IllegalArgumentException("Failed to load plot size for crop: $crop"))
                return@launch combinationItemsStateFlow.emit(Failure(FailureType.FATAL))
            }
            // Joins fertilizer names in scheme order, for example "Urea/DAP".
            val combinationText = scheme.seasonalInput.joinToString(separator = "/") { it.fertilizerName }
            combinationTextStateFlow.emit(combinationText)
            val scheduledCombinations = if (scheme.scheduledInput.isNotEmpty()) {
                buildSeasonalScheduledCombinations(scheme)
            } else {
                buildOnSeasonCombination(scheme)
            }

            // The numbered step header is used only when products are shown, so the products row
            // added by bindProducts follows step 1.
            val headerContent = if (getShowProducts()) {
                FertilizerCombinationStepHeadItem(1, headerRes = R.string.pesticide_application_instruction_header)
            } else FertilizerCombinationApplicationInstructionItem
            combinationItemsStateFlow.emit(Success(listOf(headerContent) + scheduledCombinations))
        }
    }

    /**
     * Builds one row at index 0 that holds every seasonal fertilizer with a real amount. The
     * header reads one year for tree crops and one season otherwise. The result is sorted by
     * FertilizerCombinationItem's own ordering.
     */
    fun buildOnSeasonCombination(scheme: FertilizationScheme): List<FertilizerCombinationDetailsItem> {
        return listOf(
            FertilizerCombinationDetailsWeekItem(
                combinationIndex = 0,
                combination = OneSeasonInputCombinationItem(
                    applianceTextRes = R.string.cc_event_main_category_fertilization,
                    weekHeaderRes = if (crop.isTree) R.string.fertilizer_calculator_one_year else R.string.fertilizer_calculator_one_season,
                    _combination = scheme.seasonalInput.map {
                        FertilizerCombinationItem(
                            name = it.fertilizerName,
                            amount = getAmountInWeightUnit(it.amount),
                            amountBags = getAmountInBagUnit(it.amount),
                            isEmpty = false,
                            promotion = getFertilizerPromotion(it.fertilizerId)
                        )
                    }.sorted()
                )
            )
        )
    }

    /**
     * Builds one row per scheduled week that has fertilizers, in ascending week order. Each row
     * lists every seasonal fertilizer and matches the week's entries by name, not by id. A
     * fertilizer that is absent that week shows "-", has empty bag text and is marked empty.
     */
    fun buildSeasonalScheduledCombinations(scheme: FertilizationScheme): List<FertilizerCombinationDetailsItem> {
        val allFertilizer = scheme.seasonalInput.map { it.fertilizerId to it.fertilizerName }
        val weekCombinations = scheme.scheduledInput.filter { scheduledInput ->
            scheduledInput.fertilizers.isNotEmpty()
        }.sortedBy { scheduledInput ->
            scheduledInput.week
        }

        return weekCombinations.mapIndexed { index, scheduledInput ->
            val onWeekFertilizers = scheduledInput.fertilizers.associateBy { it.fertilizerName }
            val allCombinations = allFertilizer.map { (fertilizerId, fertilizerName) ->
                val inputAmount = onWeekFertilizers[fertilizerName]?.amount
                FertilizerCombinationItem(
                    name = fertilizerName,
                    amount = inputAmount?.let { getAmountInWeightUnit(it) } ?: "-",
                    amountBags = inputAmount?.let { getAmountInBagUnit(it) } ?: "",
                    isEmpty = inputAmount == null,
                    promotion = getFertilizerPromotion(fertilizerId = fertilizerId)
                )
            }.sorted()

            // Week 0 becomes the at-sowing row. Any other week takes its step text from its
            // position plus one, and that position counts the sowing row too. For example, weeks
            // 0, 3 and 6 get indices 0, 1 and 2, so week 3 gets step 2 and week 6 gets step 3; a
            // fifth or later row gets null.
            val combinationItem: FertilizerInputCombinationItem = if (scheduledInput.week == 0) {
                AtSowingInputCombinationItem(allCombinations)
            } else {
                WeekInSeasonInputCombinationItem(
                    applianceTextRes = getApplianceTextRes(index + 1),
                    weekNumber = scheduledInput.week,
                    _combination = allCombinations,
                )
            }
            // Uses the week number as the index, not the row position.
            FertilizerCombinationDetailsWeekItem(
                combinationIndex = scheduledInput.week,
                combination = combinationItem
            )
        }
    }

    /**
     * Multiplies the amount by the effective plot size and formats the result in bags. Results of
     * 0.15 or less give empty text: 0.1 on a plot of 2 gives 0.2 and is shown, while 0.1 on a plot
     * of 1 gives 0.1 and yields "".
     */
    private fun getAmountInBagUnit(amount: Double): CharSequence {
        val totalAmountInKg = amount * getPlotSize()
        if (totalAmountInKg > 0.15) {
            return UnitFormatUtils.format(
                value = totalAmountInKg,
                weightUnit = WeightUnit.Bag,
                keepLargerFractionDigit = false,
                resources = localizedRes.localizedResources
            )
        }
        return ""
    }

    /**
     * Reads the amount as bags, converts it to kilograms, scales it by the effective plot size and
     * converts it to the user's unit. More fraction digits are kept here than in the bag text.
     */
    private fun getAmountInWeightUnit(amount: Double): CharSequence {
        val totalAmountInKg = WeightUnit.Bag.to(WeightUnit.Kilogram, amount) * getPlotSize()
        return UnitFormatUtils.format(
            value = WeightUnit.Kilogram.to(userWeightUnit, totalAmountInKg),
            weightUnit = userWeightUnit,
            keepLargerFractionDigit = true,
            resources = localizedRes.localizedResources
        )
    }

    /**
     * Tree crops use a tenth of the stored size, so a plotSize of 5 becomes 0.5.
     */
    fun getPlotSize(): Double {
        return if (crop.isTree) plotSize / 10 else plotSize
    }

    /**
     * Only steps 1 to 4 have text; any other step returns null.
     */
    fun getApplianceTextRes(step: Int): Int? {
        return when (step) {
            1 -> R.string.npk_calculator_appliance_first
            2 -> R.string.npk_calculator_appliance_second
            3 -> R.string.npk_calculator_appliance_third
            4 -> R.string.npk_calculator_appliance_fourth
            else -> null
        }
    }

    companion object {
        /**
         * Plantix picks sort first, because false orders before true, and products are then sorted
         * by name.
         */
        private val FERTILIZER_PRODUCT_COMPARATOR = compareBy<DukaanProduct>({ !it.isPlantixPick }, { it.name })
    }
}
