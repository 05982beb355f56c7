/*
 * Builds and holds the list of plant protection product items for one diagnosis overview: a
 * heading, a dosage calculator, an application method and a weather instruction, plus a dosage
 * warning after a calculation. The host must first bind the overview state (image id, step number)
 * and the products state (crop, pathogen, disease advices). Binding the products state restores
 * the product stored for the image. A product choice then runs a treatment lookup and a spray-time
 * weather lookup, and a new list is emitted at each stage. Several members read the lateinit
 * products state and selected product, so they must be bound or set first.
 */
package com.lanrotro.plantix.diagnosis

import android.content.res.Resources
import androidx.core.net.toUri
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.lanrotro.plantix.core.LocalizedResourcesProvider
import com.lanrotro.plantix.core.languages.LanguageHelper
import com.lanrotro.plantix.diagnosis.model.DiagnosisOverviewItem
import com.lanrotro.plantix.diagnosis.model.ppp_calculation.DiagnosisOverviewPPPApplicationInstructionsHeadItem
import com.lanrotro.plantix.diagnosis.model.ppp_calculation.DiagnosisOverviewPPPApplicationMethodItem
import com.lanrotro.plantix.diagnosis.model.ppp_calculation.DiagnosisOverviewPPPCalculatorItem
import com.lanrotro.plantix.diagnosis.model.ppp_calculation.DiagnosisOverviewPPPDosageWarnHintItem
import com.lanrotro.plantix.diagnosis.model.ppp_calculation.DiagnosisOverviewPPPWeatherInstructionItem
import com.lanrotro.plantix.domain.Failure
import com.lanrotro.plantix.domain.Loading
import com.lanrotro.plantix.domain.Success
import com.lanrotro.plantix.domain.dukaan.usecase.GetSelectedDiagnosisProductUseCase
import com.lanrotro.plantix.domain.dukaan.usecase.SetSelectedDiagnosisProductUseCase
import com.lanrotro.plantix.domain.plant_protection.ControlMethod
import com.lanrotro.plantix.domain.plant_protection.Treatment
import com.lanrotro.plantix.domain.plant_protection.usecase.GetTreatmentUseCase
import com.lanrotro.plantix.domain.settings.AppSettings
import com.lanrotro.plantix.domain.settings.UserSettingsRepository
import com.lanrotro.plantix.domain.unit.AreaUnit
import com.lanrotro.plantix.domain.unit.VolumeUnit
import com.lanrotro.plantix.domain.unit.WeightUnit
import com.lanrotro.plantix.domain.weather.usecase.GetWeatherUseCase
import com.lanrotro.plantix.dukaan_ui.DialogSearchSectionType
import com.lanrotro.plantix.dukaan_ui.ProductDialogSearchItem
import com.lanrotro.plantix.dukaan_ui.ProductDialogSearchRecommendationSection
import com.lanrotro.plantix.location.LocationStorage
import com.lanrotro.plantix.plant_protection_product_ui.CalculatorInputParams
import com.lanrotro.plantix.plant_protection_product_ui.PPPDosageCalculatorContent
import com.lanrotro.plantix.plant_protection_product_ui.PPPDosageCalculatorOutputPresentation
import com.lanrotro.plantix.plant_protection_product_ui.PPPDosageCalculatorView.TreatmentState
import com.lanrotro.plantix.res.R
import com.lanrotro.plantix.tracking.AnalyticsService
import com.lanrotro.plantix.weather_ui.DaySprayTimeSpan
import com.lanrotro.plantix.weather_ui.util.DaySprayTimeSpanHelper
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Hilt view model scoped to the diagnosis overview screen. Every list change is emitted through
 * one state flow that the screen observes as LiveData.
 */
@HiltViewModel
class DiagnosisOverviewPPPViewModel @Inject constructor(
    private val getTreatmentUseCase: GetTreatmentUseCase,
    private val getSelectedDiagnosisProduct: GetSelectedDiagnosisProductUseCase,
    private val setSelectedDiagnosisProduct: SetSelectedDiagnosisProductUseCase,
    private val appSettings: AppSettings,
    private val analyticsService: AnalyticsService,
    private val getWeather: GetWeatherUseCase,
    private val locationStorage: LocationStorage,
    userSettingsRepository: UserSettingsRepository,
    localizedResourcesProvider: LocalizedResourcesProvider
) : ViewModel() {
    /**
     * Stays null until bindOverviewUiState runs. Coroutines that need the image id or step number
     * suspend on filterNotNull().first() until then.
     */
    private val overviewUiStateFlow: MutableStateFlow<DiagnosisOverviewUiState?> = MutableStateFlow(null)
    /**
     * Computed once when the view model is built, so a later country change is not seen here.
     */
    val isUserCountryIndia: Boolean = LanguageHelper.isCountryIndia(userSettingsRepository.country)
    private val resources: Resources = localizedResourcesProvider.localizedResources
    /**
     * The only holder of the emitted item list; onCalculate reads its current value and patches it
     * in place of rebuilding it.
     */
    private val applicationInstructionsItemsState = MutableStateFlow<List<DiagnosisOverviewItem>>(listOf())
    val applicationInstructionsItems: LiveData<List<DiagnosisOverviewItem>> = applicationInstructionsItemsState
        .asLiveData(context = viewModelScope.coroutineContext)

    /**
     * Only set by bindProductUiState with a DukaanProducts state. Reading it earlier, for example
     * through productSearchSections or loadTreatment, throws UninitializedPropertyAccessException.
     */
    private lateinit var productsUiState: ProductsUiState.DukaanProducts
    /**
     * Set either from the stored selection in showProductSelection or from setSelectedProduct, and
     * read by loadTreatment and createCalculatorItem.
     */
    private lateinit var selectedProduct: ProductDialogSearchItem
    /**
     * Keeps insertion order and ignores items already equal to one in the set. Picking an existing
     * product again therefore does not move it to the front of the recent section.
     */
    private val recentSelectedProducts = mutableSetOf<ProductDialogSearchItem>()
    /**
     * Holds only a successful spray-time result. A missing location or a weather failure leaves it
     * null, so the next call tries again.
     */
    private var weatherSprayTime: DaySprayTimeSpan? = null
    /**
     * Kept so each new treatment load cancels the one still running and a stale result cannot
     * overwrite the newer list.
     */
    private var loadTreatmentJob: Job? = null
    /**
     * Throws when the current selection has no plant protection product id. onCalculate depends on
     * this being set.
     */
    val selectedPlantProtectionProductId: String
        get() = selectedProduct.plantProtectionProductId ?: throw IllegalStateException("No plant protection product id set in selection.")
    /**
     * Rebuilt on every read, so it reflects the recent selections made up to that point.
     */
    val productSearchSections: List<ProductDialogSearchRecommendationSection>
        get() {
            return createProductsSearchSections()
        }

    /**
     * The emit runs in a launched coroutine, so waiters on overviewUiStateFlow resume only after
     * this call returns.
     */
    fun bindOverviewUiState(overviewUiState: DiagnosisOverviewUiState) {
        viewModelScope.launch {
            overviewUiStateFlow.emit(overviewUiState)
        }
    }

    /**
     * A non-Dukaan state clears the list. A first Dukaan state, or one not equal to the stored
     * one, is stored and restarts product selection. An equal state is ignored, so rebinding the
     * same state does not reload anything.
     */
    fun bindProductUiState(productsUiState: ProductsUiState) {
        viewModelScope.launch {
            if (productsUiState !is ProductsUiState.DukaanProducts) {
                applicationInstructionsItemsState.emit(emptyList())
            } else if (!this@DiagnosisOverviewPPPViewModel::productsUiState.isInitialized) {
                this@DiagnosisOverviewPPPViewModel.productsUiState = productsUiState
                showProductSelection()
            } else if (this@DiagnosisOverviewPPPViewModel.productsUiState != productsUiState) {
                this@DiagnosisOverviewPPPViewModel.productsUiState = productsUiState
                showProductSelection()
            }
        }
    }

    /**
     * Returns the cached span when there is one. Otherwise it takes the first weather emission
     * that is not Loading for the stored location. The Loading branch below cannot be reached
     * after the filter and only keeps the when exhaustive.
     */
    private suspend fun getDaySprayTimeSpan(): DaySprayTimeSpan? {
        weatherSprayTime?.let { return it }

        val location = locationStorage.location ?: return null
        return when (val weatherResource = getWeather(location).filterNot { it is Loading }.first()) {
            is Loading -> throw IllegalStateException("Loading not expected here.")
            is Failure -> null
            is Success -> {
                val daySprayTimeSpan = DaySprayTimeSpanHelper.getSprayTimeRecommendationSpanForDay(weatherResource.data.sprayTimes)
                weatherSprayTime = daySprayTimeSpan
                daySprayTimeSpan
            }
        }
    }

    /**
     * Waits for the overview state and looks up the product stored for the image id. A stored
     * product becomes the selection and is added to recent products before the treatment loads.
     * Without one, only the heading and an empty calculator carrying crop and pathogen are shown.
     */
    private fun showProductSelection() {
        viewModelScope.launch {
            val imageUiState = overviewUiStateFlow.filterNotNull().first()
            val selectedDiagnosisProduct = getSelectedDiagnosisProduct(imageUiState.diagnosisImage.imageId)
            if (selectedDiagnosisProduct != null) {
                selectedProduct = ProductDialogSearchItem(
                    productId = selectedDiagnosisProduct.id,
                    productImage = selectedDiagnosisProduct.imageThumbnailUrl?.toUri(),
                    productName = selectedDiagnosisProduct.name,
                    productCompany = selectedDiagnosisProduct.companyName,
                    productCategory = selectedDiagnosisProduct.category,
                    compoundName = selectedDiagnosisProduct.compoundName,
                    plantProtectionProductId = selectedDiagnosisProduct.plantProtectionProductId
                )
                recentSelectedProducts.add(selectedProduct)
                loadTreatment()
            } else {
                val state = listOf(
                    DiagnosisOverviewPPPApplicationInstructionsHeadItem(imageUiState.pppCalculatorStepNumber),
                    DiagnosisOverviewPPPCalculatorItem(
                        crop = productsUiState.crop,
                        pathogenId = productsUiState.pathogen.id,
                    )
                )
                applicationInstructionsItemsState.emit(state)
            }
        }
    }

    /**
     * selectedProduct is assigned before loadTreatment because the launched load reads it.
     * Persisting runs last and on its own coroutine, so it does not delay the list update.
     */
    fun setSelectedProduct(selectedProduct: ProductDialogSearchItem, sectionType: DialogSearchSectionType?) {
        this.selectedProduct = selectedProduct
        trackSearchSelection(selectedProduct, sectionType)
        recentSelectedProducts.add(selectedProduct)
        loadTreatment()
        storeSelectedProduct(productId = selectedProduct.productId)
    }

    /**
     * Waits for the overview state because the selection is stored under the diagnosis image id.
     */
    private fun storeSelectedProduct(productId: String) {
        viewModelScope.launch {
            val imageUiState = overviewUiStateFlow.filterNotNull().first()
            setSelectedDiagnosisProduct(imageUiState.diagnosisImage.imageId, productId)
        }
    }

    /**
     * loadTreatment starts its own coroutine, so the outer launch only defers the call. The
     * previous load is still cancelled first.
     */
    fun retryLoadApplicationInstructions() {
        viewModelScope.launch {
            loadTreatment()
        }
    }

    /**
     * Patches the current list and does not rebuild it. Each calculator item gets the new output
     * and its input marked as user-entered, and a treatmentInput that is null stays null. A
     * warning hint is appended only if none exists: [Head, Calculator, Method] becomes [Head,
     * Calculator', Method, WarnHint], and a second call keeps a single hint.
     */
    fun onCalculate(calculatorInputParams: CalculatorInputParams, treatment: Treatment) {
        viewModelScope.launch {
            trackCalculation(calculatorInputParams, selectedPlantProtectionProductId)
            val calculationOutput = PPPDosageCalculatorOutputPresentation.getCalculatedOutput(treatment, calculatorInputParams, resources)
            // Set while mapping, when the list already contains the warning hint object.
            var warnAcknowledgeAdded = false
            val updatedInstructionItems = applicationInstructionsItemsState.value.mapTo(mutableListOf()) { item ->
                when (item) {
                    is DiagnosisOverviewPPPCalculatorItem -> {
                        item.copy(
                            content = item.content.copy(
                                treatmentInput = item.content.treatmentInput?.copy(
                                    hasUserInput = true,
                                    inputParams = calculatorInputParams
                                ),
                                calculatorOutput = calculationOutput
                            )
                        )
                    }
                    is DiagnosisOverviewPPPDosageWarnHintItem -> {
                        warnAcknowledgeAdded = true
                        item
                    }
                    else -> item
                }
            }
            if (!warnAcknowledgeAdded) {
                updatedInstructionItems.add(DiagnosisOverviewPPPDosageWarnHintItem)
            }
            applicationInstructionsItemsState.emit(updatedInstructionItems)
        }
    }

    /**
     * Emits the NotSuitable state at once when the selection has no plant protection product id.
     * Otherwise it emits Loading, starts the weather lookup alongside the curative treatment
     * lookup, then emits either LoadError or the result. A successful lookup with no treatment
     * counts as NotSuitable for the pathogen.
     */
    private fun loadTreatment() {
        loadTreatmentJob?.cancel()
        loadTreatmentJob = viewModelScope.launch {
            val imageUiState = overviewUiStateFlow.filterNotNull().first()
            val plantProtectionProductId = selectedProduct.plantProtectionProductId
            if (plantProtectionProductId == null) {
                applicationInstructionsItemsState.emit(
                    createApplicationInstructionsItems(
                        treatment = null,
                        pppCalculatorStepNumber = imageUiState.pppCalculatorStepNumber,
                        treatmentState = TreatmentState.NotSuitable(productsUiState.pathogen.name),
                        daySprayTimespan = null
                    )
                )
                return@launch
            }

            applicationInstructionsItemsState.emit(
                createApplicationInstructionsItems(
                    treatment = null,
                    pppCalculatorStepNumber = imageUiState.pppCalculatorStepNumber,
                    treatmentState = TreatmentState.Loading,
                    daySprayTimespan = null
                )
            )

            // Started before the treatment request so both lookups run at the same time; the
            // result is awaited only on Success.
            val deferredSprayTimeSpan = async {
                getDaySprayTimeSpan()
            }
            // The Loading branch only keeps the when exhaustive; it throws if the use case ever
            // returns Loading.
            when (val treatmentResult = getTreatmentUseCase(
                crop = productsUiState.crop,
                pathogenId = productsUiState.pathogen.id,
                plantProtectionProductId = plantProtectionProductId,
                controlMethod = ControlMethod.CURATIVE
            )) {
                is Loading -> throw IllegalStateException("Loading not expected here.")
                is Failure -> {
                    applicationInstructionsItemsState.emit(
                        createApplicationInstructionsItems(
                            treatment = null,
                            pppCalculatorStepNumber = imageUiState.pppCalculatorStepNumber,
                            treatmentState = TreatmentState.LoadError(failureType = treatmentResult.failureType),
                            daySprayTimespan = null
                        )
                    )
                }
                is Success -> {
                    val treatment = treatmentResult.data
                    // A null treatment in a successful result means the product does not treat
                    // this pathogen, so the pathogen name is passed in for display.
                    val treatmentState = if (treatment != null) TreatmentState.Suitable
                    else TreatmentState.NotSuitable(productsUiState.pathogen.name)
                    val daySprayTimespan = deferredSprayTimeSpan.await()
                    applicationInstructionsItemsState.emit(
                        createApplicationInstructionsItems(
                            treatment = treatment,
                            pppCalculatorStepNumber = imageUiState.pppCalculatorStepNumber,
                            treatmentState = treatmentState,
                            daySprayTimespan = daySprayTimespan
                        )
                    )
                    // The calculator discovery event is sent only when a treatment exists, so
                    // NotSuitable and error results are not tracked.
                    if (treatmentState is TreatmentState.Suitable) {
                        analyticsService.onPesticideDiscoverCalculator(
                            plantProtectionProductId,
                            productsUiState.crop.key,
                            productsUiState.pathogen.id
                        )
                    }
                }
            }
        }
    }

    /**
     * Every list starts with the heading and the calculator. The method item is added only when
     * the treatment has an application method, and the weather item only when that method depends
     * on weather. The spray span reaches the weather item only if the method also depends on spray
     * times. A weather-dependent method without spray times therefore yields Head, Calculator,
     * Method and Weather(null).
     */
    private fun createApplicationInstructionsItems(
        treatment: Treatment?,
        pppCalculatorStepNumber: Int,
        treatmentState: TreatmentState,
        daySprayTimespan: DaySprayTimeSpan?
    ): MutableList<DiagnosisOverviewItem> {
        val newItems = mutableListOf<DiagnosisOverviewItem>()
        newItems += DiagnosisOverviewPPPApplicationInstructionsHeadItem(pppCalculatorStepNumber)
        newItems += createCalculatorItem(treatment, treatmentState)
        val applicationMethod = treatment?.applicationMethod
        if (applicationMethod != null) {
            newItems += DiagnosisOverviewPPPApplicationMethodItem(applicationMethod)

            if (applicationMethod.dependsOnWeather) {
                val daySprayTimeSpan = if (applicationMethod.dependsOnSprayTimes) daySprayTimespan else null
                newItems += DiagnosisOverviewPPPWeatherInstructionItem(daySprayTimeSpan)
            }
        }
        return newItems
    }

    /**
     * Units and pump size come from app settings, defaulting to acre, kilogram and 0 liters.
     * Outside India a stored gunta is reset to acre and saved back. Calculator input exists only
     * with a treatment, prefilled with INITIAL_CALCULATION_INPUT and hasUserInput false.
     */
    private fun createCalculatorItem(treatment: Treatment?, treatmentState: TreatmentState): DiagnosisOverviewPPPCalculatorItem {
        var areaUnit: AreaUnit = AreaUnit.byId(appSettings.getAreaUnitId(AreaUnit.Acre.id))
        val weightUnit: WeightUnit = WeightUnit.byId(appSettings.getWeightUnitId(WeightUnit.Kilogram.id))
        val pumpSizeLiter = appSettings.getPumpSizeLiter(0)
        areaUnit = if (!isUserCountryIndia && areaUnit == AreaUnit.Gunta) {
            appSettings.setAreaUnitId(AreaUnit.Acre.id)
            AreaUnit.Acre
        } else {
            areaUnit
        }
        val treatmentInput = treatment?.let {
            PPPDosageCalculatorContent.TreatmentInput(
                treatment = it,
                hasUserInput = false,
                inputParams = CalculatorInputParams.create(
                    applicationMethod = it.applicationMethod,
                    dosageUnit = it.dosageUnit,
                    amount = INITIAL_CALCULATION_INPUT,
                    userSelectedAreaUnit = areaUnit,
                    userSelectedWeightUnit = weightUnit,
                    pumpSize = takePumpSizeIfNeeded(pumpSizeLiter, it)
                ),
                crop = productsUiState.crop,
                pathogenId = productsUiState.pathogen.id
            )
        }
        val pppCalculatorContent = PPPDosageCalculatorContent(
            treatmentInput = treatmentInput
        )
        return DiagnosisOverviewPPPCalculatorItem(
            content = pppCalculatorContent,
            crop = productsUiState.crop,
            pathogenId = productsUiState.pathogen.id,
            dukaanProduct = selectedProduct,
            treatmentState = treatmentState
        )
    }

    /**
     * Recent selections come first, newest insertion first. The recommendation section lists the
     * disease advices minus any item equal to a recent one. The recent section is left out when
     * empty, but the recommendation section is always added even if it has no items.
     */
    private fun createProductsSearchSections(): MutableList<ProductDialogSearchRecommendationSection> {
        val products = productsUiState.diseaseAdvices.map {
            ProductDialogSearchItem(
                productId = it.product.id,
                productImage = it.product.imageThumbnailUrl?.toUri(),
                productName = it.product.name,
                productCompany = it.product.companyName,
                productCategory = it.product.category,
                compoundName = it.product.compoundName,
                plantProtectionProductId = it.plantProtectionProduct.id
            )
        }
        // reversed turns insertion order into newest-first order for display.
        val recentSelectedProductsList = recentSelectedProducts.reversed()
        val recommendedProducts = products.filterNot { recentSelectedProductsList.contains(it) }
        return mutableListOf<ProductDialogSearchRecommendationSection>().also { recommendationSections ->
            if (recentSelectedProductsList.isNotEmpty()) {
                recommendationSections += ProductDialogSearchRecommendationSection(
                    sectionName = resources.getString(R.string.search_recent),
                    searchItems = recentSelectedProductsList.toMutableList(),
                    sectionType = DialogSearchSectionType.RecommendationSection(sectionId = RECENT_SEARCH_SECTION_ID)
                )
            }
            recommendationSections += ProductDialogSearchRecommendationSection(
                sectionName = resources.getString(R.string.pathogen_recommendations),
                searchItems = recommendedProducts.toMutableList(),
                sectionType = DialogSearchSectionType.RecommendationSection(sectionId = RECOMMENDATION_SEARCH_SECTION_ID)
            )
        }
    }

    /**
     * Pump size is sent only for Spraying input. The unit label joins the input kind and unit id,
     * as in "area_" plus the area unit id. Volume input always reports the liter id.
     */
    private fun trackCalculation(calculatorInputParams: CalculatorInputParams, productId: String) {
        val pumpSize = (calculatorInputParams as? CalculatorInputParams.Spraying)?.pumpSize
        when (calculatorInputParams) {
            is CalculatorInputParams.AreaInput -> analyticsService.onPesticideCalculateCalculator(
                productId,
                calculatorInputParams.areaInput,
                "area_${calculatorInputParams.areaInputUnit.id}",
                pumpSize
            )

            is CalculatorInputParams.VolumeInput -> analyticsService.onPesticideCalculateCalculator(
                productId,
                calculatorInputParams.volumeInput,
                "volume_${VolumeUnit.LITER.id}",
                pumpSize
            )

            is CalculatorInputParams.WeightInput -> analyticsService.onPesticideCalculateCalculator(
                productId,
                calculatorInputParams.weightInput,
                "weight_${calculatorInputParams.weightInputUnit.id}",
                pumpSize
            )
        }
    }

    /**
     * A missing section type is logged and nothing is tracked. The recommendation section ids are
     * the same constants used in createProductsSearchSections, so changing one side breaks the
     * mapping.
     */
    private fun trackSearchSelection(product: ProductDialogSearchItem, sectionType: DialogSearchSectionType?) {
        if (sectionType == null) {
            Timber.e(NullPointerException("Product dialog section type is null."))
            return
        }
        val eCommerceItem: AnalyticsService.ECommerceItem = AnalyticsService.ECommerceItem(
            id = product.productId,
            name = product.productName,
            brand = product.productCompany,
            category = product.productCategory.key
        )
        when (sectionType) {
            is DialogSearchSectionType.RecommendationSection -> when (sectionType.sectionId) {
                RECENT_SEARCH_SECTION_ID ->
                    analyticsService.onDukaanSelectSearchRecentDiagnosisProduct(eCommerceItem)

                RECOMMENDATION_SEARCH_SECTION_ID ->
                    analyticsService.onDukaanSelectSearchRecommendationDiagnosisProduct(eCommerceItem)

                else ->
                    Timber.e(IllegalArgumentException("Unknown product search dialog section: ${sectionType.sectionId}"))
            }

            DialogSearchSectionType.SearchResult ->
                analyticsService.onDukaanSelectSearchResultDiagnosisProduct(eCommerceItem)
        }
    }

    /**
     * Returns the stored pump size only when the method can use a pump and both dilution bounds
     * are present and above zero. With dilutionMin 0 and dilutionMax 5, the result is null and an
     * error is logged. A stored pump size of 0 still passes through unchanged.
     */
    private fun takePumpSizeIfNeeded(pumpSizeLiter: Int, treatment: Treatment): Int? {
        val applicationMethod = treatment.applicationMethod
        if (!applicationMethod.canUsePump) return null

        val dilutionMin = treatment.dilutionMin
        val dilutionMax = treatment.dilutionMax
        val validDilutionValues = if (dilutionMin == null || dilutionMax == null) {
            Timber.e(IllegalArgumentException("Can't use pump size for treatment with null dilution values. [treatment id: ${treatment.treatmentId}, applicationMethod: ${treatment.applicationMethod}, dilutionMin: ${treatment.dilutionMin}, dilutionMax: ${treatment.dilutionMax}]"))
            false
        } else {
            val isValid = dilutionMin > 0 && dilutionMax > 0
            if (!isValid) {
                Timber.e(IllegalArgumentException("Can't use pump size for treatment with avg dilution <= 0. [treatment id: ${treatment.treatmentId}, applicationMethod: ${treatment.applicationMethod}, dilutionMin: ${treatment.dilutionMin}, dilutionMax: ${treatment.dilutionMax}]"))
            }
            isValid
        }

        return if (validDilutionValues) pumpSizeLiter else null
    }

    /**
     * Section ids link the sections built in createProductsSearchSections to the events in
     * trackSearchSelection.
     */
    private companion object {
        const val RECENT_SEARCH_SECTION_ID = "PRODUCT_SEARCH_SECTION_RECENT"
        const val RECOMMENDATION_SEARCH_SECTION_ID = "PRODUCT_SEARCH_SECTION_RECOMMENDATION"
        /**
         * Passed as the initial calculator amount before the user enters a value.
         */
        const val INITIAL_CALCULATION_INPUT = -1.0
    }
}
