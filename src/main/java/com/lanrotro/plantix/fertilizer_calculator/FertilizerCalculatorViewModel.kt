/*
 * Backs the fertilizer calculator screen: it loads the selected crop, plot size and NPK (nitrogen,
 * phosphorus, potassium) target, then turns the fertilizer schemes returned for them into list
 * items that the UI observes through LiveData. Startup runs in a fixed order: the crop selection
 * is resolved, the area unit is chosen, the input rows are built, and only then are the schemes
 * loaded. User actions (new plot size, unit, crop or NPK values) update shared mutable state such
 * as currentPlotSize, plotSizeHa, areaUnit, currentNpkCombination and currentSchemes. They then
 * either rebuild the input rows, re-render the cached schemes, or fetch new schemes. calculateJob
 * and loadContentJob hold the last launched work so that a newer request cancels an older one of
 * the same kind.
 */
package com.lanrotro.plantix.fertilizer_calculator

import android.content.res.Resources
import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.lanrotro.plantix.core.LocalizedResourcesProvider
import com.lanrotro.plantix.core.languages.LanguageHelper
import com.lanrotro.plantix.domain.Failure
import com.lanrotro.plantix.domain.FailureType
import com.lanrotro.plantix.domain.Loading
import com.lanrotro.plantix.domain.Resource
import com.lanrotro.plantix.domain.Success
import com.lanrotro.plantix.domain.crop.Crop
import com.lanrotro.plantix.domain.crop.CropFeature
import com.lanrotro.plantix.domain.crop.CropFeatureSelection
import com.lanrotro.plantix.domain.crop.usecase.GetCropFeatureCropSelectionUseCase
import com.lanrotro.plantix.domain.crop.usecase.GetCropPlotSizeUseCase
import com.lanrotro.plantix.domain.crop.usecase.SetCropPlotSizeUseCase
import com.lanrotro.plantix.domain.crop.usecase.SetSelectedCropFeatureCropUseCase
import com.lanrotro.plantix.domain.dukaan.DukaanProduct
import com.lanrotro.plantix.domain.dukaan.usecase.GetProductsForNpkUseCase
import com.lanrotro.plantix.domain.fertilizer.FertilizationScheme
import com.lanrotro.plantix.domain.fertilizer.FertilizerNpkCombination
import com.lanrotro.plantix.domain.fertilizer.NpkCombination
import com.lanrotro.plantix.domain.fertilizer.usecase.GetFertilizerPromotionUseCase
import com.lanrotro.plantix.domain.fertilizer.usecase.GetFertilizerSchemesUseCase
import com.lanrotro.plantix.domain.fertilizer.usecase.GetNpkCombinationUseCase
import com.lanrotro.plantix.domain.fertilizer.usecase.SetSelectedNpkCombinationUseCase
import com.lanrotro.plantix.domain.settings.AppSettings
import com.lanrotro.plantix.domain.settings.UserSettingsRepository
import com.lanrotro.plantix.domain.unit.AreaUnit
import com.lanrotro.plantix.domain.unit.WeightUnit
import com.lanrotro.plantix.fertilizer_calculator.model.FertilizerCalculatorHintItem
import com.lanrotro.plantix.fertilizer_calculator.model.FertilizerCalculatorInputItem
import com.lanrotro.plantix.fertilizer_calculator.model.FertilizerCalculatorItem
import com.lanrotro.plantix.fertilizer_calculator.model.FertilizerCalculatorLoadingItem
import com.lanrotro.plantix.fertilizer_calculator.model.FertilizerCalculatorNutrientsItem
import com.lanrotro.plantix.fertilizer_calculator.model.FertilizerCalculatorSchemeItem
import com.lanrotro.plantix.fertilizer_calculator.model.FertilizerCalculatorStateItem
import com.lanrotro.plantix.fertilizer_calculator.ui.FertilizerCombinationItem
import com.lanrotro.plantix.fertilizer_calculator.ui.NpkCombinationState
import com.lanrotro.plantix.res.R
import com.lanrotro.plantix.tracking.AnalyticsService
import com.lanrotro.plantix.unit_ui.UnitFormatUtils
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlin.math.roundToInt

/**
 * Each setter launches work on viewModelScope and reports results only by emitting into the state
 * flows; nothing is returned to the caller.
 */
@HiltViewModel
class FertilizerCalculatorViewModel @Inject constructor(
    private val getNpkCombination: GetNpkCombinationUseCase,
    private val getProducts: GetProductsForNpkUseCase,
    private val setSelectedNpkCombination: SetSelectedNpkCombinationUseCase,
    private val getFertilizerSchemes: GetFertilizerSchemesUseCase,
    private val getFertilizerPromotion: GetFertilizerPromotionUseCase,
    private val setCropPlotSize: SetCropPlotSizeUseCase,
    private val getCropPlotSize: GetCropPlotSizeUseCase,
    private val getCropFeatureCropSelection: GetCropFeatureCropSelectionUseCase,
    private val setSelectedCropFeatureCrop: SetSelectedCropFeatureCropUseCase,
    private val analyticsService: AnalyticsService,
    private val appSettings: AppSettings,
    localizedRes: LocalizedResourcesProvider,
    userSettingsRepository: UserSettingsRepository,
    savedStateHandle: SavedStateHandle
) : ViewModel() {
    /**
     * Reads the navigation arguments under the "calculator_arguments" key; if they are absent,
     * constructing the view model throws, so the screen cannot open without them.
     */
    private val arguments: FertilizerCalculatorArguments = savedStateHandle.get("calculator_arguments")
        ?: throw IllegalStateException("No arguments set.")
    /**
     * Formatted amounts and units are built from these localized resources rather than from the
     * default ones.
     */
    private val resources: Resources = localizedRes.getLocalizedResources()
    /**
     * Kept so that loadContent can cancel a load that is still running before it starts a new one.
     */
    private var loadContentJob: Job? = null
    /**
     * Shared by calculate and setNpkCombination, so starting either one cancels whichever of the
     * two is still running.
     */
    private var calculateJob: Job? = null
    /**
     * Starts as the all-zero placeholder until loadInput replaces it with the stored combination
     * for the crop; setNpkCombination then changes it.
     */
    internal var currentNpkCombination: NpkCombination = EMPTY_NPK
    /**
     * The second value of the pair from getNpkCombination; it can only be changed inside this
     * class, in loadInput.
     */
    internal var originNpkCombination: NpkCombination = EMPTY_NPK
        private set

    /**
     * Decides whether a successful scheme load also asks the UI to scroll to the results; setCrop
     * clears it, and every finished load sets it back to true.
     */
    private var scrollToSchemesAfterLoad = true

    // Crop selection
    private val cropSelectionState = MutableStateFlow<FertilizerCalculatorCropSelectionUiState?>(null)
    /**
     * Null is the initial "not loaded yet" value and is filtered out, so observers only ever see a
     * real selection state.
     */
    internal val cropSelection: LiveData<FertilizerCalculatorCropSelectionUiState> = cropSelectionState.filterNotNull().asLiveData(viewModelScope.coroutineContext)
    /**
     * Assigned in the init coroutine; reading currentCrop before that assignment throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var currentCropSelection: CropFeatureSelection

    // Content
    private val currentSchemes = mutableListOf<FertilizationScheme>()
    /**
     * Maps a fertilizer id to its shop products; it is filled only for India by loadProducts and
     * read by createCombinationSchemes.
     */
    internal val _fertilizerProducts = mutableMapOf<String, List<DukaanProduct>>()
    /**
     * A read-only view over the same map object, so it shows entries added later to
     * _fertilizerProducts.
     */
    internal val fertilizerProducts: Map<String, List<DukaanProduct>> = _fertilizerProducts
    /**
     * The plot size in the current areaUnit, rounded to one decimal; null means no positive size
     * is known.
     */
    private var currentPlotSize: Double? = null
    /**
     * Hectare value taken from the arguments at first; setCrop sets it to null so that loadInput
     * falls back to the size cached for the crop.
     */
    private var plotSizeHa: Double? = arguments.areaInHa
    /**
     * Assigned by loadPlotSizeUnit or setAreaUnit before any conversion that uses it.
     */
    private lateinit var areaUnit: AreaUnit

    // User properties
    private val userWeightUnit: WeightUnit = WeightUnit.byId(appSettings.getWeightUnitId(WeightUnit.Kilogram.id))
    private val isIndiaCountry = LanguageHelper.isCountryIndia(userSettingsRepository.country)

    // UI output flows
    private val inputItemsStateFlow = MutableStateFlow<Resource<List<FertilizerCalculatorItem>>>(Loading())
    internal val inputItems: LiveData<Resource<List<FertilizerCalculatorItem>>> = inputItemsStateFlow.asLiveData(viewModelScope.coroutineContext)
    private val schemeItemsStateFlow = MutableStateFlow<List<FertilizerCalculatorItem>>(emptyList())
    internal val schemeItems: LiveData<List<FertilizerCalculatorItem>> = schemeItemsStateFlow.asLiveData(viewModelScope.coroutineContext)
    private val scrollToResultStateFlow = MutableStateFlow<Boolean>(false)
    internal val scrollToResult: LiveData<Boolean> = scrollToResultStateFlow.asLiveData(viewModelScope.coroutineContext)

    /**
     * Runs in order: resolve the crop, log the screen opening for that crop, then load units and
     * content; loadCropsAndContent needs currentCropSelection to be set first.
     */
    init {
        viewModelScope.launch {
            currentCropSelection = getInitialFeatureCropSelection()
            analyticsService.onCalculatorOpen(currentCropSelection.selectedCrop.key, arguments.origin)
            loadCropsAndContent()
        }
    }

    val currentCrop: Crop
        get() = currentCropSelection.selectedCrop

    /**
     * Gunta as an area unit is offered only when the user's country is India.
     */
    val isGuntaEnabled: Boolean get() = isIndiaCountry

    /**
     * Passes the crop from the arguments, which may override the stored feature selection.
     */
    private suspend fun getInitialFeatureCropSelection(): CropFeatureSelection {
        return getCropFeatureCropSelection(
            CropFeature.FERTILIZER_CALCULATOR,
            arguments.crop
        )
    }

    /**
     * Emits the crop selection with selection disabled; loadInput enables it again once the input
     * rows exist, so the crop cannot be switched in the middle of a load.
     */
    fun loadCropsAndContent() {
        viewModelScope.launch {
            loadPlotSizeUnit()
            cropSelectionState.emit(
                FertilizerCalculatorCropSelectionUiState(
                    currentCropSelection.selectedCrop,
                    currentCropSelection.availableFocusCrops,
                    currentCropSelection.availableNonFocusCrops,
                    false
                )
            )
            loadContent()
        }
    }

    /**
     * Tree crops always use the Tree unit and ignore the stored setting. Other crops use the
     * stored area unit with Acre as the default. A stored Gunta outside India is replaced by Acre
     * and written back to the settings. requireNotNull throws if the stored id matches no
     * AreaUnit.
     */
    fun loadPlotSizeUnit() {
        areaUnit = if (currentCrop.isTree) {
            AreaUnit.Tree
        } else {
            val gunta = AreaUnit.Gunta
            val areaUnit = AreaUnit.Acre
            val currentPlotUnitId = appSettings.getAreaUnitId(areaUnit.id)
            if (!isGuntaEnabled && currentPlotUnitId == gunta.id) {
                appSettings.setAreaUnitId(areaUnit.id)
                areaUnit
            } else {
                requireNotNull(AreaUnit.byId(currentPlotUnitId))
            }
        }
    }

    /**
     * Clearing plotSizeHa makes the next loadInput use the new crop's cached size instead of the
     * argument size; clearing the scroll flag stops the reload from jumping to the results.
     */
    internal fun setCrop(crop: Crop) {
        viewModelScope.launch {
            plotSizeHa = null
            scrollToSchemesAfterLoad = false
            setSelectedCropFeatureCrop(CropFeature.FERTILIZER_CALCULATOR, crop)
            // The selection is read back after it is saved so that the focus and non-focus crop
            // lists match the new choice.
            currentCropSelection = getCropFeatureCropSelection(CropFeature.FERTILIZER_CALCULATOR)
            loadCropsAndContent()
        }
    }

    internal fun retryLoadContent() {
        loadContent()
    }

    /**
     * Does nothing until the input rows have loaded successfully. It stores and persists the
     * rounded size, re-renders cached schemes with the new amounts only when schemes, a non-empty
     * NPK and a positive size all exist, and rebuilds the input rows without fetching new schemes.
     */
    fun updateAreaSizeDependingUi(areaSize: Double) {
        viewModelScope.launch {
            val inputItems = inputItemsStateFlow.value
            if (inputItems is Success) {
                val roundedAreaSize = roundValue(areaSize)
                currentPlotSize = roundedAreaSize
                val currentPlotSizeInHa = areaUnit.to(AreaUnit.Hectare, roundedAreaSize)
                setCropPlotSize(currentCrop.key, currentPlotSizeInHa)
                plotSizeHa = currentPlotSizeInHa
                if (currentSchemes.isNotEmpty() && !currentNpkCombination.isEmpty() && roundedAreaSize > 0) {
                    updateSchemeCombinations()
                }
                val updatedItems = inputItems.data.map { item ->
                    return@map when (item) {
                        is FertilizerCalculatorInputItem -> {
                            // The input item is changed in place through its mutable areaSize and
                            // is not copied.
                            item.areaSize = currentPlotSize
                            item
                        }
                        is FertilizerCalculatorNutrientsItem -> {
                            // A size that is missing or not positive falls back to 1.0, so the
                            // nutrient row shows amounts for one unit of area, for example 1.0
                            // acre.
                            val areaUnitSizeUsed = if ((currentPlotSize ?: 0.0) > 0.0) {
                                currentPlotSize!!
                            } else {
                                1.0
                            }
                            item.copy(
                                npkCombinationState = item.npkCombinationState,
                                areaUnit = areaUnit,
                                npkAreaSize = areaUnitSizeUsed,
                                nKgPerHa = currentNpkCombination.nitrogenValue,
                                pKgPerHa = currentNpkCombination.phosphorusValue,
                                kKgPerHa = currentNpkCombination.potassiumValue
                            )
                        }
                        else -> item
                    }
                }
                inputItemsStateFlow.emit(Success(updatedItems))
            }
        }
    }

    /**
     * Marks in the settings that the user has calculated even if the work is later cancelled. It
     * cancels any running calculation or NPK update first, then picks one of three paths from the
     * NPK and size state.
     */
    internal fun calculate(plotSize: Double, isUserCalculation: Boolean = true) {
        appSettings.setUserHasCalculatedFertilizer(true)
        calculateJob?.cancel()
        calculateJob = viewModelScope.launch {
            val roundedAreaSize = roundValue(plotSize)
            // Re-entering the same rounded size with results already shown only scrolls to them;
            // for example, 2.04 after 2.0 rounds to 2.0 and does not recalculate.
            if (isUserCalculation && roundedAreaSize == currentPlotSize && currentSchemes.isNotEmpty()) {
                scrollToResultStateFlow.emit(true)
                return@launch
            }
            currentPlotSize = roundedAreaSize
            val currentPlotSizeInHa = areaUnit.to(AreaUnit.Hectare, roundedAreaSize)
            setCropPlotSize(currentCrop.key, currentPlotSizeInHa)
            plotSizeHa = currentPlotSizeInHa
            when {
                // With no NPK or no positive size there is nothing to compute, so only the input
                // rows are refreshed. Without cached schemes they are fetched; otherwise the
                // cached schemes are re-rendered for the new size.
                currentNpkCombination.isEmpty() || !(roundedAreaSize > 0.0) -> updateInput(true)
                currentSchemes.isEmpty() -> calculateNewSchemeCombinations()
                else -> {
                    updateInput(true)
                    updateSchemeCombinations()
                }
            }
            // Only user-started calculations are logged, with the size converted to hectares.
            if (isUserCalculation) {
                analyticsService.onCalculatorCalculate(currentCrop.key, areaUnit.to(AreaUnit.Hectare, roundedAreaSize))
            }
        }
    }

    /**
     * The number in currentPlotSize is kept and read in the new unit, so 2.0 acres becomes 2.0 of
     * the new unit, and plotSizeHa is derived again from it.
     */
    internal fun setAreaUnit(newAreaUnit: AreaUnit) {
        viewModelScope.launch {
            areaUnit = newAreaUnit
            plotSizeHa = currentPlotSize?.let {
                areaUnit.to(AreaUnit.Hectare, it)
            }
            appSettings.setAreaUnitId(newAreaUnit.id)
            updateInput(true)
            val areaSize = currentPlotSize ?: 0.0
            if (currentSchemes.isNotEmpty() && areaSize > 0) {
                // Passes isUserCalculation=false so that the same-size shortcut in calculate does
                // not skip the re-render and analytics are not logged.
                calculate(areaSize, false)
            }
        }
    }

    /**
     * Ignores empty combinations and ones equal to the current values. A real change is saved per
     * crop and triggers a scheme fetch only when a positive plot size exists; otherwise only the
     * input rows are refreshed.
     */
    internal fun setNpkCombination(newNpkCombination: NpkCombination) {
        calculateJob?.cancel()
        calculateJob = viewModelScope.launch {
            if (isDifferentNpk(newNpkCombination) && !newNpkCombination.isEmpty()) {
                currentNpkCombination = newNpkCombination
                setSelectedNpkCombination(
                    currentCrop.key,
                    currentNpkCombination.nitrogenValue,
                    currentNpkCombination.phosphorusValue,
                    currentNpkCombination.potassiumValue
                )
                if ((currentPlotSize ?: 0.0) > 0.0) {
                    calculateNewSchemeCombinations()
                } else {
                    updateInput(true)
                }
            }
        }
    }

    /**
     * Resets the scroll request after the UI has handled it, so the same request is not replayed
     * later.
     */
    internal fun onScrolledToResults() {
        viewModelScope.launch {
            scrollToResultStateFlow.emit(false)
        }
    }

    /**
     * Cancels a running load so that a crop switch or a retry never mixes results from two loads;
     * the scheme step depends on the size and NPK that loadInput sets.
     */
    fun loadContent() {
        loadContentJob?.cancel()
        loadContentJob = viewModelScope.launch {
            loadInput()
            loadLastSchemeCombinations()
        }
    }

    /**
     * Restores results on load from the stored NPK and plot size. Unlike
     * calculateNewSchemeCombinations, a failure or an empty result only shows the NO_CALCULATION
     * state and does not scroll or show an error.
     */
    suspend fun loadLastSchemeCombinations() {
        currentSchemes.clear()
        val areaSize = currentPlotSize ?: 0.0
        if (currentNpkCombination.isEmpty() || areaSize <= 0.0) {
            updateInput(true)
            schemeItemsStateFlow.emit(listOf(FertilizerCalculatorStateItem(FertilizerCalculatorStateItem.CalculatorState.NO_CALCULATION)))
            scrollToSchemesAfterLoad = true
        } else {
            // The input rows are disabled while the fetch runs and enabled again on every branch
            // that follows.
            schemeItemsStateFlow.emit(listOf(FertilizerCalculatorLoadingItem))
            updateInput(false)
            when (val loadCombinationResource = getFertilizerSchemes(currentCrop.key, currentNpkCombination)) {
                is Loading -> throw IllegalStateException("Loading not expected here.")
                is Failure -> {
                    scrollToSchemesAfterLoad = true
                    updateInput(true)
                    schemeItemsStateFlow.emit(listOf(FertilizerCalculatorStateItem(FertilizerCalculatorStateItem.CalculatorState.NO_CALCULATION)))
                }
                is Success -> {
                    val combinations = loadCombinationResource.data
                    if (combinations.isNotEmpty()) {
                        // Products are loaded before the scheme items are built, so hasProducts
                        // can see them.
                        loadProducts(combinations)
                        currentSchemes.addAll(combinations)
                        schemeItemsStateFlow.emit(createCombinationSchemes(combinations))
                        if (scrollToSchemesAfterLoad) {
                            scrollToResultStateFlow.emit(true)
                        }
                    } else {
                        schemeItemsStateFlow.emit(listOf(FertilizerCalculatorStateItem(FertilizerCalculatorStateItem.CalculatorState.NO_CALCULATION)))
                    }
                    // Restores the default after the crop-switch load that had cleared the flag.
                    scrollToSchemesAfterLoad = true
                    updateInput(true)
                }
            }
        }
    }

    /**
     * Fetches schemes for the current crop and NPK after a user change. FATAL and RETRY failures
     * each map to their own error state, and an empty result marks the NPK input as INVALID; every
     * branch except a plain success also asks the UI to scroll.
     */
    suspend fun calculateNewSchemeCombinations() {
        currentSchemes.clear()
        schemeItemsStateFlow.emit(listOf(FertilizerCalculatorLoadingItem))
        updateInput(false)
        when (val loadCombinationResource = getFertilizerSchemes(currentCrop.key, currentNpkCombination)) {
            is Loading -> throw IllegalStateException("Loading not expected here.")
            is Failure -> {
                updateInput(true)
                schemeItemsStateFlow.emit(
                    listOf(
                        FertilizerCalculatorStateItem(
                            state = when (loadCombinationResource.failureType) {
                                FailureType.FATAL -> FertilizerCalculatorStateItem.CalculatorState.ERROR_FAILED_CALCULATION
                                FailureType.RETRY -> FertilizerCalculatorStateItem.CalculatorState.ERROR_RETRY_CALCULATION
                            }
                        )
                    )
                )
                scrollToResultStateFlow.emit(true)
                scrollToSchemesAfterLoad = true
            }
            is Success -> {
                val combinations = loadCombinationResource.data
                if (combinations.isNotEmpty()) {
                    loadProducts(combinations)
                    currentSchemes.addAll(combinations)
                    schemeItemsStateFlow.emit(createCombinationSchemes(combinations))
                    if (scrollToSchemesAfterLoad) {
                        scrollToResultStateFlow.emit(true)
                    }
                    updateInput(true)
                    scrollToSchemesAfterLoad = true
                } else {
                    schemeItemsStateFlow.emit(listOf(FertilizerCalculatorStateItem(FertilizerCalculatorStateItem.CalculatorState.ERROR_INVALID_NPK_INPUT)))
                    scrollToResultStateFlow.emit(true)
                    updateInput(true, NpkCombinationState.INVALID)
                    scrollToSchemesAfterLoad = true
                }
            }
        }
    }

    /**
     * Outside India nothing is fetched and the map is left as it was. In India each distinct
     * fertilizer id across all schemes is fetched in parallel, and the call returns only after all
     * fetches finish; inside coroutineScope, an exception in one fetch cancels the others.
     */
    suspend fun loadProducts(schemes: List<FertilizationScheme>) {
        coroutineScope {
            if (isIndiaCountry) {
                val loadCalls = schemes.flatMap { it.seasonalInput }
                    .map { it.fertilizerId }
                    .distinct()
                    .map { fertilizerId ->
                        async { _fertilizerProducts[fertilizerId] = loadProductsByFertilizer(fertilizerId) }
                    }
                loadCalls.awaitAll()
            }
        }
    }

    /**
     * Returns an empty list when the id has no known NPK combination or when the product request
     * fails; a Loading result is treated as impossible and throws.
     */
    suspend fun loadProductsByFertilizer(fertilizerId: String): List<DukaanProduct> {
        val fertilizerNpkCombination = FertilizerNpkCombination.findNpkCombination(fertilizerId)
        if (fertilizerNpkCombination != null) {
            val products = getProducts(
                fertilizerNpkCombination.nitrogenValue,
                fertilizerNpkCombination.phosphorusValue,
                fertilizerNpkCombination.potassiumValue
            )
            when (products) {
                is Failure -> return emptyList()
                is Loading -> throw IllegalStateException("Loading not expected here.")
                is Success -> return products.data
            }
        }
        return emptyList()
    }

    /**
     * Emits Loading first, so updateInput is a no-op until this function emits Success at its end.
     */
    suspend fun loadInput() {
        inputItemsStateFlow.emit(Loading())
        val cachedPlotSizeHa = getCropPlotSize(currentCrop.key)
        // A size passed in the arguments takes precedence over the cached one.
        if (plotSizeHa == null) {
            plotSizeHa = cachedPlotSizeHa
        }
        // The hectare value is converted to the current unit and rounded; zero or negative results
        // become null, meaning no size.
        currentPlotSize = plotSizeHa?.let {
            val plotSize = roundValue(AreaUnit.Hectare.to(areaUnit, it))
            if (plotSize > 0.0) plotSize else null
        }
        // Hectares are derived again from the rounded value so that the stored size matches the
        // one shown, and it is saved only when it differs from the cache.
        plotSizeHa = currentPlotSize?.let { areaUnit.to(AreaUnit.Hectare, it) }
        if (plotSizeHa != null && cachedPlotSizeHa != plotSizeHa) {
            setCropPlotSize(currentCrop.key, plotSizeHa!!)
        }

        // First is the current combination, second the origin one
        val (loadedNpkCombination, loadedOriginNpkCombination) = getNpkCombination(currentCrop)
        originNpkCombination = loadedOriginNpkCombination
        currentNpkCombination = loadedNpkCombination
        val npkCombinationState = when {
            loadedNpkCombination.isEmpty() -> NpkCombinationState.EMPTY
            else -> NpkCombinationState.VALID
        }
        // A 400 ms pause before the rows are built; if loadContent is cancelled during it, nothing
        // more is emitted.
        delay(400)

        val items = mutableListOf<FertilizerCalculatorItem>()
        val areaUnitSizeUsed = if ((currentPlotSize ?: 0.0) > 0.0) {
            currentPlotSize!!
        } else {
            1.0
        }
        items.add(
            FertilizerCalculatorNutrientsItem(
                npkCombinationState = npkCombinationState,
                areaUnit = areaUnit,
                npkAreaSize = areaUnitSizeUsed,
                nKgPerHa = currentNpkCombination.nitrogenValue,
                pKgPerHa = currentNpkCombination.phosphorusValue,
                kKgPerHa = currentNpkCombination.potassiumValue,
                showEditButton = areaUnit != AreaUnit.Tree
            )
        )
        items.add(
            FertilizerCalculatorInputItem(
                npkCombinationState = npkCombinationState,
                areaUnit = areaUnit,
                isGuntaEnabled = isGuntaEnabled,
                areaSize = currentPlotSize
            )
        )
        inputItemsStateFlow.emit(Success(items))

        // Enables crop selection again; if no selection state has been emitted, null is emitted
        // and filterNotNull drops it.
        cropSelectionState.emit(
            cropSelectionState.value?.let { currentState ->
                currentState.copy(
                    currentCrop = currentState.currentCrop,
                    userSelectedFocusCrops = currentState.userSelectedFocusCrops,
                    otherSelectableCrops = currentState.otherSelectableCrops,
                    isSelectionEnabled = true
                )
            }
        )
    }

    /**
     * Rebuilds both input rows from the current unit, size and NPK, and enables or disables them
     * through contentLoaded. An explicit npkCombinationState, such as INVALID, overrides the
     * EMPTY/VALID value derived from currentNpkCombination. Before the rows have loaded it does
     * nothing.
     */
    suspend fun updateInput(contentLoaded: Boolean, npkCombinationState: NpkCombinationState? = null) {
        val oldItems = inputItemsStateFlow.value
        if (oldItems is Success) {
            val combinationState = when {
                npkCombinationState != null -> npkCombinationState
                currentNpkCombination.isEmpty() -> NpkCombinationState.EMPTY
                else -> NpkCombinationState.VALID
            }
            val updatedItems = oldItems.data.map { item ->
                return@map when (item) {
                    is FertilizerCalculatorInputItem -> {
                        item.copy(
                            npkCombinationState = combinationState,
                            areaUnit = areaUnit,
                            isGuntaEnabled = isGuntaEnabled,
                            areaSize = currentPlotSize,
                            isEnabled = contentLoaded
                        )
                    }
                    is FertilizerCalculatorNutrientsItem -> {
                        val areaUnitSizeUsed = if ((currentPlotSize ?: 0.0) > 0.0) {
                            currentPlotSize!!
                        } else {
                            1.0
                        }
                        item.copy(
                            npkCombinationState = combinationState,
                            areaUnit = areaUnit,
                            npkAreaSize = areaUnitSizeUsed,
                            nKgPerHa = currentNpkCombination.nitrogenValue,
                            pKgPerHa = currentNpkCombination.phosphorusValue,
                            kKgPerHa = currentNpkCombination.potassiumValue,
                            isEnabled = contentLoaded,
                            showEditButton = areaUnit != AreaUnit.Tree
                        )
                    }
                    else -> item
                }
            }
            inputItemsStateFlow.emit(Success(updatedItems))
        }
    }

    /**
     * Puts a header hint first, with a tree or area wording, followed by one item per scheme; the
     * capacity of size + 1 fits exactly that.
     */
    fun createCombinationSchemes(combinationSchemes: List<FertilizationScheme>): List<FertilizerCalculatorItem> {
        return ArrayList<FertilizerCalculatorItem>(combinationSchemes.size + 1).apply {
            add(FertilizerCalculatorHintItem(
                if (currentCrop.isTree) {
                    R.string.npk_calculator_result_header_tree
                } else {
                    R.string.npk_calculator_result_header_area
                }
            ))
            addAll(combinationSchemes.map { scheme ->
                val combinations = calculateFertilizerCombinations(scheme)
                // hasProducts is true only in India and only when at least one fertilizer in the
                // scheme has a non-empty cached product list.
                val productsAvailable = isIndiaCountry && scheme.seasonalInput.any {
                    _fertilizerProducts[it.fertilizerId]?.isNotEmpty() == true
                }
                FertilizerCalculatorSchemeItem(
                    schemeId = scheme.id,
                    items = combinations,
                    hasProducts = productsAvailable
                )
            })
        }
    }

    /**
     * Amounts depend on the current plot size and unit, so the items must be rebuilt after either
     * one changes; the result is ordered by FertilizerCombinationItem's natural order.
     */
    fun calculateFertilizerCombinations(
        combinationForScheme: FertilizationScheme
    ): List<FertilizerCombinationItem> {
        return combinationForScheme.seasonalInput.map { fertilizerAmount ->
            FertilizerCombinationItem(
                name = fertilizerAmount.fertilizerName,
                amount = getAmountInWeightUnit(fertilizerAmount.amount),
                amountBags = getAmountInBagUnit(fertilizerAmount.amount),
                isEmpty = false,
                promotion = getFertilizerPromotion(fertilizerAmount.fertilizerId)
            )
        }.sorted()
    }

    /**
     * Re-renders the cached schemes without a network call, for example after a change in plot
     * size.
     */
    suspend fun updateSchemeCombinations() {
        schemeItemsStateFlow.emit(createCombinationSchemes(currentSchemes))
    }

    /**
     * Multiplies the amount by the plot hectares and formats the result as bags; products of 0.15
     * or less give an empty string.
     */
    fun getAmountInBagUnit(amountPerHa: Double): CharSequence {
        val kgValue = amountPerHa * getCurrentPlotSizeInHectare()
        return if (kgValue > 0.15) {
            UnitFormatUtils.format(
                value = kgValue,
                weightUnit = WeightUnit.Bag,
                keepLargerFractionDigit = false,
                resources = resources
            )
        } else {
            ""
        }
    }

    /**
     * Converts the amount from bags to kilograms, scales it by the plot hectares, then converts it
     * to the user's weight unit before formatting it.
     */
    fun getAmountInWeightUnit(amountPerHa: Double): CharSequence {
        val value = WeightUnit.Kilogram.to(userWeightUnit, WeightUnit.Bag.to(WeightUnit.Kilogram, amountPerHa) * getCurrentPlotSizeInHectare())
        return UnitFormatUtils.format(
            value = value,
            weightUnit = userWeightUnit,
            keepLargerFractionDigit = true,
            resources = resources
        )
    }

    /**
     * Compares the three values one by one instead of using equals, because the combinations can
     * be different implementations of NpkCombination.
     */
    fun isDifferentNpk(newNpkCombination: NpkCombination): Boolean {
        return currentNpkCombination.nitrogenValue != newNpkCombination.nitrogenValue
                || currentNpkCombination.phosphorusValue != newNpkCombination.phosphorusValue
                || currentNpkCombination.potassiumValue != newNpkCombination.potassiumValue
    }

    // Rounds to one decimal place
    private fun roundValue(value: Double): Double {
        // For example, 1.26 becomes 12.6, which roundToInt makes 13, giving 1.3; a NaN input makes
        // roundToInt throw.
        return (value * 10.0).roundToInt() / 10.0
    }

    /**
     * Converts the plot size to hectares (0 when there is no size). For tree crops the result is
     * divided by 10, so a conversion that yields 2.0 becomes 0.2.
     */
    fun getCurrentPlotSizeInHectare(): Double {
        val fromPlotSize = areaUnit.to(AreaUnit.Hectare, currentPlotSize ?: 0.0)
        return when {
            currentCrop.isTree -> fromPlotSize / 10
            else -> fromPlotSize
        }
    }

    companion object {
        /**
         * An all-zero placeholder used as the NPK value until loadInput loads the real
         * combinations.
         */
        private val EMPTY_NPK = object : NpkCombination {
            override val nitrogenValue: Int = 0
            override val phosphorusValue: Int = 0
            override val potassiumValue: Int = 0
        }
    }
}
