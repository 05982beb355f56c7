/*
 * Builds the treatment section of a diagnosis overview as a list of screen items. Binding a UI
 * state or changing the crop starts a load. The load cancels earlier work, shows a loading item,
 * fetches disease advice for the pathogen and crop, and builds one of three layouts depending on
 * the kind of advice returned. That list lives in treatmentsStateFlow, which other code reads and
 * rewrites: the TTS delegate methods swap playback state on the biological and chemical items, and
 * the like observer patches like counts into the product row. Separate flows carry the product
 * state, the like-button tooltip and the scroll target, and bindUiState must run before
 * changeCrop.
 */
package com.lanrotro.plantix.diagnosis

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.viewModelScope
import com.lanrotro.plantix.core.LocalizedResourcesProvider
import com.lanrotro.plantix.core.languages.LanguageHelper
import com.lanrotro.plantix.diagnosis.model.DiagnosisOverviewBiologicalItem
import com.lanrotro.plantix.diagnosis.model.DiagnosisOverviewChemicalItem
import com.lanrotro.plantix.diagnosis.model.DiagnosisOverviewItem
import com.lanrotro.plantix.diagnosis.model.DiagnosisOverviewLoadingItem
import com.lanrotro.plantix.diagnosis.model.DiagnosisOverviewPathogenRecommendationsTextItem
import com.lanrotro.plantix.diagnosis.model.DiagnosisOverviewPesticideItem
import com.lanrotro.plantix.diagnosis.model.DiagnosisOverviewPesticidesHeadItem
import com.lanrotro.plantix.diagnosis.model.DiagnosisOverviewProductsCropSelectionItem
import com.lanrotro.plantix.diagnosis.model.DiagnosisOverviewProductsRecommendationHeadItem
import com.lanrotro.plantix.diagnosis.model.DiagnosisOverviewProductsRowItem
import com.lanrotro.plantix.diagnosis.model.DiagnosisOverviewTtsItem
import com.lanrotro.plantix.domain.Failure
import com.lanrotro.plantix.domain.Loading
import com.lanrotro.plantix.domain.Success
import com.lanrotro.plantix.domain.crop.Crop
import com.lanrotro.plantix.domain.dukaan.DukaanProduct
import com.lanrotro.plantix.domain.dukaan.usecase.GetProductLikesUseCase
import com.lanrotro.plantix.domain.dukaan.usecase.IsDukaanProductLikeInitialBoardingTooltipShownUseCase
import com.lanrotro.plantix.domain.dukaan.usecase.SetDukaanProductLikeBoardingShownUseCase
import com.lanrotro.plantix.domain.dukaan.usecase.SetDukaanProductLikeInitialBoardingShownUseCase
import com.lanrotro.plantix.domain.focus_crop.usecase.GetUserFocusCropsUseCase
import com.lanrotro.plantix.domain.pathogens.Pathogen
import com.lanrotro.plantix.domain.plant_protection.ControlMethod
import com.lanrotro.plantix.domain.plant_protection.DiseaseAdvice
import com.lanrotro.plantix.domain.plant_protection.DukaanProductAdvice
import com.lanrotro.plantix.domain.plant_protection.PlantProtectionProduct
import com.lanrotro.plantix.domain.plant_protection.usecase.GetDiseaseAdviceUseCase
import com.lanrotro.plantix.domain.settings.UserSettingsRepository
import com.lanrotro.plantix.dukaan_ui.model.DukaanProductUiItem
import com.lanrotro.plantix.location.LocationStorage
import com.lanrotro.plantix.res.R
import com.lanrotro.plantix.tracking.AnalyticsService
import com.lanrotro.plantix.tts.TtsSegment
import com.lanrotro.plantix.tts.TtsSegments
import com.lanrotro.plantix.tts_media_player.TtsMediaPlayerController
import com.lanrotro.plantix.tts_media_player.TtsMediaPresenterDelegate
import com.lanrotro.plantix.tts_media_player.TtsMediaUiItem
import com.lanrotro.plantix.tts_media_player.ui.MediaPlayerOverlay
import com.lanrotro.plantix.tts_media_player.ui.MediaPlayerOverlayUiState
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import javax.inject.Inject

/**
 * The view model implements TtsMediaPresenterDelegate through the overrides below, so the TTS
 * controller it is handed works against the same treatment list the screen shows.
 */
@HiltViewModel
class DiagnosisOverviewTreatmentsViewModel @Inject constructor(
    private val locationStorage: LocationStorage,
    private val getUserFocusCrops: GetUserFocusCropsUseCase,
    private val getDiseaseAdvice: GetDiseaseAdviceUseCase,
    private val getProductLikes: GetProductLikesUseCase,
    private val analyticsService: AnalyticsService,
    override val ttsMediaPlayerController: TtsMediaPlayerController,
    private val userSettingsRepository: UserSettingsRepository,
    private val isProductLikeButtonTooltipShown: IsDukaanProductLikeInitialBoardingTooltipShownUseCase,
    private val setDukaanProductLikeInitialBoardingShown: SetDukaanProductLikeInitialBoardingShownUseCase,
    private val setDukaanProductLikeBoardingShown: SetDukaanProductLikeBoardingShownUseCase,
    localizedResourcesProvider: LocalizedResourcesProvider
) : ViewModel(), TtsMediaPresenterDelegate {
    /**
     * Holds the running load so the next loadTreatments can cancel it before launching, keeping at
     * most one load active.
     */
    private var loadTreatmentsJob: Job? = null
    /**
     * The single like-count collector; it is cancelled on every new load so likes for an earlier
     * product row stop rewriting the list.
     */
    private var observeProductLikesJobs: Job? = null
    /**
     * Set only by bindUiState; loadTreatments reads it, so a load before the first bind would
     * throw UninitializedPropertyAccessException.
     */
    private lateinit var overviewUiState: DiagnosisOverviewUiState
    /**
     * Resolved once at construction; every string in the built items comes from these resources.
     */
    private val resources = localizedResourcesProvider.getLocalizedResources()
    /**
     * Read once when the view model is created; createChemicalItem chooses its text from this
     * stored value.
     */
    private val userCountry = userSettingsRepository.country
    /**
     * The crop used for each load; bindUiState resets it to the diagnosis image crop, and
     * changeCrop overrides it. changeCrop before any bind throws, because this is still
     * uninitialized.
     */
    private lateinit var selectedCrop: Crop

    /**
     * Single source of the treatment list, starting empty. Being a StateFlow, emitting a list
     * equal to the current one does not notify collectors.
     */
    private val treatmentsStateFlow = MutableStateFlow(emptyList<DiagnosisOverviewItem>())
    internal val treatments: LiveData<List<DiagnosisOverviewItem>> =
        treatmentsStateFlow.asLiveData(viewModelScope.coroutineContext)

    /**
     * Starts as null, which filterNotNull hides, so observers get nothing until a load reaches a
     * result; distinctUntilChanged then drops repeated equal states.
     */
    private val dukaanProductsFlow = MutableStateFlow<ProductsUiState?>(null)
    val dukaanProducts = dukaanProductsFlow
        .filterNotNull()
        .asLiveData(viewModelScope.coroutineContext)
        .distinctUntilChanged()

    /**
     * null until a load decides; loads set it to false at start and on non-Dukaan results, and to
     * true only after Dukaan products are shown. The initial null also reaches LiveData observers.
     */
    private val productLikeButtonTooltipState = MutableStateFlow<Boolean?>(value = null)
    val productLikeButtonTooltip = productLikeButtonTooltipState
        .asLiveData(viewModelScope.coroutineContext)
        .distinctUntilChanged()
    /**
     * Re-evaluated on every read rather than cached, so each check during a load sees the current
     * stored flag.
     */
    internal val showProductLikeButtonTooltip: Boolean
        get() = !isProductLikeButtonTooltipShown.invoke()


    /**
     * The lambda refers to scrollToViewTypeState, declared further down; it only runs once the
     * LiveData is observed, after construction has finished. Clearing the target to null when the
     * overlay hides lets a later play of the same item emit its view type again, which the
     * StateFlow would otherwise swallow as a duplicate.
     */
    internal val mediaPlayerUiState = mediaPlayerUiStateFlow
        .onEach { state ->
            if (state is MediaPlayerOverlayUiState.Hide) {
                scrollToViewTypeState.emit(null)
            }
        }.asLiveData(viewModelScope.coroutineContext)

    /**
     * View type the list should scroll to; null means no pending scroll.
     */
    private val scrollToViewTypeState = MutableStateFlow<Int?>(value = null)
    val scrollToViewType = scrollToViewTypeState
        .asLiveData(viewModelScope.coroutineContext)
        .distinctUntilChanged()

    /**
     * Registers this view model with the controller as soon as it exists, before any UI state is
     * bound.
     */
    init {
        ttsMediaPlayerController.setUpWithViewModel(presenterViewModel = this)
    }

    /**
     * Reloads only on the first bind or when the state differs by equals, so binding the same
     * state again does not refetch. A new state also discards any crop chosen through changeCrop.
     */
    internal fun bindUiState(overviewUiState: DiagnosisOverviewUiState) {
        if (!this::overviewUiState.isInitialized || this.overviewUiState != overviewUiState) {
            this.overviewUiState = overviewUiState
            selectedCrop = overviewUiState.diagnosisImage.crop
            loadTreatments()
        }
    }

    /**
     * Selecting the crop already shown does nothing; any other crop reloads using the bound UI
     * state.
     */
    internal fun changeCrop(crop: Crop) {
        if (this.selectedCrop != crop) {
            selectedCrop = crop
            loadTreatments()
        }
    }

    /**
     * Read on each access, so a language change is picked up at the next playback.
     */
    override val ttsLanguageIso: String get() = userSettingsRepository.getLanguage()

    /**
     * Every item in the current list that implements TtsMediaUiItem, in list order.
     */
    override val allTtsMediaUiItems: List<TtsMediaUiItem> get() =
        treatmentsStateFlow.value.mapNotNull { item -> item as? TtsMediaUiItem }

    /**
     * Rewrites only TTS items whose state is already non-null; items built before TTS setup keep
     * their null state. An item whose id is missing from the map gets null. For example, a map
     * holding only CHEMICAL_CONTROL updates the chemical item and sets the biological item's state
     * to null.
     */
    override suspend fun updateTtsMediaUiItems(map: Map<String, TtsMediaUiItem.State?>) {
        treatmentsStateFlow.emit(
            treatmentsStateFlow.value.map { item ->
                if (item is DiagnosisOverviewTtsItem && item.ttsUiState != null) {
                    createCopyWithUpdatedTtsUiState(item = item, newState = map[item.ttsMediaItemId])
                } else {
                    item
                }
            }
        )
    }

    /**
     * Finds the current item by id and returns the first DiagnosisOverviewTtsItem after it. In the
     * recommendations layout, biological is followed by chemical, so playing biological yields
     * chemical and playing chemical yields null. If the id is not in the list, the result is null.
     */
    override suspend fun getNextTtsMediaUiItemToPlay(item: TtsMediaUiItem): TtsMediaUiItem? {
        val items = treatmentsStateFlow.value
        val currentItemIndex = items.indexOfFirst { itemBase ->
            itemBase is TtsMediaUiItem && itemBase.ttsMediaItemId == item.ttsMediaItemId
        }
        return if (currentItemIndex < 0) {
            null
        } else {
            items.drop(currentItemIndex + 1).filterIsInstance<DiagnosisOverviewTtsItem>().firstOrNull()
        }
    }

    /**
     * Ids other than the two treatment ids cause no scroll. Repeating the same view type is
     * dropped by the StateFlow until the overlay hides and resets the target to null.
     */
    override suspend fun onPlayTtsMediaUiItem(item: TtsMediaUiItem) {
        // View types of the chemical and biological treatment items
        val scrollToViewType = when (item.ttsMediaItemId) {
            TTS_CHEMICAL_ID -> 6
            TTS_BIOLOGICAL_ID -> 5
            else -> null
        }
        scrollToViewType?.let {
            scrollToViewTypeState.emit(scrollToViewType)
        }
    }


    /**
     * The like observer is cancelled along with the load, so it cannot patch the loading list or a
     * list built for another crop.
     */
    private fun loadTreatments() {
        observeProductLikesJobs?.cancel()
        loadTreatmentsJob?.cancel()
        loadTreatmentsJob = viewModelScope.launch {
            // Hides the tooltip while loading, but only if it has not already been shown.
            if (showProductLikeButtonTooltip) {
                productLikeButtonTooltipState.emit(false)
            }
            // Copied into a local because a lateinit var property cannot be smart-cast inside the
            // when.
            val uiState = overviewUiState
            when (uiState) {
                is PathogenOverviewUiState -> {
                    // A single loading item replaces whatever list was shown until the fetched
                    // section is emitted.
                    treatmentsStateFlow.emit(listOf(DiagnosisOverviewLoadingItem(4)))
                    loadTreatmentSection(
                        pathogen = uiState.pathogen,
                        treatmentStepNumber = uiState.treatmentStepNumber,
                        crop = selectedCrop
                    )
                }

                is VirusVectorOverviewUiState -> {
                    // Same path as the pathogen case, but the advice is fetched for the vector
                    // pathogen.
                    treatmentsStateFlow.emit(listOf(DiagnosisOverviewLoadingItem(4)))
                    loadTreatmentSection(
                        pathogen = uiState.vectorPathogen,
                        treatmentStepNumber = uiState.treatmentStepNumber,
                        crop = selectedCrop
                    )
                }

                is HealthyOverviewUiState -> Unit
            }
        }
    }

    /**
     * Each branch ends by emitting the product state and the item list, in a different order per
     * branch. For Dukaan products, the product state is emitted before the list. The like observer
     * starts only after the list is emitted, because it rewrites the current list value and needs
     * the product row to be in it.
     */
    private suspend fun loadTreatmentSection(pathogen: Pathogen, treatmentStepNumber: Int, crop: Crop) {
        val treatmentAdvice = loadProducts(pathogen, crop)
        when (treatmentAdvice) {
            is DiseaseAdvice.DukaanProducts -> {
                val viewItems = buildDukaanProductsTreatmentSection(
                    recommendations = treatmentAdvice.products,
                    pathogen = pathogen,
                    treatmentStepNumber = treatmentStepNumber,
                    crop = crop
                )
                // Short pause before the new section is shown
                delay(300)
                // The row item is built by buildDukaanProductsTreatmentSection; firstOrNull keeps
                // this null-tolerant if it were ever absent.
                val productRowItem = viewItems
                    .filterIsInstance(DiagnosisOverviewProductsRowItem::class.java)
                    .firstOrNull()
                // shownProductsInUi holds only the row's products, while allProducts holds every
                // recommendation. For 14 recommendations, 10 are shown and all 14 are listed.
                dukaanProductsFlow.emit(
                    ProductsUiState.DukaanProducts(
                        crop = crop,
                        pathogen = pathogen,
                        diseaseAdvices = treatmentAdvice.products,
                        shownProductsInUi = productRowItem?.productRowItems?.map { it.product } ?: emptyList(),
                        allProducts = treatmentAdvice.products.map { it.product }
                    )

                )
                treatmentsStateFlow.emit(value = viewItems)
                if (showProductLikeButtonTooltip) {
                    productLikeButtonTooltipState.emit(value = true)
                }
                // An empty recommendation list produces an empty row, so no like observation is
                // started for it.
                if (productRowItem != null && !productRowItem.productRowItems.isNullOrEmpty()) {
                    productRowItem.productRowItems.map { it.product.id }
                        .run(::observeProductLikes)
                }
            }

            is DiseaseAdvice.PlantProtectionProducts -> {
                // Plant-protection products have no like button, so the tooltip is hidden and no
                // like observer is started.
                if (showProductLikeButtonTooltip) {
                    productLikeButtonTooltipState.emit(value = false)
                }
                val viewItems = buildPlantProtectionProductsSection(
                    products = treatmentAdvice.products,
                    pathogen = pathogen,
                    treatmentStepNumber = treatmentStepNumber,
                    crop = crop
                )
                // Short pause before the new section is shown
                delay(300)
                dukaanProductsFlow.emit(ProductsUiState.PlantProtectionProducts)
                treatmentsStateFlow.emit(value = viewItems)
            }


            // Also reached when the advice request fails, because loadProducts maps Failure to
            // NotAvailable.
            DiseaseAdvice.NotAvailable -> {
                if (showProductLikeButtonTooltip) {
                    productLikeButtonTooltipState.emit(value = false)
                }
                // Captured once so the first build and the later check agree, even if setup
                // finishes in between.
                val hasTtsSetupFinished = ttsSetupFinished
                val viewItems = buildBiologicalAndChemicalTreatmentSection(
                    pathogen = pathogen,
                    treatmentStepNumber = treatmentStepNumber,
                    crop = crop,
                    hasTtsSetupFinished = hasTtsSetupFinished
                )
                // Emitted without the delay the other branches use, with null TTS states when
                // setup has not finished.
                treatmentsStateFlow.emit(value = viewItems)
                dukaanProductsFlow.emit(value = ProductsUiState.NoProducts)

                if (!hasTtsSetupFinished) {
                    // Suspends inside loadTreatmentsJob, so a newer load cancels this job and the
                    // rebuild with TTS states below is skipped.
                    awaitTtsSetup()
                    treatmentsStateFlow.emit(
                        buildBiologicalAndChemicalTreatmentSection(
                            pathogen = pathogen,
                            treatmentStepNumber = treatmentStepNumber,
                            crop = crop,
                            hasTtsSetupFinished = true
                        )
                    )
                }
            }
        }
    }

    /**
     * Stores true through the use case; nothing here resets it.
     */
    internal fun setDukaanProductLikeButtonTooltipShown() {
        setDukaanProductLikeInitialBoardingShown.invoke(value = true)
    }

    internal fun setDukaanProductLikeButtonBoardingShown() {
        setDukaanProductLikeBoardingShown.invoke(value = true)
    }


    /**
     * Always requests curative advice at the stored location. A Loading result throws
     * IllegalStateException, which fails the launched load. Failure becomes NotAvailable without
     * tracking. Only Success is reported to analytics before being returned.
     */
    private suspend fun loadProducts(
        pathogen: Pathogen,
        crop: Crop
    ): DiseaseAdvice {
        val location = locationStorage.getLocation()
        val resource = getDiseaseAdvice.invoke(
            crop = crop,
            pathogenId = pathogen.id,
            controlMethod = ControlMethod.CURATIVE,
            location = location
        )
        return when (resource) {
            is Loading<DiseaseAdvice> -> error(message = "Loading not expected here.")
            is Failure -> {
                DiseaseAdvice.NotAvailable
            }

            is Success<DiseaseAdvice> -> {
                val diseaseAdvice = resource.data
                trackProductCoverage(diseaseAdvice, pathogen = pathogen, crop = crop)
                diseaseAdvice
            }
        }
    }

    /**
     * For 7 recommendations, hasMoreProducts is true (more than 5), showViewAllCard is false (not
     * more than 10), and the row shows all 7. For 12, both flags are true and the row shows the
     * first 10. Compound names are taken from all recommendations, not just the row.
     */
    private suspend fun buildDukaanProductsTreatmentSection(
        recommendations: List<DukaanProductAdvice>,
        pathogen: Pathogen,
        treatmentStepNumber: Int,
        crop: Crop
    ): MutableList<DiagnosisOverviewItem> {
        val moreProducts = recommendations.size > DUKAAN_SHOW_ALL_BUTTON_MIN_COUNT
        val showAllProducts = recommendations.size > DUKAAN_ROW_ITEMS_MAX_COUNT
        val allProducts = recommendations.map { it.product }
        val compounds = mapCompounds(allProducts)
        val productRowItems = recommendations.take(DUKAAN_ROW_ITEMS_MAX_COUNT)
            .map(::mapProductRowItem)
            .run {
                DiagnosisOverviewProductsRowItem(
                    productRowItems = this,
                    pathogenId = pathogen.id,
                    crop = crop,
                    showViewAllCard = showAllProducts,
                    compounds = compounds
                )
            }
        // The first list holds the user's focus crops that the pathogen affects, and goes to
        // availableCrops; the second holds the pathogen's other crops, and goes to
        // unavailableCrops.
        val (numberSelectableCrops, selectableCrops) = getProductCropsToSelect(pathogen)
        return mutableListOf(
            DiagnosisOverviewProductsRecommendationHeadItem(
                recommendationStepNumber = treatmentStepNumber,
                recommendationTitle = R.string.pathogen_details_treatment_title,
                hasMoreProducts = moreProducts,
                hasProducts = true,
                pathogenId = pathogen.id,
                crop = crop
            ),
            DiagnosisOverviewProductsCropSelectionItem(
                selectedCrop = crop,
                availableCrops = numberSelectableCrops,
                unavailableCrops = selectableCrops
            ),
            productRowItems
        )
    }


    /**
     * Biological items come before chemical items. hasProducts is true even when the product list
     * is empty; in that case only the pesticide head's hasPesticides flag is false.
     */
    private suspend fun buildPlantProtectionProductsSection(
        products: List<PlantProtectionProduct>,
        pathogen: Pathogen,
        treatmentStepNumber: Int,
        crop: Crop
    ): MutableList<DiagnosisOverviewItem> {
        val (biologicalProducts, chemicalProducts) = mapPesticides(
            pesticides = products,
            pathogenId = pathogen.id,
            crop = crop
        )
        val (numberSelectableCrops, selectableCrops) = getProductCropsToSelect(pathogen)
        return mutableListOf(
            DiagnosisOverviewProductsRecommendationHeadItem(
                recommendationStepNumber = treatmentStepNumber,
                recommendationTitle = R.string.pathogen_details_treatment_title,
                hasMoreProducts = false,
                hasProducts = true,
                pathogenId = pathogen.id,
                crop = crop
            ),
            DiagnosisOverviewProductsCropSelectionItem(
                selectedCrop = crop,
                availableCrops = numberSelectableCrops,
                unavailableCrops = selectableCrops
            ),
            DiagnosisOverviewPesticidesHeadItem(hasPesticides = biologicalProducts.size + chemicalProducts.size > 0),
            *biologicalProducts.toTypedArray(),
            *chemicalProducts.toTypedArray()
        )
    }

    /**
     * Uses the recommendations title with hasProducts false. The five items keep a fixed order
     * with biological before chemical, which is the order getNextTtsMediaUiItemToPlay relies on to
     * advance playback.
     */
    private suspend fun buildBiologicalAndChemicalTreatmentSection(
        pathogen: Pathogen,
        treatmentStepNumber: Int,
        crop: Crop,
        hasTtsSetupFinished: Boolean
    ): List<DiagnosisOverviewItem> {
        val (cropIds, selectableCrops) = getProductCropsToSelect(pathogen)
        val stdDiagnosisOverviewItem = DiagnosisOverviewProductsRecommendationHeadItem(
            recommendationStepNumber = treatmentStepNumber,
            recommendationTitle = R.string.pathogen_recommendations,
            hasMoreProducts = false,
            hasProducts = false,
            pathogenId = pathogen.id,
            crop = crop
        )
        val cropSelectorItem = DiagnosisOverviewProductsCropSelectionItem(
            selectedCrop = crop,
            availableCrops = cropIds,
            unavailableCrops = selectableCrops
        )
        // Referenced as a singleton object, not constructed.
        val disclaimerItem = DiagnosisOverviewPathogenRecommendationsTextItem
        val biologicalItem = createBiologicalItem(
            pathogen = pathogen,
            hasTtsSetupFinished
        )
        val chemicalItem = createChemicalItem(hasTtsSetupFinished)
        return listOf(
            stdDiagnosisOverviewItem,
            cropSelectorItem,
            disclaimerItem,
            biologicalItem,
            chemicalItem
        )
    }

    /**
     * collectLatest handles each new likes list against the list current at that moment. Products
     * without a like entry keep their item unchanged. If two likes share a productId, associateBy
     * keeps the last one.
     */
    private fun observeProductLikes(productIds: List<String>) {
        observeProductLikesJobs?.cancel()
        observeProductLikesJobs = viewModelScope.launch {
            getProductLikes.invoke(productIds).map { likes -> likes.associateBy { it.productId } }.collectLatest { productLikes ->
                treatmentsStateFlow.emit(
                    treatmentsStateFlow.value.map { item ->
                        if (item is DiagnosisOverviewProductsRowItem) {
                            item.copy(
                                productRowItems = item.productRowItems.map { productItem ->
                                    productLikes[productItem.product.id]?.let { productItem.copy(likeCount = it.likesCount, isLikedByUser = it.likedByUser) } ?: productItem
                                }
                            )
                        } else {
                            item
                        }
                    }
                )
            }
        }
    }

    /**
     * The localized title is used twice: as the spoken heading segment, followed by a newline, and
     * as the overlay title. TTS state is attached only after setup has finished.
     */
    private fun createBiologicalItem(pathogen: Pathogen, hasTtsSetupFinished: Boolean): DiagnosisOverviewBiologicalItem {
        val ttsSafeTitle = resources.getString(R.string.pathogen_alternative_treatment)
        val ttsUiState = if (hasTtsSetupFinished) {
            getOrCreateTtsMediaUiItemState(ttsMediaItemId = TTS_BIOLOGICAL_ID)
        } else {
            null
        }
        return DiagnosisOverviewBiologicalItem(
            treatment = pathogen.alternativeTreatment,
            ttsUiState = ttsUiState,
            ttsSegments = TtsSegments(
                segments = setOf(
                    TtsSegment(
                        id = TTS_TITLE_ID,
                        ttsText = "$ttsSafeTitle\n"
                    ),
                    TtsSegment(
                        id = TTS_TEXT_ID,
                        ttsText = pathogen.alternativeTreatment
                    )
                )
            ),
            mediaInfo = MediaPlayerOverlay.MediaInfo(
                title = ttsSafeTitle
            )
        )
    }

    /**
     * The country stored at construction picks the text: India gets the coverage text, Kenya the
     * partial-coverage text, and every other country the no-coverage text.
     */
    private fun createChemicalItem(hasTtsSetupFinished: Boolean): DiagnosisOverviewChemicalItem {
        val ttsSafeTitle = resources.getString(R.string.pathogen_chemical_treatment)
        val chemicalText = when {
            LanguageHelper.isCountryIndia(userCountry) -> {
                resources.getString(R.string.pathogen_chemical_treatment_with_coverage_text)
            }

            LanguageHelper.isCountryKenya(userCountry) -> {
                resources.getString(R.string.pathogen_chemical_treatment_partial_coverage_text)
            }

            else -> {
                resources.getString(R.string.pathogen_chemical_treatment_no_coverage_text)
            }
        }
        val ttsUiState = if (hasTtsSetupFinished) {
            getOrCreateTtsMediaUiItemState(ttsMediaItemId = TTS_CHEMICAL_ID)
        } else {
            null
        }
        return DiagnosisOverviewChemicalItem(
            chemicalText = chemicalText,
            ttsUiState = ttsUiState,
            ttsSegments = TtsSegments(
                segments = setOf(
                    TtsSegment(
                        id = TTS_TITLE_ID,
                        ttsText = "$ttsSafeTitle\n"
                    ),
                    TtsSegment(
                        id = TTS_TEXT_ID,
                        ttsText = chemicalText
                    )
                )
            ),
            mediaInfo = MediaPlayerOverlay.MediaInfo(
                title = ttsSafeTitle
            )
        )
    }

    /**
     * Splits products by isBiological while keeping input order within each group. For example,
     * [chemical A, biological B, chemical C] gives ([B], [A, C]), with biological first in the
     * pair.
     */
    private fun mapPesticides(
        pesticides: List<PlantProtectionProduct>,
        pathogenId: Int,
        crop: Crop
    ): Pair<MutableList<DiagnosisOverviewItem>, MutableList<DiagnosisOverviewItem>> {
        val chemicalProducts = mutableListOf<DiagnosisOverviewItem>()
        val biologicalProducts = mutableListOf<DiagnosisOverviewItem>()
        for (pesticide in pesticides) {
            val pesticideItem = DiagnosisOverviewPesticideItem(
                pesticide = pesticide,
                pathogenId = pathogenId,
                crop = crop
            )
            if (pesticide.isBiological) {
                biologicalProducts.add(pesticideItem)
            } else {
                chemicalProducts.add(pesticideItem)
            }
        }
        return biologicalProducts to chemicalProducts
    }

    /**
     * The pick flag is copied from the product itself, not from the advice.
     */
    private fun mapProductRowItem(dukaanProductAdvice: DukaanProductAdvice): DukaanProductUiItem {
        return DukaanProductUiItem(
            product = dukaanProductAdvice.product,
            isPlantixPick = dukaanProductAdvice.product.isPlantixPick
        )
    }

    /**
     * Skips null names, removes duplicates keeping first occurrence, and keeps at most 4. For
     * example, [X, null, Y, X, Z, W, V] gives [X, Y, Z, W].
     */
    private fun mapCompounds(products: List<DukaanProduct>): List<String> {
        return products.mapNotNull { it.compoundName }.distinct().take(COMPOUND_IMAGES_MAX_COUNT)
    }

    /**
     * Takes only the first emission of focus crops, so later focus changes show up at the next
     * load. For pathogen crops [A, B, C] and focus crops [C, D, A], available is [C, A] (focus
     * order) and unavailable is [B].
     */
    private suspend fun getProductCropsToSelect(pathogen: Pathogen): Pair<List<Crop>, List<Crop>> {
        val pathogenCrops = Crop.fromKeys(pathogen.cropIds)
        val pathogenUserFocus = getUserFocusCrops.invoke().first()
            .filter { focusCrop -> focusCrop.crop in pathogenCrops }
        val availablePathogenCrops = pathogenUserFocus.map { focusCrop -> focusCrop.crop }
        val unavailablePathogenCrops = pathogenCrops.filter { crop -> crop !in availablePathogenCrops }
        return availablePathogenCrops to unavailablePathogenCrops
    }

    /**
     * Counts products by advice kind. A successful NotAvailable reports 0 for both counts.
     */
    private fun trackProductCoverage(products: DiseaseAdvice, pathogen: Pathogen, crop: Crop) {
        analyticsService.trackProductCoverage(
            cropId = crop.key,
            pathogenId = pathogen.id,
            chemicalProductCount = if (products is DiseaseAdvice.PlantProtectionProducts) products.products.size else 0,
            dukaanProductCount = if (products is DiseaseAdvice.DukaanProducts) products.products.size else 0,
            controlMethod = ControlMethod.CURATIVE.key
        )
    }

    /**
     * The when has no else branch, so it compiles only because these two types cover every
     * DiagnosisOverviewTtsItem; a new subtype needs a branch here.
     */
    private fun createCopyWithUpdatedTtsUiState(
        item: DiagnosisOverviewTtsItem,
        newState: TtsMediaUiItem.State?
    ): DiagnosisOverviewItem {
        return when (item) {
            is DiagnosisOverviewBiologicalItem -> item.copy(ttsUiState = newState)
            is DiagnosisOverviewChemicalItem -> item.copy(ttsUiState = newState)
        }
    }


    companion object {
        /**
         * Caps the product row and is the count above which the view-all card appears.
         */
        private const val DUKAAN_ROW_ITEMS_MAX_COUNT = 10
        /**
         * Above this count, the head item reports more products.
         */
        private const val DUKAAN_SHOW_ALL_BUTTON_MIN_COUNT = 5
        private const val COMPOUND_IMAGES_MAX_COUNT = 4

        /**
         * Segment ids shared by both the biological and the chemical item.
         */
        private const val TTS_TITLE_ID = "KEY_TITLE"
        private const val TTS_TEXT_ID = "KEY_TEXT"

        /**
         * Item ids used as keys in the TTS state map and mapped to scroll view types in
         * onPlayTtsMediaUiItem.
         */
        private const val TTS_CHEMICAL_ID = "CHEMICAL_CONTROL"
        private const val TTS_BIOLOGICAL_ID = "BIOLOGICAL_CONTROL"
    }

}
