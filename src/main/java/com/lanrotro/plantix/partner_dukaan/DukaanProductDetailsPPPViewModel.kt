/*
 * Drives a plant protection product detail screen by publishing three item lists, each kept in a
 * MutableStateFlow and exposed as LiveData: header items (active ingredients, crop/pathogen
 * selector, hint), application instructions (calculator, method, weather) and safety instructions.
 * bindPlantProtectionProduct must run first, because it fills the product and the pathogen name
 * cache that the later builders read. Picking a crop or pathogen rebuilds the selector's dialog
 * arguments. Once both are chosen, the treatment and the weather spray times are fetched in
 * parallel and the instruction lists are rebuilt. onCalculate then rewrites the calculator item in
 * place and appends a dosage warning only once.
 */
package com.lanrotro.plantix.partner_dukaan

import android.content.res.Resources
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.BulletSpan
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.lanrotro.plantix.core.LocalizedResourcesProvider
import com.lanrotro.plantix.core.languages.LanguageHelper
import com.lanrotro.plantix.crop_ui.CropPresentation
import com.lanrotro.plantix.crop_ui.CropSectionItem
import com.lanrotro.plantix.crop_ui.CropSelectionArguments
import com.lanrotro.plantix.crop_ui.CropSelectionSection
import com.lanrotro.plantix.domain.Failure
import com.lanrotro.plantix.domain.FailureType
import com.lanrotro.plantix.domain.Loading
import com.lanrotro.plantix.domain.Success
import com.lanrotro.plantix.domain.crop.Crop
import com.lanrotro.plantix.domain.dukaan.DukaanProduct
import com.lanrotro.plantix.domain.pathogens.usecase.GetPathogenNamesUseCase
import com.lanrotro.plantix.domain.plant_protection.ControlMethod
import com.lanrotro.plantix.domain.plant_protection.PlantProtectionProduct
import com.lanrotro.plantix.domain.plant_protection.Toxicity
import com.lanrotro.plantix.domain.plant_protection.Treatment
import com.lanrotro.plantix.domain.plant_protection.usecase.GetTreatmentUseCase
import com.lanrotro.plantix.domain.settings.AppSettings
import com.lanrotro.plantix.domain.settings.UserSettingsRepository
import com.lanrotro.plantix.domain.unit.AreaUnit
import com.lanrotro.plantix.domain.unit.VolumeUnit
import com.lanrotro.plantix.domain.unit.WeightUnit
import com.lanrotro.plantix.domain.weather.usecase.GetWeatherUseCase
import com.lanrotro.plantix.location.LocationStorage
import com.lanrotro.plantix.partner_dukaan.model.DukaanProductItem
import com.lanrotro.plantix.partner_dukaan.model.product_details_pp.DukaanProductPPPActiveIngredientsHeadItem
import com.lanrotro.plantix.partner_dukaan.model.product_details_pp.DukaanProductPPPApplicationInstructionsErrorItem
import com.lanrotro.plantix.partner_dukaan.model.product_details_pp.DukaanProductPPPApplicationInstructionsHeadItem
import com.lanrotro.plantix.partner_dukaan.model.product_details_pp.DukaanProductPPPApplicationMethodItem
import com.lanrotro.plantix.partner_dukaan.model.product_details_pp.DukaanProductPPPCalculatorItem
import com.lanrotro.plantix.partner_dukaan.model.product_details_pp.DukaanProductPPPCropPathogenItem
import com.lanrotro.plantix.partner_dukaan.model.product_details_pp.DukaanProductPPPDosageWarnHintItem
import com.lanrotro.plantix.partner_dukaan.model.product_details_pp.DukaanProductPPPLoadingItem
import com.lanrotro.plantix.partner_dukaan.model.product_details_pp.DukaanProductPPPSafetyInstructionStep
import com.lanrotro.plantix.partner_dukaan.model.product_details_pp.DukaanProductPPPSafetyInstructionsButton
import com.lanrotro.plantix.partner_dukaan.model.product_details_pp.DukaanProductPPPSafetyInstructionsTitle
import com.lanrotro.plantix.partner_dukaan.model.product_details_pp.DukaanProductPPPSelectCropPathogenHintItem
import com.lanrotro.plantix.partner_dukaan.model.product_details_pp.DukaanProductPPPToxicity
import com.lanrotro.plantix.partner_dukaan.model.product_details_pp.DukaanProductPPPWeatherInstructionItem
import com.lanrotro.plantix.plant_protection_product_ui.CalculatorInputParams
import com.lanrotro.plantix.plant_protection_product_ui.PPPDosageCalculatorContent
import com.lanrotro.plantix.plant_protection_product_ui.PPPDosageCalculatorOutputPresentation
import com.lanrotro.plantix.pesticides.data.PictogramDescription
import com.lanrotro.plantix.plant_protection_product_ui.dialog.PPPPathogenSelectionDialogArguments
import com.lanrotro.plantix.plant_protection_product_ui.dialog.PPPPathogenSelectionDialogItem
import com.lanrotro.plantix.plant_protection_product_ui.dialog.PPPPathogenSelectionDialogSection
import com.lanrotro.plantix.res.R
import com.lanrotro.plantix.tracking.AnalyticsService
import com.lanrotro.plantix.weather_ui.DaySprayTimeSpan
import com.lanrotro.plantix.weather_ui.util.DaySprayTimeSpanHelper
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import timber.log.Timber

@HiltViewModel
class DukaanProductDetailsPPPViewModel @Inject constructor(
    private val getTreatmentUseCase: GetTreatmentUseCase,
    private val appSettings: AppSettings,
    private val analyticsService: AnalyticsService,
    private val getPathogenNamesUseCase: GetPathogenNamesUseCase,
    private val getWeather: GetWeatherUseCase,
    private val locationStorage: LocationStorage,
    userSettingsRepository: UserSettingsRepository,
    localizedResourcesProvider: LocalizedResourcesProvider,
    val savedStateHandle: SavedStateHandle,
) : ViewModel() {
    /**
     * Set by bindPlantProtectionProduct. Reading it earlier throws
     * UninitializedPropertyAccessException, so every other entry point depends on that call having
     * happened.
     */
    internal lateinit var productDetailsPPP: PlantProtectionProduct
    /**
     * Toggled by onToggleSafetyInstructions. When true, the safety list also gets the title and
     * the pictogram steps between the toxicity item and the button.
     */
    private var isShowMoreSafetyInstructions = false
    /**
     * Holds the first successful spray time result so later treatment loads skip the weather
     * request. Failures and null results are not cached, so those cases are requested again on the
     * next load.
     */
    private var weatherSprayTime: DaySprayTimeSpan? = null
    /**
     * Holds the running treatment load so that a newer selection cancels it before starting its
     * own load.
     */
    private var loadTreatmentJob: Job? = null
    /**
     * Holds the last crop passed to loadTreatment and is read by retryLoadApplicationInstructions.
     * Because it is lateinit, a retry before any load has started throws.
     */
    private lateinit var treatmentCrop: Crop
    /**
     * Holds the last pathogen passed to loadTreatment for retries. The value -1 only marks that no
     * load has happened yet.
     */
    private var treatmentPathogenId: Int = -1
    /**
     * Maps pathogen ids to display names. Ids without an entry are left out of every pathogen
     * dialog item.
     */
    private lateinit var pathogenNamesCache: Map<Int, String>
    /**
     * Defaults to CURATIVE and is replaced only when the saved arguments are
     * PlantProtectionProductDetailsArguments. It is passed to every treatment request.
     */
    private var controlMethod: ControlMethod = ControlMethod.CURATIVE
    /**
     * Evaluated once at construction. Later changes to the user's country setting are not picked
     * up by this view model.
     */
    internal val isUserCountryIndia = LanguageHelper.isCountryIndia(userSettingsRepository.country)

    private val resources: Resources = localizedResourcesProvider.getLocalizedResources()
    private val headItemsState = MutableStateFlow<List<DukaanProductItem>>(emptyList())
    /**
     * StateFlow ignores an emit that equals the current value, so re-emitting an unchanged list
     * does not notify LiveData observers again.
     */
    internal val headItems: LiveData<List<DukaanProductItem>> = headItemsState.asLiveData(viewModelScope.coroutineContext)
    private val applicationInstructionsItemsState = MutableStateFlow<List<DukaanProductItem>>(emptyList())
    internal val applicationInstructionsItems: LiveData<List<DukaanProductItem>> = applicationInstructionsItemsState.asLiveData(viewModelScope.coroutineContext)
    private val safetyInstructionsItemsState = MutableStateFlow<List<DukaanProductItem>>(emptyList())
    internal val safetyInstructionsItems: LiveData<List<DukaanProductItem>> = safetyInstructionsItemsState.asLiveData(viewModelScope.coroutineContext)

    /**
     * Entry point that must be called before any other method. It publishes the header items and
     * then starts the first selection/treatment load from within the same coroutine.
     */
    internal fun bindPlantProtectionProduct(plantProtectionProduct: PlantProtectionProduct, dukaanProduct: DukaanProduct) {
        this.productDetailsPPP = plantProtectionProduct
        viewModelScope.launch {
            // Uses the saved navigation arguments under this key. Only the
            // PlantProtectionProductDetailsArguments subtype supplies a starting crop, pathogen
            // and control method.
            val productDetailsArguments: ProductDetailsArguments? = savedStateHandle["productDetailsArguments"]
            // Collects the union of pathogens over all crops. The set removes ids that appear
            // under several crops, so each name is looked up once.
            val allPathogens = productDetailsPPP.targetCropPathogens.values.flatten().toSet()
            // Falls back to the product name when the compound name is null. Each comma-separated
            // part gets a trailing semicolon, for example "A, B" gives "A;" and " B;";
            // createBulletPoints trims these later.
            val compoundNameArray = (dukaanProduct.compoundName ?: productDetailsPPP.name).split(",").map { "$it;" }
            val activeIngredientHeadTitle = createBulletPoints(compoundNameArray)
            // Must finish before the header items are built, because createPathogenDialogItem
            // reads this cache.
            pathogenNamesCache = getPathogenNamesUseCase(allPathogens)
            var startCrop: Crop? = null
            var startPathogenId: Int? = null
            if (productDetailsArguments is PlantProtectionProductDetailsArguments) {
                startCrop = productDetailsArguments.crop
                startPathogenId = productDetailsArguments.pathogenId
                controlMethod = productDetailsArguments.controlMethod
            }
            val items = buildList {
                add(DukaanProductPPPActiveIngredientsHeadItem(activeIngredientHeadTitle))
                // This stays null when there is no start pathogen, or when the start pathogen has
                // no name in the cache.
                val selectedPathogen = startPathogenId?.let { pathogenId ->
                    createPathogenDialogItem(pathogenId)
                }
                // The selector starts disabled because its dialog arguments are not built yet.
                // loadTreatmentForCropPathogen fills them in and enables it.
                add(
                    element = DukaanProductPPPCropPathogenItem(
                        selectedCrop = startCrop,
                        selectedPathogen = selectedPathogen,
                        isEnabled = false,
                    )
                )
                // Shows the selection hint only when no crop is preselected. loadTreatment removes
                // the hint once a full crop/pathogen pair is loaded.
                if (startCrop == null) {
                    add(DukaanProductPPPSelectCropPathogenHintItem)
                }
            }
            headItemsState.emit(items)
            // Runs in the same coroutine after the emit, so its map over headItemsState.value
            // already sees the items emitted above.
            loadTreatmentForCropPathogen(startCrop, startPathogenId)
        }
    }

    /**
     * Flips the expanded state and rebuilds the whole safety list from the current product
     * toxicity.
     */
    internal fun onToggleSafetyInstructions() {
        viewModelScope.launch {
            isShowMoreSafetyInstructions = !isShowMoreSafetyInstructions
            safetyInstructionsItemsState.emit(createSafetyInstructionItems())
        }
    }

    /**
     * Keeps the pathogen currently shown in the selector and pairs it with the newly chosen crop,
     * which may be null.
     */
    internal fun onSelectTreatmentCrop(selectionItem: DukaanProductPPPCropPathogenItem, crop: Crop?) {
        viewModelScope.launch {
            loadTreatmentForCropPathogen(crop, selectionItem.selectedPathogen?.pathogenId)
        }
    }

    /**
     * Keeps the crop currently shown in the selector and pairs it with the newly chosen pathogen,
     * which may be null.
     */
    internal fun onSelectTreatmentPathogen(selectionItem: DukaanProductPPPCropPathogenItem, pathogenId: Int?) {
        viewModelScope.launch {
            loadTreatmentForCropPathogen(selectionItem.selectedCrop, pathogenId)
        }
    }

    /**
     * Repeats the last pair stored by loadTreatment. It requires that a treatment load has already
     * started, because treatmentCrop is lateinit.
     */
    internal fun retryLoadApplicationInstructions() {
        viewModelScope.launch {
            loadTreatmentForCropPathogen(treatmentCrop, treatmentPathogenId)
        }
    }

    /**
     * Tracks the input, computes the dosage output and then rewrites the application instruction
     * list, leaving every item except the calculator untouched.
     */
    internal fun onCalculate(calculatorInputParams: CalculatorInputParams, treatment: Treatment) {
        viewModelScope.launch {
            trackCalculation(calculatorInputParams)

            // This stays true unless a warning item is already in the list. For example, the first
            // calculation appends the warning and a second calculation finds it and adds nothing.
            var showDosageWarning = true
            val calculatedData = PPPDosageCalculatorOutputPresentation.getCalculatedOutput(
                treatment = treatment,
                inputParams = calculatorInputParams,
                resources = resources
            )

            val updatedApplicationInstructionItems = applicationInstructionsItemsState.value.map { item ->
                when (item) {
                    is DukaanProductPPPCalculatorItem -> {
                        // When the calculator has no treatment input (no treatment loaded),
                        // treatmentInput stays null and only the calculated output is replaced.
                        val treatmentInput =
                            item.content.treatmentInput?.copy(
                                inputParams = calculatorInputParams,
                                hasUserInput = true
                            )
                        item.copy(content = item.content.copy(treatmentInput = treatmentInput, calculatorOutput = calculatedData))
                    }

                    is DukaanProductPPPDosageWarnHintItem -> {
                        showDosageWarning = false
                        item
                    }

                    else -> item
                }
            }.toMutableList()

            // The warning is added at the end of the list, after the method and weather items.
            if (showDosageWarning) {
                updatedApplicationInstructionItems += DukaanProductPPPDosageWarnHintItem
            }
            applicationInstructionsItemsState.emit(updatedApplicationInstructionItems)
        }
    }

    /**
     * Rebuilds the selector for the given pair. It then either loads the treatment, when both
     * values are set, or shows an empty calculator and clears the safety list.
     */
    private suspend fun loadTreatmentForCropPathogen(
        currentCrop: Crop?,
        currentPathogenId: Int?
    ) {
        // Throws IllegalArgumentException when the crop is not a key of targetCropPathogens (see
        // createPathogenSelectionDialogArguments).
        val selectionDialogArguments = createDialogSelectionArguments(currentCrop, currentPathogenId, productDetailsPPP)
        val (cropSelectionArguments, pathogenSelectionDialogArguments) = selectionDialogArguments

        headItemsState.emit(
            headItemsState.value.map {
                // Only the selector item is replaced. It becomes enabled and receives both dialog
                // arguments, and the other header items keep their positions.
                when (it) {
                    is DukaanProductPPPCropPathogenItem -> it.copy(
                        selectedCrop = currentCrop,
                        selectedPathogen = currentPathogenId?.let { pathogenId ->
                            createPathogenDialogItem(pathogenId)
                        },
                        isEnabled = true,
                        cropSelectionDialogArguments = cropSelectionArguments,
                        pathogenSelectionDialogArguments = pathogenSelectionDialogArguments,
                    )

                    else -> it
                }
            }
        )
        // The treatment request runs only when both crop and pathogen are set; a partial selection
        // takes the else branch.
        if (currentCrop != null && currentPathogenId != null) {
            loadTreatment(currentCrop, currentPathogenId, controlMethod)
        } else {
            // The safety list is emptied so that it is shown only while a crop and pathogen pair
            // is selected.
            if (safetyInstructionsItemsState.value.isNotEmpty()) {
                safetyInstructionsItemsState.emit(emptyList())
            }
            // Produces the head item and a calculator item with null treatmentInput, because
            // createCalculatorItem needs all three values to build an input.
            applicationInstructionsItemsState.emit(createApplicationInstructionsItems(null, null, null, null))
        }
    }

    /**
     * Runs in its own job, so a later selection cancels an unfinished load instead of letting two
     * loads race to emit results.
     */
    private fun loadTreatment(crop: Crop, pathogenId: Int, controlMethod: ControlMethod) {
        loadTreatmentJob?.cancel()
        loadTreatmentJob = viewModelScope.launch {
            // Stored before the request so that a failed load can be retried with the same pair.
            treatmentCrop = crop
            treatmentPathogenId = pathogenId
            // Disables the selector while the request runs and drops the hint item, because a full
            // pair is now chosen.
            headItemsState.emit(
                headItemsState.value.mapNotNull {
                    when (it) {
                        is DukaanProductPPPCropPathogenItem -> it.copy(isEnabled = false)

                        is DukaanProductPPPSelectCropPathogenHintItem -> null
                        else -> it
                    }
                }
            )
            applicationInstructionsItemsState.emit(listOf(DukaanProductPPPLoadingItem))

            // Fetches the weather spray times in parallel with the treatment request. As a child
            // of this job, it is cancelled together with the job.
            val timeSpanTask = async { getDaySprayTimeSpan() }

            // Success carrying null data is treated as a fatal error, while Failure passes on its
            // own failure type. A Loading result throws, because the use case is expected to
            // return a final result.
            when (val resource = getTreatmentUseCase(crop, pathogenId, productDetailsPPP.id, controlMethod)) {
                is Success -> {
                    val treatment = resource.data
                    applicationInstructionsItemsState.emit(
                        treatment?.let {
                            // The spray time result is awaited only when a treatment exists, since
                            // only then are weather items built.
                            val sprayTimeSpan = timeSpanTask.await()
                            createApplicationInstructionsItems(treatment, crop, pathogenId, sprayTimeSpan)
                        } ?: run {
                            Timber.e(
                                IllegalArgumentException(
                                    "Empty list of treatments received for plant protection product. PPP.id = ${productDetailsPPP.id}, crop = $crop, pathogenId = $pathogenId."
                                )
                            )
                            listOf(
                                DukaanProductPPPApplicationInstructionsHeadItem,
                                DukaanProductPPPApplicationInstructionsErrorItem(FailureType.FATAL)
                            )
                        }
                    )
                }

                is Failure -> {
                    applicationInstructionsItemsState.emit(
                        listOf(
                            DukaanProductPPPApplicationInstructionsHeadItem,
                            DukaanProductPPPApplicationInstructionsErrorItem(resource.failureType)
                        )
                    )
                }

                is Loading -> {
                    error("Loading not expected here.")
                }
            }
            // Re-enables the selector after each Success or Failure result, so the user can pick
            // another pair or retry.
            headItemsState.emit(
                headItemsState.value.map {
                    when (it) {
                        is DukaanProductPPPCropPathogenItem -> it.copy(isEnabled = true)
                        else -> it
                    }
                }
            )
            // Builds the safety list only when it is empty. This keeps the current expanded or
            // collapsed state across later treatment loads.
            if (safetyInstructionsItemsState.value.isEmpty()) {
                safetyInstructionsItemsState.emit(createSafetyInstructionItems())
            }
        }
    }

    /**
     * Always starts with the head item and the calculator item. The method item and the weather
     * item are added only when the treatment has an application method.
     */
    private fun createApplicationInstructionsItems(
        treatment: Treatment?,
        selectedCrop: Crop?,
        selectedPathogenId: Int?,
        daySprayTimeSpan: DaySprayTimeSpan?,
    ): List<DukaanProductItem> {
        return buildList {
            add(DukaanProductPPPApplicationInstructionsHeadItem)
            add(createCalculatorItem(treatment, selectedCrop, selectedPathogenId))
            treatment?.applicationMethod?.also { applicationMethod ->
                add(DukaanProductPPPApplicationMethodItem(applicationMethod))
                // The weather item is added only for weather-dependent methods. It carries spray
                // times only when the method also depends on spray times, and otherwise carries
                // null.
                if (applicationMethod.dependsOnWeather) {
                    val sprayTimeSpan = if (applicationMethod.dependsOnSprayTimes) {
                        daySprayTimeSpan
                    } else {
                        null
                    }
                    add(DukaanProductPPPWeatherInstructionItem(sprayTimeSpan = sprayTimeSpan))
                }
            }
        }
    }

    /**
     * Reads the user's stored units and pump size as defaults for the calculator. It leaves the
     * treatment input null unless treatment, crop and pathogen are all present.
     */
    private fun createCalculatorItem(
        treatment: Treatment?,
        selectedCrop: Crop?,
        selectedPathogenId: Int?,
    ): DukaanProductPPPCalculatorItem {
        val selectedAreaUnit = AreaUnit.byId(
            appSettings.getAreaUnitId(AreaUnit.Acre.id)
        ).let {
            // Gunta is allowed only for users in India. For other users, a stored Gunta is
            // replaced with Acre, and that change is also written back to the settings.
            if (!isUserCountryIndia && it == AreaUnit.Gunta) {
                appSettings.setAreaUnitId(AreaUnit.Acre.id)
                AreaUnit.Acre
            } else {
                it
            }
        }
        val selectedWeightUnit = WeightUnit.byId(
            appSettings.getWeightUnitId(WeightUnit.Kilogram.id)
        )
        // Defaults to 0 when no pump size is stored. The value is passed on only when
        // takePumpSizeIfNeeded accepts the treatment.
        val selectedPumpSizeLiter = appSettings.getPumpSizeLiter(0)

        return DukaanProductPPPCalculatorItem(
            content = PPPDosageCalculatorContent(
                treatmentInput = if (treatment == null || selectedCrop == null || selectedPathogenId == null) {
                    null
                } else {
                    PPPDosageCalculatorContent.TreatmentInput(
                        treatment = treatment,
                        hasUserInput = false,
                        inputParams = CalculatorInputParams.create(
                            applicationMethod = treatment.applicationMethod,
                            dosageUnit = treatment.dosageUnit,
                            amount = -1.0,
                            userSelectedAreaUnit = selectedAreaUnit,
                            userSelectedWeightUnit = selectedWeightUnit,
                            pumpSize = takePumpSizeIfNeeded(
                                selectedPumpSizeLiter,
                                treatment
                            )
                        ),
                        crop = selectedCrop,
                        pathogenId = selectedPathogenId
                    )
                }
            )
        )
    }

    /**
     * Always starts with the toxicity item and ends with the toggle button. The title and the
     * steps are inserted between them only while the list is expanded.
     */
    private fun createSafetyInstructionItems(): List<DukaanProductItem> {
        return buildList {
            add(
                DukaanProductPPPToxicity(
                    activeIngredient = productDetailsPPP.name,
                    toxicity = productDetailsPPP.toxicity,
                )
            )
            if (isShowMoreSafetyInstructions) {
                add(DukaanProductPPPSafetyInstructionsTitle)
                addAll(createInstructionSteps(productDetailsPPP.toxicity))
            }
            add(DukaanProductPPPSafetyInstructionsButton(isShowMoreSafetyInstructions))
        }
    }

    /**
     * Sends one analytics event per calculation. The unit is encoded as "<kind>_<unit id>" (for
     * example "area_" plus the area unit id), and volume input always reports the liter id.
     */
    private fun trackCalculation(params: CalculatorInputParams) {
        // Only Spraying params report a pump size. For the other listed kinds, the pump size is
        // sent as null.
        val volumeTracking = when (params) {
            is CalculatorInputParams.Spraying -> {
                params.pumpSize
            }

            is CalculatorInputParams.VolumeInput, is CalculatorInputParams.AreaInput, is CalculatorInputParams.WeightInput -> null
        }
        when (params) {
            is CalculatorInputParams.AreaInput -> {
                analyticsService.onPesticideCalculateCalculator(
                    pppId = productDetailsPPP.id,
                    inputValue = params.areaInput,
                    selectedUnit = "area_${params.areaInputUnit.id}",
                    pumpSize = volumeTracking
                )
            }

            is CalculatorInputParams.VolumeInput -> {
                analyticsService.onPesticideCalculateCalculator(
                    pppId = productDetailsPPP.id,
                    inputValue = params.volumeInput,
                    selectedUnit = "volume_${VolumeUnit.LITER.id}",
                    pumpSize = volumeTracking
                )
            }

            is CalculatorInputParams.WeightInput -> {
                analyticsService.onPesticideCalculateCalculator(
                    pppId = productDetailsPPP.id,
                    inputValue = params.weightInput,
                    selectedUnit = "weight_${params.weightInputUnit.id}",
                    pumpSize = volumeTracking
                )
            }
        }
    }

    /**
     * Returns the cached span when present. Otherwise it returns null when no location is stored
     * or the weather request fails.
     */
    private suspend fun getDaySprayTimeSpan(): DaySprayTimeSpan? {
        weatherSprayTime?.let { return it }
        return locationStorage.getLocation()?.let {
            // Skips Loading emissions and uses the first final result from the weather flow. A
            // Loading branch therefore cannot be reached after the filter.
            when (val weatherResource = getWeather(it).filterNot { it is Loading }.first()) {
                is Failure -> {
                    null
                }

                is Success -> {
                    DaySprayTimeSpanHelper.getSprayTimeRecommendationSpanForDay(weatherResource.data.sprayTimes).also {
                        weatherSprayTime = it
                    }
                }

                is Loading -> error("Loading not expected here.")
            }
        }
    }

    /**
     * Builds both dialogs so that each one lists its own options first filtered by the other
     * selection, crops by the selected pathogen and pathogens by the selected crop.
     */
    @VisibleForTesting
    fun createDialogSelectionArguments(
        selectedCrop: Crop?,
        selectedPathogenId: Int?,
        productDetailsPPP: PlantProtectionProduct
    ): Pair<CropSelectionArguments, PPPPathogenSelectionDialogArguments> {
        return createCropSelectionDialogArguments(selectedPathogenId, productDetailsPPP) to createPathogenSelectionDialogArguments(
            selectedCrop,
            selectedPathogenId,
            productDetailsPPP
        )
    }

    /**
     * Without a crop, it returns one section with every pathogen of the product. With a crop, the
     * crop's pathogens come first, then pathogens that only other crops target, under a heading
     * and an info box.
     */
    private fun createPathogenSelectionDialogArguments(
        selectedCrop: Crop?,
        selectedPathogenId: Int?,
        productDetailsPPP: PlantProtectionProduct
    ): PPPPathogenSelectionDialogArguments {
        if (selectedCrop == null) {
            val allPathogens = productDetailsPPP.targetCropPathogens.values.flatten().toSet()
            return PPPPathogenSelectionDialogArguments(
                sections = listOf(
                    PPPPathogenSelectionDialogSection(
                        items = allPathogens.mapNotNull { createPathogenDialogItem(it) }
                    )
                ),
                selectedPathogenId = selectedPathogenId
            )
        }
        // The selected crop must be a key of targetCropPathogens, otherwise an
        // IllegalArgumentException is thrown.
        val targetedPathogens = (productDetailsPPP.targetCropPathogens[selectedCrop]
            ?: throw IllegalArgumentException("Required value was null.")).toSet()
        // Example: with {A: [1, 2], B: [2, 3]} and crop A selected, the first section lists 1 and
        // 2. The second section gets {2, 3} minus {1, 2}, which leaves only 3.
        val pathogensTargetedExceptSelectedCrop = productDetailsPPP.targetCropPathogens
            .filterKeys { crop -> crop != selectedCrop }
            .values
            .flatten()
            .toSet()
        return PPPPathogenSelectionDialogArguments(
            sections = listOf(
                PPPPathogenSelectionDialogSection(
                    items = targetedPathogens.mapNotNull { createPathogenDialogItem(it) }
                ),
                PPPPathogenSelectionDialogSection(
                    items = pathogensTargetedExceptSelectedCrop
                        .filterNot { pathogenId -> targetedPathogens.contains(pathogenId) }
                        .mapNotNull { createPathogenDialogItem(it) },
                    name = resources.getString(R.string.plant_protection_product_select_other_crop),
                    infoBoxText = resources.getString(R.string.plant_protection_product_pathogen_selection_sub_head)
                )
            ),
            selectedPathogenId = selectedPathogenId
        )
    }

    /**
     * Returns null for ids that are missing from the name cache. Callers use mapNotNull, so
     * unnamed pathogens silently drop out of the dialogs. hasPPP becomes isEnabled and defaults to
     * true.
     */
    private fun createPathogenDialogItem(
        pathogenId: Int,
        hasPPP: Boolean = true
    ) = pathogenNamesCache[pathogenId]?.let {
        PPPPathogenSelectionDialogItem(
            pathogenId = pathogenId,
            pathogenName = it,
            isEnabled = hasPPP,
        )
    }

    /**
     * Without a pathogen, it lists all of the product's crops in one section. With a pathogen,
     * crops that have it come first and all remaining crops follow under a heading.
     */
    @VisibleForTesting
    fun createCropSelectionDialogArguments(
        selectedPathogenId: Int?,
        productDetailsPPP: PlantProtectionProduct
    ): CropSelectionArguments {
        if (selectedPathogenId == null) {
            return CropSelectionArguments(
                sections = listOf(
                    CropSelectionSection(
                        items = productDetailsPPP.targetCropPathogens.keys.map { crop ->
                            createCropSectionItem(crop)
                        }
                    )
                )
            )
        }
        // Example: with {A: [1, 2], B: [2, 3]} and pathogen 3 selected, the first section holds B
        // and the second holds A.
        val cropsWithSelectedPathogen = productDetailsPPP.targetCropPathogens.filter { (_, pathogens) ->
            pathogens.contains(selectedPathogenId)
        }.keys
        return CropSelectionArguments(
            sections = listOf(
                CropSelectionSection(
                    items = cropsWithSelectedPathogen.map { crop ->
                        createCropSectionItem(crop)
                    }
                ),
                CropSelectionSection(
                    resources.getString(R.string.plant_protection_product_pathogen_crop_sub_head),
                    resources.getString(R.string.plant_protection_product_select_other_pathogen),
                    items = productDetailsPPP.targetCropPathogens.keys
                        .filter { crop -> !cropsWithSelectedPathogen.contains(crop) }
                        .map { crop -> createCropSectionItem(crop, hasPPP = true) }
                )
            )
        )
    }

    /**
     * The title is resolved through the localized resources using the crop's name resource.
     */
    private fun createCropSectionItem(crop: Crop, hasPPP: Boolean = true) = CropSectionItem(
        title = resources.getString(CropPresentation.get(crop).nameRes),
        crop = crop,
        description = null,
    )

    /**
     * Returns the stored pump size only when the method can use a pump and both dilution bounds
     * are set and above zero. Otherwise it returns null.
     */
    private fun takePumpSizeIfNeeded(selectedPumpSizeLiter: Int, treatment: Treatment): Int? {
        if (treatment.applicationMethod.canUsePump) {
            val dilutionMin = treatment.dilutionMin
            val dilutionMax = treatment.dilutionMax
            var canUsePumpSize = false
            if (dilutionMax != null && dilutionMin != null) {
                // Example: a minimum of 0 and a maximum of 5 gives false, so an error is logged
                // and null is returned. When the method cannot use a pump, nothing is logged.
                canUsePumpSize = dilutionMin > 0 && dilutionMax > 0

                if (!canUsePumpSize) Timber.e(
                    IllegalArgumentException(
                        "Can't use pump size for treatment with avg dilution <= 0. [treatment id: ${treatment.treatmentId}, applicationMethod: ${treatment.applicationMethod}, dilutionMin: $dilutionMin, dilutionMax: $dilutionMax]"
                    )
                )
            } else Timber.e(
                IllegalArgumentException(
                    "Can't use pump size for treatment with null dilution values. [treatment id: ${treatment.treatmentId}, applicationMethod: ${treatment.applicationMethod}, dilutionMin: $dilutionMin, dilutionMax: $dilutionMax]"
                )
            )

            if (canUsePumpSize) return selectedPumpSizeLiter
        }
        return null
    }

    /**
     * Gives each trimmed entry its own bullet with a 15 px gap. Entries are separated by a line
     * break followed by a spacer line, and nothing is added after the last entry.
     */
    private fun createBulletPoints(list: List<String>): SpannableStringBuilder {
        return list.foldIndexed(SpannableStringBuilder()) { index, builder, string ->
            builder.append(string.trim(), BulletSpan(15), 0).apply {
                if (index + 1 < list.size) {
                    append(System.lineSeparator())
                    append(bulletLineSpace())
                }
            }
        }
    }

    /**
     * The 4 dip text size on this extra line separator makes a small vertical gap between bullets
     * instead of a full blank line.
     */
    private fun bulletLineSpace(): SpannableString {
        return SpannableString(System.lineSeparator()).apply {
            setSpan(AbsoluteSizeSpan(4, true), 0, length, 0)
        }
    }

    /**
     * Maps toxicity to pictogram steps: HIGH and EXTREME give eight, MODERATE four, SLIGHT two.
     * EXTREME differs from HIGH only in the respirator step, which replaces the nose and mouth
     * step.
     */
    private fun createInstructionSteps(toxicity: Toxicity): List<DukaanProductPPPSafetyInstructionStep> {
        return when (toxicity) {
            Toxicity.HIGH, Toxicity.EXTREME -> {
                listOf(
                    PictogramDescription.KEEP_LOCKED,
                    if (toxicity == Toxicity.EXTREME) PictogramDescription.WEAR_RESPIRATOR else PictogramDescription.PROTECT_NOSE_MOUTH,
                    PictogramDescription.PROTECT_EYES,
                    PictogramDescription.PROTECT_FEET,
                    PictogramDescription.PROTECT_HANDS,
                    PictogramDescription.WASH_AFTER_USE,
                    PictogramDescription.HARMFUL_TO_ANIMALS,
                    PictogramDescription.HARMFUL_TO_FISH,
                )
            }

            Toxicity.MODERATE -> {
                listOf(
                    PictogramDescription.KEEP_LOCKED,
                    PictogramDescription.PROTECT_EYES,
                    PictogramDescription.PROTECT_FEET,
                    PictogramDescription.WASH_AFTER_USE
                )
            }

            Toxicity.SLIGHT -> {
                listOf(
                    PictogramDescription.KEEP_LOCKED,
                    PictogramDescription.WASH_AFTER_USE
                )
            }
        }.map {
            DukaanProductPPPSafetyInstructionStep(it)
        }
    }
}
