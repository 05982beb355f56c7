/*
 * Loads one plant protection product, picked by an id from the saved-state arguments, and turns it
 * into three lists of screen items: head items, application instructions and safety instructions.
 * Each list lives in a MutableStateFlow and is shown to the UI as LiveData. Control starts in
 * init, goes through loadPlantProtectionProduct, then loadTreatmentForCropPathogen, and reaches
 * loadTreatment only once both a crop and a pathogen are chosen. Selection handlers and retries
 * use the same path, and they require the product state to already be Success. The pathogen name
 * cache must be filled before any pathogen dialog item is built, and a day spray-time span is
 * cached once it is found.
 */
package com.lanrotro.plantix.plant_protection_product

import android.content.res.Resources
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
import com.lanrotro.plantix.domain.Resource
import com.lanrotro.plantix.domain.Success
import com.lanrotro.plantix.domain.crop.Crop
import com.lanrotro.plantix.domain.pathogens.usecase.GetPathogenNamesUseCase
import com.lanrotro.plantix.domain.plant_protection.PlantProtectionProduct
import com.lanrotro.plantix.domain.plant_protection.Toxicity
import com.lanrotro.plantix.domain.plant_protection.Treatment
import com.lanrotro.plantix.domain.plant_protection.usecase.GetPlantProtectionProductUseCase
import com.lanrotro.plantix.domain.plant_protection.usecase.GetTreatmentUseCase
import com.lanrotro.plantix.domain.settings.AppSettings
import com.lanrotro.plantix.domain.settings.UserSettingsRepository
import com.lanrotro.plantix.domain.unit.AreaUnit
import com.lanrotro.plantix.domain.unit.VolumeUnit
import com.lanrotro.plantix.domain.unit.WeightUnit
import com.lanrotro.plantix.domain.weather.usecase.GetWeatherUseCase
import com.lanrotro.plantix.location.LocationStorage
import com.lanrotro.plantix.pesticides.data.PictogramDescription
import com.lanrotro.plantix.plant_protection_product.model.PPPDetailsApplicationInstructionsErrorItem
import com.lanrotro.plantix.plant_protection_product.model.PPPDetailsApplicationInstructionsHeadItem
import com.lanrotro.plantix.plant_protection_product.model.PPPDetailsApplicationMethodItem
import com.lanrotro.plantix.plant_protection_product.model.PPPDetailsCalculatorItem
import com.lanrotro.plantix.plant_protection_product.model.PPPDetailsCropPathogenItem
import com.lanrotro.plantix.plant_protection_product.model.PPPDetailsDosageWarnHint
import com.lanrotro.plantix.plant_protection_product.model.PPPDetailsItem
import com.lanrotro.plantix.plant_protection_product.model.PPPDetailsLoadingItem
import com.lanrotro.plantix.plant_protection_product.model.PPPDetailsSafetyInstructionStep
import com.lanrotro.plantix.plant_protection_product.model.PPPDetailsSafetyInstructionTitle
import com.lanrotro.plantix.plant_protection_product.model.PPPDetailsSelectCropPathogenHintItem
import com.lanrotro.plantix.plant_protection_product.model.PPPDetailsToxicity
import com.lanrotro.plantix.plant_protection_product.model.PPPDetailsWeatherInstructionItem
import com.lanrotro.plantix.plant_protection_product_ui.CalculatorInputParams
import com.lanrotro.plantix.plant_protection_product_ui.PPPDosageCalculatorContent
import com.lanrotro.plantix.plant_protection_product_ui.PPPDosageCalculatorOutputPresentation
import com.lanrotro.plantix.plant_protection_product_ui.dialog.PPPPathogenSelectionDialogArguments
import com.lanrotro.plantix.plant_protection_product_ui.dialog.PPPPathogenSelectionDialogItem
import com.lanrotro.plantix.plant_protection_product_ui.dialog.PPPPathogenSelectionDialogSection
import com.lanrotro.plantix.res.R
import com.lanrotro.plantix.tracking.AnalyticsService
import com.lanrotro.plantix.weather_ui.DaySprayTimeSpan
import com.lanrotro.plantix.weather_ui.util.DaySprayTimeSpanHelper
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import timber.log.Timber

/**
 * The user settings repository, the resources provider and the saved state handle are only read
 * during construction to derive the fields below; they are not stored.
 */
@HiltViewModel
class PlantProtectionProductViewModel @Inject constructor(
    private val getPlantProtectionProduct: GetPlantProtectionProductUseCase,
    private val getTreatmentUseCase: GetTreatmentUseCase,
    private val appSettings: AppSettings,
    private val analyticsService: AnalyticsService,
    private val getPathogenNamesUseCase: GetPathogenNamesUseCase,
    private val getWeather: GetWeatherUseCase,
    private val locationStorage: LocationStorage,
    userSettingsRepository: UserSettingsRepository,
    localizedResourcesProvider: LocalizedResourcesProvider,
    savedStateHandle: SavedStateHandle
) : ViewModel() {
    /**
     * If the arguments are missing under this key, construction throws IllegalStateException, so
     * the ViewModel cannot exist without them.
     */
    private val arguments: PlantProtectionProductArguments = savedStateHandle.get("KEY_ARGUMENTS")
        ?: throw IllegalStateException("No arguments set.")
    /**
     * Stays fixed for the ViewModel's lifetime; every product load, treatment load and analytics
     * event uses this id.
     */
    internal val plantProtectionProductId = arguments.plantProtectionProductId
    /**
     * Set only when loadTreatment starts a job. retryLoadApplicationInstructions reads it, so that
     * retry assumes a treatment load has already started.
     */
    private lateinit var treatmentCrop: Crop
    /**
     * Written in the same step as treatmentCrop, so the two always describe the same last
     * requested treatment.
     */
    private var treatmentPathogenId: Int = -1
    /**
     * Worked out once from the user's country at construction, so a later country change is not
     * seen here; createCalculatorItem uses it to decide the Gunta fallback.
     */
    internal val isUserCountryIndia = LanguageHelper.isCountryIndia(userSettingsRepository.country)
    /**
     * Holds the day's spray-time span after the first successful lookup; a null value means the
     * next call looks it up again.
     */
    private var weatherSprayTime: DaySprayTimeSpan? = null
    /**
     * Every string built here comes from these localized resources: dialog section titles, crop
     * names and calculator output.
     */
    private val resources: Resources = localizedResourcesProvider.localizedResources

    /**
     * Filled in the success branch of loadPlantProtectionProduct, before any head item or dialog
     * item is built; createPathogenDialogItem reads it and would throw if it were still unset.
     */
    private lateinit var pathogenNamesCache: Map<Int, String>

    /**
     * Starts as Loading and is written only by loadPlantProtectionProduct. The selection handlers
     * and the instructions retry refuse to run unless it holds Success.
     */
    private val plantProtectionProductState =
        MutableStateFlow<Resource<PlantProtectionProduct>>(Loading())
    internal val plantProtectionProduct: LiveData<Resource<PlantProtectionProduct>> =
        plantProtectionProductState.asLiveData(viewModelScope.coroutineContext)

    /**
     * Holds the crop/pathogen selector, the optional selection hint and the application
     * instructions header, in that order.
     */
    private val headItemsState = MutableStateFlow<List<PPPDetailsItem>>(emptyList())
    internal val headItems: LiveData<List<PPPDetailsItem>> = headItemsState.asLiveData(viewModelScope.coroutineContext)

    /**
     * Holds the calculator, application method and weather items, or a single loading or error
     * item while a treatment is loading or has failed.
     */
    private val applicationInstructionsItemsState = MutableStateFlow<List<PPPDetailsItem>>(emptyList())
    internal val applicationInstructionsItems: LiveData<List<PPPDetailsItem>> =
        applicationInstructionsItemsState.asLiveData(viewModelScope.coroutineContext)

    /**
     * Built once per loaded product from its name and toxicity; later selections never change it.
     */
    private val safetyInstructionsItemsState = MutableStateFlow<List<PPPDetailsItem>>(emptyList())
    internal val safetyInstructionsItems: LiveData<List<PPPDetailsItem>> =
        safetyInstructionsItemsState.asLiveData(viewModelScope.coroutineContext)

    /**
     * Kept so that a new product load cancels the previous one, which stops a stale result from
     * overwriting a newer one.
     */
    private var loadPlantProtectionProductJob: Job? = null
    /**
     * Kept so that picking another crop or pathogen cancels an unfinished treatment load before
     * starting the next one.
     */
    private var loadTreatmentJob: Job? = null

    init {
        // Tracks the screen opening once per ViewModel, before anything loads; a missing crop or
        // pathogen in the arguments is reported with the fallback values shown.
        analyticsService.onPesticidesOpen(
            arguments.plantProtectionProductId,
            source = arguments.source,
            cropKey = arguments.crop?.key ?: "UNKNOWN",
            pathogenId = arguments.pathogenId ?: -1
        )

        loadPlantProtectionProduct()
    }

    /**
     * Returns the cached span if there is one. Otherwise it needs a stored location, waits for the
     * first weather result that is not Loading, and turns its spray times into a span for the day.
     */
    suspend fun getDaySprayTimeSpan(): DaySprayTimeSpan? {
        weatherSprayTime?.let {
            return it
        }

        // With no stored location, no weather request is made and null is returned.
        val location = locationStorage.getLocation()
        if (location != null) {
            // filterNot drops Loading emissions and first suspends until a Success or Failure
            // arrives, so the Loading branch below is there only to keep the when exhaustive.
            return when (val weatherResource = getWeather(location).filterNot { it is Loading }.first()) {
                is Loading -> {
                    throw IllegalStateException("Loading not expected here.")
                }

                is Success -> {
                    // The helper picks the day's span from the spray-time recommendations. It is
                    // stored so that later treatment loads skip the weather request; a null result
                    // is stored too, but that does not stop the next lookup.
                    weatherSprayTime = DaySprayTimeSpanHelper.getSprayTimeRecommendationSpanForDay(
                        sprayTimeRecommendations = weatherResource.data.sprayTimes
                    )
                    weatherSprayTime
                }

                is Failure -> {
                    // A weather failure is not cached, so the next treatment load asks for weather
                    // again.
                    null
                }
            }
        }
        return null
    }

    /**
     * Handles a crop pick and keeps the earlier pathogen only if this product targets it on the
     * new crop. For example, with targets {Rice: [1, 2], Wheat: [2, 3]}, an earlier pathogen 3 is
     * dropped when Rice is picked, and the instructions fall back to an empty calculator.
     */
    internal fun onSelectTreatmentCrop(selectionItem: PPPDetailsCropPathogenItem, crop: Crop?) {
        viewModelScope.launch {
            // Requires a loaded product; otherwise the launched coroutine throws
            // IllegalStateException.
            val plantProtectionProduct = plantProtectionProductState.value.let {
                if (it is Success<PlantProtectionProduct>) {
                    it.data
                } else {
                    throw IllegalStateException("No product loaded.")
                }
            }
            // A null crop also clears the pathogen, because takeIf fails whenever crop is null.
            val pathogenId = selectionItem.selectedPathogen?.pathogenId?.takeIf { pathogenId ->
                crop != null && plantProtectionProduct.targetCropPathogens[crop]?.contains(pathogenId) == true
            }

            loadTreatmentForCropPathogen(
                crop = crop,
                pathogenId = pathogenId,
                plantProtectionProduct = plantProtectionProduct
            )
        }
    }

    /**
     * The mirror of onSelectTreatmentCrop: the earlier crop is kept only if the newly picked
     * pathogen is among that crop's targets for this product.
     */
    internal fun onSelectTreatmentPathogen(selectionItem: PPPDetailsCropPathogenItem, pathogenId: Int?) {
        viewModelScope.launch {
            val plantProtectionProduct = plantProtectionProductState.value.let {
                if (it is Success<PlantProtectionProduct>) {
                    it.data
                } else {
                    throw IllegalStateException("No product loaded.")
                }
            }
            // For example, with {Rice: [1, 2], Wheat: [2, 3]}, an earlier Rice stays when pathogen
            // 2 is picked and is cleared when pathogen 3 is picked or the pathogen is cleared.
            val crop = selectionItem.selectedCrop?.takeIf { crop ->
                pathogenId != null && plantProtectionProduct.targetCropPathogens[crop]
                    ?.contains(pathogenId) == true
            }

            loadTreatmentForCropPathogen(
                crop = crop,
                pathogenId = pathogenId,
                plantProtectionProduct = plantProtectionProduct
            )
        }
    }

    /**
     * Writes the new selection into the selector item and either resets the instructions or starts
     * a treatment load. All selection changes, retries and the first product load pass through
     * here.
     */
    suspend fun loadTreatmentForCropPathogen(
        crop: Crop?,
        pathogenId: Int?,
        plantProtectionProduct: PlantProtectionProduct,
    ) {
        // Builds both dialogs from the current choice, so each one lists first the options that go
        // with the other dialog's selection.
        val (cropSelectionArguments, pathogenSelectionArguments) = createDialogSelectionArguments(
            crop = crop,
            pathogenId = pathogenId,
            plantProtectionProduct = plantProtectionProduct
        )
        // Only the selector item is replaced and the other head items keep their place. It is
        // enabled here, and loadTreatment disables it again while fetching.
        headItemsState.emit(
            headItemsState.value.map {
                if (it is PPPDetailsCropPathogenItem) {
                    it.copy(
                        selectedCrop = crop,
                        selectedPathogen = pathogenId?.let(::createPathogenDialogItem),
                        isEnabled = true,
                        cropSelectionDialogArguments = cropSelectionArguments,
                        pathogenSelectionDialogArguments = pathogenSelectionArguments
                    )
                } else {
                    it
                }
            }
        )
        // With an incomplete selection no treatment is fetched; the instructions become just a
        // calculator item without treatment input.
        if (crop == null || pathogenId == null) {
            applicationInstructionsItemsState.emit(
                createApplicationInstructionsItems(crop = null, pathogenId = null, treatment = null, daySprayTimeSpan = null)
            )
        } else {
            // loadTreatment launches its own job, so this function returns before the treatment
            // arrives.
            loadTreatment(crop, pathogenId)
        }
    }

    /**
     * Reloads the whole product, including pathogen names, head items, safety items and the
     * treatment for the initial arguments.
     */
    internal fun retry() {
        loadPlantProtectionProduct()
    }

    /**
     * Runs the last requested crop and pathogen through the same path again. It requires a loaded
     * product, and it requires loadTreatment to have run before so that the stored crop is set.
     */
    internal fun retryLoadApplicationInstructions() {
        viewModelScope.launch {
            loadTreatmentForCropPathogen(
                crop = treatmentCrop,
                pathogenId = treatmentPathogenId,
                plantProtectionProduct = plantProtectionProductState.value.let {
                    if (it is Success<PlantProtectionProduct>) {
                        it.data
                    } else {
                        throw IllegalStateException("No product loaded.")
                    }
                }
            )
        }
    }

    /**
     * Applies the user's calculator input. It tracks the input, computes the dosage output, writes
     * both into the calculator item and makes sure one dosage warning hint is shown.
     */
    internal fun onCalculate(
        calculatorInputParams: CalculatorInputParams,
        treatment: Treatment
    ) {
        viewModelScope.launch {
            // Tracking happens before the output is computed, so every calculate action is
            // reported.
            trackCalculation(calculatorInputParams = calculatorInputParams)
            // The output depends only on the given treatment, the input and the localized
            // resources, not on the items currently held.
            val calculatedOutput = PPPDosageCalculatorOutputPresentation.getCalculatedOutput(
                treatment = treatment,
                inputParams = calculatorInputParams,
                resources = resources
            )
            // Stays true until an existing dosage hint is found in the current list, and decides
            // whether one is appended afterwards.
            var needDosageWarnHint = true
            val newApplicationInstructionItems = applicationInstructionsItemsState.value.map {
                if (it is PPPDetailsCalculatorItem) {
                    // Only the calculator item changes: it gets the new output, and its treatment
                    // input is marked as user input and given the params. If the treatment input
                    // is null, it stays null.
                    it.copy(
                        content = it.content.copy(
                            calculatorOutput = calculatedOutput,
                            treatmentInput = it.content.treatmentInput?.copy(
                                hasUserInput = true,
                                inputParams = calculatorInputParams
                            )
                        )
                    )
                } else if (needDosageWarnHint && it is PPPDetailsDosageWarnHint) {
                    // The first hint found clears the flag, so no second hint is added; the hint
                    // itself stays in place.
                    needDosageWarnHint = false
                    it
                } else {
                    it
                }
            }.let {
                // Example: [Calculator, ApplicationMethod] becomes [Calculator, ApplicationMethod,
                // DosageWarnHint], and calculating again keeps three items because the hint is now
                // found.
                return@let if (needDosageWarnHint) {
                    // if we do not already have a dosage hint then we add one.
                    it.toMutableList().apply {
                        add(PPPDetailsDosageWarnHint)
                    }
                } else {
                    it
                }
            }
            applicationInstructionsItemsState.emit(newApplicationInstructionItems)
        }
    }

    /**
     * Fetches the product. On success it builds the name cache, the head items and the safety
     * items and then hands the initial selection to loadTreatmentForCropPathogen. In every case it
     * publishes the resource last.
     */
    fun loadPlantProtectionProduct() {
        // Cancelling first means a retry during an unfinished load leaves only the newest load
        // running.
        loadPlantProtectionProductJob?.cancel()
        loadPlantProtectionProductJob = viewModelScope.launch {
            // The use case returns a finished Resource, which is why the Loading branch below
            // throws.
            val plantProtectionProductResource = getPlantProtectionProduct(plantProtectionProductId)
            when (plantProtectionProductResource) {
                is Success<PlantProtectionProduct> -> {
                    val plantProtectionProduct = plantProtectionProductResource.data

                    // Names are fetched once for the distinct pathogen ids across all target
                    // crops; {Rice: [1, 2], Wheat: [2, 3]} asks for {1, 2, 3}. This has to happen
                    // before any pathogen dialog item is built below.
                    pathogenNamesCache = getPathogenNamesUseCase(
                        plantProtectionProduct.targetCropPathogens
                            .values
                            .flatten()
                            .toSet()
                    )

                    // The initial selection comes from the arguments, and either part may be null.
                    val crop = arguments.crop
                    val pathogenId = arguments.pathogenId

                    // The selector starts disabled until loadTreatmentForCropPathogen enables it.
                    // The hint is added only when the selection is incomplete, and the header
                    // always comes last.
                    headItemsState.emit(
                        mutableListOf<PPPDetailsItem>().apply {
                            add(
                                PPPDetailsCropPathogenItem(
                                    isEnabled = false,
                                    selectedCrop = crop,
                                    selectedPathogen = pathogenId?.let(::createPathogenDialogItem)
                                )
                            )
                            if (crop == null || pathogenId == null) {
                                add(PPPDetailsSelectCropPathogenHintItem)
                            }
                            add(PPPDetailsApplicationInstructionsHeadItem)
                        }
                    )
                    // Safety items depend only on the product, so they are emitted once here and
                    // never rebuilt by a selection.
                    safetyInstructionsItemsState.emit(createSafetyInstructionItems(plantProtectionProduct))
                    // This runs before the product state turns to Success, so while it is
                    // suspended the product state still reads Loading.
                    loadTreatmentForCropPathogen(
                        crop = crop,
                        pathogenId = pathogenId,
                        plantProtectionProduct = plantProtectionProduct
                    )
                }

                is Failure -> {
                }

                is Loading -> {
                    throw IllegalStateException("Loading not expected here.")
                }
            }
            // Emitted after all the steps above, so on Failure this is the only state that changes
            // and the item lists keep their earlier contents.
            plantProtectionProductState.emit(plantProtectionProductResource)
        }
    }

    /**
     * The crop dialog depends only on the pathogen, while the pathogen dialog depends on the crop
     * and also receives the pathogen id as its preselection.
     */
    private fun createDialogSelectionArguments(
        crop: Crop?,
        pathogenId: Int?,
        plantProtectionProduct: PlantProtectionProduct
    ): Pair<CropSelectionArguments, PPPPathogenSelectionDialogArguments> {
        val cropSelectionArguments = createCropSelectionDialogArguments(
            pathogenId = pathogenId,
            plantProtectionProduct = plantProtectionProduct
        )
        val pathogenSelectionArguments = createPathogenSelectionDialogArguments(
            crop = crop,
            pathogenId = pathogenId,
            plantProtectionProduct = plantProtectionProduct
        )

        return cropSelectionArguments to pathogenSelectionArguments
    }

    /**
     * Builds the pathogen dialog. With a crop it has two sections, that crop's pathogens and then
     * everyone else's; without a crop it has one section listing every pathogen.
     */
    private fun createPathogenSelectionDialogArguments(
        crop: Crop?,
        pathogenId: Int?,
        plantProtectionProduct: PlantProtectionProduct,
    ): PPPPathogenSelectionDialogArguments {
        // Ids with no cached name are dropped by mapNotNull, so the section can be shorter than
        // the set of ids.
        if (crop == null) {
            // No crop, so we do not have crop related pathogens.
            return PPPPathogenSelectionDialogArguments(
                sections = listOf(
                    PPPPathogenSelectionDialogSection(
                        items = plantProtectionProduct.targetCropPathogens.values
                            .flatten()
                            .toSet()
                            .mapNotNull(::createPathogenDialogItem)
                    )
                ),
                selectedPathogenId = pathogenId
            )
        } else {
            // requireNotNull throws IllegalArgumentException when the crop is not one of the
            // product's target crops, so callers must only pass crops taken from the product.
            val pathogensOfCrop =
                requireNotNull(plantProtectionProduct.targetCropPathogens[crop]).toSet()
            // With {Rice: [1, 2], Wheat: [2, 3]} and crop Rice, the crop's pathogens are {1, 2}
            // and the others are [3]; pathogen 2 is not repeated because it is already in the
            // first section.
            val otherPathogens = plantProtectionProduct.targetCropPathogens
                .filterKeys { it != crop }
                .values
                .flatten()
                .toSet()
                .filterNot { pathogensOfCrop.contains(it) }
            // The second section carries a localized title and info text and may be empty when all
            // pathogens already belong to the selected crop.
            return PPPPathogenSelectionDialogArguments(
                sections = listOf(
                    PPPPathogenSelectionDialogSection(
                        items = pathogensOfCrop.mapNotNull(::createPathogenDialogItem)
                    ),
                    PPPPathogenSelectionDialogSection(
                        items = otherPathogens.mapNotNull(::createPathogenDialogItem),
                        name = resources.getString(
                            R.string.plant_protection_product_select_other_crop
                        ),
                        infoBoxText = resources.getString(
                            R.string.plant_protection_product_pathogen_selection_sub_head
                        )
                    )
                ),
                selectedPathogenId = pathogenId
            )
        }
    }

    /**
     * Builds the crop dialog. With no pathogen it has one section with every target crop;
     * otherwise crops that have the pathogen come first and the rest go in a second section.
     */
    private fun createCropSelectionDialogArguments(
        pathogenId: Int?,
        plantProtectionProduct: PlantProtectionProduct
    ): CropSelectionArguments {
        // The section follows the key order of targetCropPathogens.
        if (pathogenId == null) {
            // We have no selected pathogen. So all crops are fine.
            return CropSelectionArguments(
                sections = listOf(
                    CropSelectionSection(
                        items = plantProtectionProduct.targetCropPathogens.keys
                            .map(::createCropSectionItem)
                    )
                )
            )
        } else {
            // With {Rice: [1, 2], Wheat: [2, 3]}, pathogen 2 gives both crops and an empty second
            // section, while pathogen 3 gives [Wheat] and then [Rice].
            val cropsOfPathogen = plantProtectionProduct.targetCropPathogens
                .filterValues { pathogens -> pathogens.contains(pathogenId) }
                .keys
            val otherCrops = plantProtectionProduct.targetCropPathogens.keys
                .filterNot { cropsOfPathogen.contains(it) }
            // The second section gets two localized strings, passed by position, together with the
            // crops that do not have the pathogen.
            return CropSelectionArguments(
                sections = listOf(
                    CropSelectionSection(
                        items = cropsOfPathogen.map(::createCropSectionItem)
                    ),
                    CropSelectionSection(
                        resources.getString(
                            R.string.plant_protection_product_pathogen_crop_sub_head
                        ),
                        resources.getString(
                            R.string.plant_protection_product_select_other_pathogen
                        ),
                        otherCrops.map(::createCropSectionItem)
                    )
                ),
            )
        }
    }

    /**
     * Replaces any running treatment load. It locks the selector, shows a loading item, fetches
     * the treatment while the weather span loads in parallel, and then shows either the
     * instructions or an error item.
     */
    fun loadTreatment(crop: Crop, pathogenId: Int) {
        loadTreatmentJob?.cancel()

        loadTreatmentJob = viewModelScope.launch {
            // Stored before anything suspends, so retryLoadApplicationInstructions repeats exactly
            // this request even if it fails.
            treatmentCrop = crop
            treatmentPathogenId = pathogenId
            // Disabling the selector blocks new picks during the fetch, and mapNotNull removes the
            // selection hint for good.
            headItemsState.emit(
                headItemsState.value.mapNotNull { headItem ->
                    when (headItem) {
                        is PPPDetailsCropPathogenItem -> {
                            headItem.copy(
                                isEnabled = false
                            )
                        }

                        PPPDetailsSelectCropPathogenHintItem -> {
                            null // Hide hint
                        }

                        else -> {
                            headItem
                        }
                    }
                }
            )
            // The loading item replaces the whole instruction list, including any earlier
            // calculator output.
            applicationInstructionsItemsState.emit(listOf(PPPDetailsLoadingItem))
            // The weather lookup runs as a child of this job, so cancelling the job also cancels
            // it.
            val daySpanSprayTimeDeferred = async { getDaySprayTimeSpan() }
            // The control method comes unchanged from the screen arguments.
            val treatmentResource = getTreatmentUseCase(
                crop,
                pathogenId,
                plantProtectionProductId,
                arguments.controlMethod
            )

            // The Loading branch only keeps the when exhaustive; this use case is expected to
            // return a finished result.
            val applicationItems: List<PPPDetailsItem> = when (treatmentResource) {
                is Loading -> {
                    throw IllegalStateException("Loading not expected here.")
                }

                is Success -> {
                    val treatment = treatmentResource.data
                    // A Success with no treatment is logged and shown as a FATAL error item; in
                    // that case the weather result is never awaited.
                    if (treatment == null) {
                        Timber.e(
                            IllegalArgumentException(
                                "Empty list of treatments received for plant protection product. " +
                                        "PPP.id = $plantProtectionProductId, crop = $crop, pathogenId = ${pathogenId}."
                            )
                        )
                        listOf(PPPDetailsApplicationInstructionsErrorItem(failureType = FailureType.FATAL))
                    } else {
                        // The weather span is awaited only here, so a weather delay holds up only
                        // a successful treatment.
                        createApplicationInstructionsItems(
                            treatment = treatment,
                            crop = crop,
                            pathogenId = pathogenId,
                            daySprayTimeSpan = daySpanSprayTimeDeferred.await()
                        )
                    }
                }

                is Failure -> {
                    // The failure type is passed on unchanged to the error item, which offers
                    // retryLoadApplicationInstructions.
                    listOf(
                        PPPDetailsApplicationInstructionsErrorItem(
                            failureType = treatmentResource.failureType
                        )
                    )
                }
            }

            applicationInstructionsItemsState.emit(applicationItems)

            // The selector is enabled again whatever the outcome, including an error item.
            headItemsState.emit(
                headItemsState.value.map { headItem ->
                    if (headItem is PPPDetailsCropPathogenItem) {
                        headItem.copy(isEnabled = true)
                    } else {
                        headItem
                    }
                }
            )
        }
    }

    /**
     * The calculator always comes first. A method item follows when the treatment has an
     * application method, and a weather item is added when that method depends on weather. For
     * example, dependsOnWeather true with dependsOnSprayTimes false gives a weather item without a
     * span, and a null treatment gives only the calculator.
     */
    private fun createApplicationInstructionsItems(
        treatment: Treatment?,
        crop: Crop?,
        pathogenId: Int?,
        daySprayTimeSpan: DaySprayTimeSpan?,
    ): List<PPPDetailsItem> {
        return mutableListOf<PPPDetailsItem>().apply {
            add(
                createCalculatorItem(
                    treatment = treatment,
                    crop = crop,
                    pathogenId = pathogenId
                )
            )
            val applicationMethod = treatment?.applicationMethod
            if (applicationMethod != null) {
                add(
                    PPPDetailsApplicationMethodItem(
                        applicationMethod = applicationMethod
                    )
                )
                if (applicationMethod.dependsOnWeather) {
                    add(
                        PPPDetailsWeatherInstructionItem(
                            sprayTimeSpan = daySprayTimeSpan.takeIf { applicationMethod.dependsOnSprayTimes }
                        )
                    )
                }
            }
        }
    }

    /**
     * Builds the calculator item from the user's preferred units and pump size. It includes
     * treatment input only when the treatment, crop and pathogen are all present.
     */
    internal fun createCalculatorItem(
        treatment: Treatment?,
        crop: Crop?,
        pathogenId: Int?
    ): PPPDetailsCalculatorItem {
        // Reads the stored area unit id, with Acre's id passed as the argument, and maps it to an
        // AreaUnit.
        val preferredAreaUnit: AreaUnit = appSettings.getAreaUnitId(AreaUnit.Acre.id)
            .let { AreaUnit.byId(it) }
            .let {
                // Outside India a stored Gunta is rewritten to Acre in the settings, so later
                // reads return Acre directly.
                if (!isUserCountryIndia && it == AreaUnit.Gunta) {
                    // Gunta falls back to acre outside India
                    appSettings.setAreaUnitId(AreaUnit.Acre.id)
                    AreaUnit.Acre
                } else {
                    it
                }
            }
        // Weight unit and pump size are read on every build, so settings changed elsewhere show up
        // on the next treatment load.
        val preferredWeightUnitId = appSettings.getWeightUnitId(WeightUnit.Kilogram.id)
        val preferredPumpSize = appSettings.getPumpSizeLiter(0)

        // When all three are present, the else branch returns the complete item right away, so
        // this value is only ever null when the final return is reached.
        val treatmentInput = if (treatment == null || crop == null || pathogenId == null) {
            null
        } else {
            // hasUserInput starts false and only onCalculate sets it to true; the pump size is
            // included only when takePumpSizeIfNeeded allows it.
            return PPPDetailsCalculatorItem(
                content = PPPDosageCalculatorContent(
                    treatmentInput = PPPDosageCalculatorContent.TreatmentInput(
                        treatment = treatment,
                        hasUserInput = false,
                        crop = crop,
                        pathogenId = pathogenId,
                        inputParams = CalculatorInputParams.create(
                            applicationMethod = treatment.applicationMethod,
                            dosageUnit = treatment.dosageUnit,
                            amount = -1.0,
                            userSelectedAreaUnit = preferredAreaUnit,
                            userSelectedWeightUnit = WeightUnit.byId(preferredWeightUnitId),
                            pumpSize = takePumpSizeIfNeeded(preferredPumpSize, treatment)
                        )
                    )
                )
            )
        }
        // Used for the no-treatment case: a calculator item with no treatment input.
        return PPPDetailsCalculatorItem(
            content = PPPDosageCalculatorContent(
                treatmentInput = treatmentInput
            )
        )
    }

    /**
     * Returns the preferred pump size only when the method can use a pump and both dilution bounds
     * are set and greater than zero. For example, dilutionMin 0.0 with dilutionMax 2.0 logs an
     * error and returns null.
     */
    private fun takePumpSizeIfNeeded(preferredPumpSize: Int, treatment: Treatment): Int? {
        val takePumpSize = treatment.applicationMethod.canUsePump
        // Methods that cannot use a pump return null quietly, without logging.
        if (!takePumpSize) return null

        val dilutionMin = treatment.dilutionMin
        val dilutionMax = treatment.dilutionMax
        return if (dilutionMax != null && dilutionMin != null) {
            if (dilutionMin > 0.0 && dilutionMax > 0.0) {
                preferredPumpSize
            } else {
                Timber.e(
                    IllegalArgumentException(
                        "Can't use pump size for treatment with avg dilution <= 0. [treatment id: ${treatment.treatmentId}, applicationMethod: ${treatment.applicationMethod}, dilutionMin: ${treatment.dilutionMin}, dilutionMax: ${treatment.dilutionMax}]"
                    )
                )
                null
            }
        } else {
            Timber.e(
                IllegalArgumentException(
                    "Can't use pump size for treatment with null dilution values. [treatment id: ${treatment.treatmentId}, applicationMethod: ${treatment.applicationMethod}, dilutionMin: ${treatment.dilutionMin}, dilutionMax: ${treatment.dilutionMax}]"
                )
            )
            null
        }
    }

    private fun createInstructionSteps(
        toxicity: Toxicity
    ): List<PPPDetailsSafetyInstructionStep> {
        // EXTREME and HIGH each give eight pictogram steps, MODERATE gives four and SLIGHT gives
        // two. Each pictogram is wrapped as a safety instruction step in the same order.
        val pictogram = when (toxicity) {
            Toxicity.EXTREME, Toxicity.HIGH -> {
                // This is the only difference between the two highest levels: EXTREME asks for a
                // respirator, HIGH for nose and mouth protection.
                val protectNoseMouthOrWearRespirator = if (Toxicity.EXTREME == toxicity) {
                    PictogramDescription.WEAR_RESPIRATOR
                } else {
                    PictogramDescription.PROTECT_NOSE_MOUTH
                }
                listOf(
                    PictogramDescription.KEEP_LOCKED,
                    protectNoseMouthOrWearRespirator,
                    PictogramDescription.PROTECT_EYES,
                    PictogramDescription.PROTECT_FEET,
                    PictogramDescription.PROTECT_HANDS,
                    PictogramDescription.WASH_AFTER_USE,
                    PictogramDescription.HARMFUL_TO_ANIMALS,
                    PictogramDescription.HARMFUL_TO_FISH
                )
            }

            Toxicity.MODERATE -> {
                listOf(
                    PictogramDescription.KEEP_LOCKED,
                    PictogramDescription.PROTECT_EYES,
                    PictogramDescription.PROTECT_FEET,
                    PictogramDescription.WASH_AFTER_USE,
                )
            }

            Toxicity.SLIGHT -> {
                listOf(
                    PictogramDescription.KEEP_LOCKED,
                    PictogramDescription.WASH_AFTER_USE
                )
            }
        }.map { PPPDetailsSafetyInstructionStep(it) }
        return pictogram
    }

    /**
     * Reports one calculate action with the entered value and a unit label made of a kind prefix
     * and a unit id, for example "area_" followed by the area unit's id.
     */
    private fun trackCalculation(calculatorInputParams: CalculatorInputParams) {
        // Pump size is reported only when the params are of the Spraying type; otherwise null is
        // sent.
        val pumpSize = (calculatorInputParams as? CalculatorInputParams.Spraying)?.pumpSize
        when (calculatorInputParams) {
            is CalculatorInputParams.AreaInput -> {
                analyticsService.onPesticideCalculateCalculator(
                    pppId = plantProtectionProductId,
                    inputValue = calculatorInputParams.areaInput,
                    selectedUnit = "area_${calculatorInputParams.areaInputUnit.id}",
                    pumpSize = pumpSize
                )
            }

            is CalculatorInputParams.VolumeInput -> {
                // Volume input is reported through the inputValue field and is always tagged with
                // the liter unit id, whatever unit was entered.
                analyticsService.onPesticideCalculateCalculator(
                    pppId = plantProtectionProductId,
                    inputValue = calculatorInputParams.volumeInput,
                    selectedUnit = "volume_${VolumeUnit.LITER.id}",
                    pumpSize = pumpSize
                )
            }

            is CalculatorInputParams.WeightInput -> {
                // The weight label uses the unit the user actually picked, unlike the volume case.
                analyticsService.onPesticideCalculateCalculator(
                    pppId = plantProtectionProductId,
                    inputValue = calculatorInputParams.weightInput,
                    selectedUnit = "weight_${calculatorInputParams.weightInputUnit.id}",
                    pumpSize = pumpSize
                )
            }
        }
    }

    /**
     * Gives the toxicity card, the safety title and then the pictogram steps; a SLIGHT product
     * yields four items in total.
     */
    internal fun createSafetyInstructionItems(
        plantProtectionProduct: PlantProtectionProduct
    ): List<PPPDetailsItem> {
        return mutableListOf<PPPDetailsItem>().apply {
            add(
                PPPDetailsToxicity(
                    activeIngredient = plantProtectionProduct.name,
                    toxicity = plantProtectionProduct.toxicity
                )
            )
            add(PPPDetailsSafetyInstructionTitle)

            addAll(createInstructionSteps(plantProtectionProduct.toxicity))
        }
    }

    /**
     * Looks up the pathogen's name in the cache and returns null for unknown ids, which callers
     * either drop with mapNotNull or use as an empty selection. canContinue becomes the item's
     * isEnabled.
     */
    private fun createPathogenDialogItem(
        pathogenId: Int,
        canContinue: Boolean = true
    ): PPPPathogenSelectionDialogItem? {
        return pathogenId
            .let(pathogenNamesCache::get)
            ?.let {
                PPPPathogenSelectionDialogItem(
                    pathogenId = pathogenId,
                    pathogenName = it,
                    isEnabled = canContinue
                )
            }
    }

    /**
     * The title is the crop's localized name, taken from its CropPresentation name resource.
     */
    private fun createCropSectionItem(
        crop: Crop,
        canContinue: Boolean = true
    ): CropSectionItem {
        return CropSectionItem(
            crop = crop,
            title = resources.getString(CropPresentation.get(crop).nameRes),
        )
    }
}
