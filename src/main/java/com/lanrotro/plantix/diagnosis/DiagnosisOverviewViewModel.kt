/*
 * Builds the diagnosis overview screen for one image id taken from the saved-state arguments. On
 * creation, loadDiagnosis fetches the detected diagnosis and branches on three cases: a healthy
 * result, a pathogen, or a virus with its vector. Each branch emits result cards into
 * diagnosisResultStateFlow and returns a UI state that drives the rest of the screen. Once a UI
 * state is set, the feedback item is published, and only for healthy results the crop-stage
 * section is loaded; setCropStage later reuses the pathogen map from that load. Every stream is a
 * MutableStateFlow exposed as LiveData. A failed lookup shows up as a Failure in diagnosisResult,
 * while the UI state is reset to null and the feedback list is cleared.
 */
package com.lanrotro.plantix.diagnosis

import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope

import com.lanrotro.plantix.core.BuildInformation
import com.lanrotro.plantix.core.languages.LanguageHelper
import com.lanrotro.plantix.diagnosis.model.DiagnosisOverviewCropStageHeadItem
import com.lanrotro.plantix.diagnosis.model.DiagnosisOverviewCropStagePathogensRowItem
import com.lanrotro.plantix.diagnosis.model.DiagnosisOverviewCropStageSelectionItem
import com.lanrotro.plantix.diagnosis.model.DiagnosisOverviewCropStageStepHeadItem
import com.lanrotro.plantix.diagnosis.model.DiagnosisOverviewFeedbackItem
import com.lanrotro.plantix.diagnosis.model.DiagnosisOverviewHealthyRecommendationsItem
import com.lanrotro.plantix.diagnosis.model.DiagnosisOverviewItem
import com.lanrotro.plantix.diagnosis.model.DiagnosisOverviewLoadingItem
import com.lanrotro.plantix.diagnosis.model.DiagnosisOverviewResultItem
import com.lanrotro.plantix.diagnosis.model.DiagnosisOverviewStartChatBotButtonItem
import com.lanrotro.plantix.diagnosis.model.DiagnosisOverviewVectorHintBoxItem
import com.lanrotro.plantix.diagnosis.model.DiagnosisOverviewVectorTreatmentItem
import com.lanrotro.plantix.domain.Failure
import com.lanrotro.plantix.domain.Loading
import com.lanrotro.plantix.domain.Resource
import com.lanrotro.plantix.domain.Success
import com.lanrotro.plantix.domain.chatbot.usecase.CanShowDiagnosisChatBotUseCase
import com.lanrotro.plantix.domain.crop_advisory.CropStage
import com.lanrotro.plantix.domain.diagnosis.DiagnosisImagePathogenDetected
import com.lanrotro.plantix.domain.diagnosis.usecase.DeleteDiagnosisImageDelayedUseCase
import com.lanrotro.plantix.domain.diagnosis.usecase.GetDiagnosisImagePathogenDetectedUseCase
import com.lanrotro.plantix.domain.diagnosis.usecase.SetDiagnosisCropStagePathogensTooltipSeenUseCase
import com.lanrotro.plantix.domain.diagnosis.usecase.ShowDiagnosisCropStagePathogensTooltipUseCase
import com.lanrotro.plantix.domain.feedback.FeedbackUserRating
import com.lanrotro.plantix.domain.feedback.usecase.IsDiagnosisFeedbackGivenUseCase
import com.lanrotro.plantix.domain.feedback.usecase.SendDiagnosisFeedbackUseCase
import com.lanrotro.plantix.domain.feedback.usecase.SetDiagnosisFeedbackGivenUseCase
import com.lanrotro.plantix.domain.pathogens.PathogenMinimal
import com.lanrotro.plantix.domain.pathogens.usecase.GetPathogenMinimalsInCropStagesUseCase
import com.lanrotro.plantix.domain.pathogens.usecase.GetPathogenUseCase
import com.lanrotro.plantix.domain.settings.UserSettingsRepository
import com.lanrotro.plantix.feedback_ui.FeedbackBottomSheetResult
import com.lanrotro.plantix.pathogen_ui.model.PathogenRowItem
import com.lanrotro.plantix.tracking.AnalyticsService
import dagger.hilt.android.lifecycle.HiltViewModel

import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import javax.inject.Inject

@HiltViewModel
class DiagnosisOverviewViewModel @Inject constructor(
    private val getDiagnosisImage: GetDiagnosisImagePathogenDetectedUseCase,
    private val getPathogenUseCase: GetPathogenUseCase,
    private val deleteDiagnosisImage: DeleteDiagnosisImageDelayedUseCase,
    private val userSettingsRepository: UserSettingsRepository,
    private val isDiagnosisFeedbackGiven: IsDiagnosisFeedbackGivenUseCase,
    private val setDiagnosisFeedbackGiven: SetDiagnosisFeedbackGivenUseCase,
    private val getPathogenMinimalsInCropStages: GetPathogenMinimalsInCropStagesUseCase,
    private val showDiagnosisCropStagePathogensTooltip: ShowDiagnosisCropStagePathogensTooltipUseCase,
    private val setDiagnosisCropStagePathogensTooltipSeen: SetDiagnosisCropStagePathogensTooltipSeenUseCase,
    private val sendFeedback: SendDiagnosisFeedbackUseCase,
    private val canShowDiagnosisChatBot: CanShowDiagnosisChatBotUseCase,
    private val analyticsService: AnalyticsService,
    private val savedStateHandle: SavedStateHandle,
    buildInformation: BuildInformation,
) : ViewModel() {

    /**
     * Construction fails with IllegalStateException when the arguments are absent, so any screen
     * that opens this view model must put them into the saved state under
     * EXTRA_DIAGNOSIS_ARGUMENTS.
     */
    private val arguments = savedStateHandle.get<DiagnosisOverviewArguments>(EXTRA_DIAGNOSIS_ARGUMENTS)
        ?: throw IllegalStateException("No arguments set.")

    internal val imageId: String = arguments.imageId
    /**
     * The flavor is checked once here and then passed into every PathogenRowItem that
     * mapToPathogenRowItem builds.
     */
    private val isAlphaFlavor: Boolean = buildInformation.flavor == BuildInformation.Flavor.ALPHA

    internal val diagnosisStateChange = arguments.diagnosisStateChange
    /**
     * Read only when the healthy recommendations card is built, so changing it does not alter the
     * list already emitted; the new value is used on the next loadDiagnosis, for example after
     * retry.
     */
    internal var isHealthyRecommendationsExpanded = false
    /**
     * False only for DIAGNOSIS_CONFIRMED; every other state change, including DIAGNOSIS_UPDATED,
     * starts as true.
     */
    internal var isPathogenSavedToDiagnosis = arguments.diagnosisStateChange !=
        DiagnosisOverviewArguments.DiagnosisStateChange.DIAGNOSIS_CONFIRMED

    internal val isDiagnosisUpdated = diagnosisStateChange ==
        DiagnosisOverviewArguments.DiagnosisStateChange.DIAGNOSIS_UPDATED

    /**
     * Computed on each read: true while the state change is DIAGNOSIS_UPDATED and
     * setDiagnosisUpdatedMessageShown has not yet stored true, and because that flag lives in
     * SavedStateHandle it survives recreation of the view model.
     */
    internal val showDiagnosisUpdatedMessage get() = isDiagnosisUpdated && savedStateHandle.get<Boolean>(IS_UPDATED_MESSAGE_SHOWN) != true

    /**
     * Filled only when showCropStagesIfNeeded gets a Success; setCropStage reads it afterwards, so
     * stage selection relies on that load having succeeded.
     */
    private lateinit var cropStagesPathogens: Map<CropStage, List<PathogenMinimal>>
    /**
     * Kept so loadDiagnosis can cancel a running load before it starts another, which stops two
     * loads from emitting into the same flows.
     */
    private var loadDiagnosisJob: Job? = null

    /**
     * Starts as null and is set back to null on failure; filterNotNull keeps null out of the
     * LiveData, so observers keep the last loaded state instead of receiving null.
     */
    private val overviewUiStateFlow = MutableStateFlow<DiagnosisOverviewUiState?>(value = null)
    internal val overviewUiState: LiveData<DiagnosisOverviewUiState> = overviewUiStateFlow.filterNotNull().asLiveData(viewModelScope.coroutineContext)
    /**
     * Starts as Loading and is set to Loading again at the start of each load; after that only the
     * load methods write it, with either Success holding the cards or the Failure from a pathogen
     * lookup.
     */
    private val diagnosisResultStateFlow = MutableStateFlow<Resource<List<DiagnosisOverviewItem>>>(Loading())
    internal val diagnosisResult: LiveData<Resource<List<DiagnosisOverviewItem>>> = diagnosisResultStateFlow.asLiveData(viewModelScope.coroutineContext)

    /**
     * Stays empty for pathogen and virus-vector results, since only showCropStagesIfNeeded and
     * setCropStage write it.
     */
    private val cropStageItemsStateFlow = MutableStateFlow<List<DiagnosisOverviewItem>>(value = listOf())
    internal val cropStageItemsLiveData = cropStageItemsStateFlow.asLiveData(viewModelScope.coroutineContext)

    /**
     * Holds at most one feedback item: it is empty after a failed load, and otherwise holds the
     * item whose flag says whether feedback was already given.
     */
    private val feedbackItemsStateFlow = MutableStateFlow<List<DiagnosisOverviewItem>>(value = listOf())
    internal val feedbackItemsLiveData = feedbackItemsStateFlow.asLiveData(viewModelScope.coroutineContext)

    /**
     * Set from the tooltip use case once the crop-stage section has loaded, and forced to false
     * when the user picks a stage or dismisses the tooltip.
     */
    private val showCropStageTooltipState = MutableStateFlow(value = false)
    internal val showCropStageTooltip = showCropStageTooltipState.asLiveData(viewModelScope.coroutineContext)

    init {
        // The first load runs as soon as the view model is created; retry calls the same method
        // again.
        loadDiagnosis()
    }

    private fun loadDiagnosis() {
        // Cancelling first matters for retry, because otherwise an older load that finishes later
        // would overwrite the newer result.
        loadDiagnosisJob?.cancel()
        loadDiagnosisJob = viewModelScope.launch {
            // Resets the result to Loading, so a retry after a Failure shows progress again.
            diagnosisResultStateFlow.emit(Loading())

            // The when covers all three detection types; each branch emits its own result cards
            // and returns null when a pathogen lookup fails.
            val overviewUiState = when (val diagnosis = getDiagnosisImage.invoke(imageId)) {
                is DiagnosisImagePathogenDetected.HealthyDetected -> loadHealthyDetected(diagnosis)
                is DiagnosisImagePathogenDetected.PathogenDetected -> loadPathogenDetected(diagnosis)
                is DiagnosisImagePathogenDetected.VirusVectorDetected -> loadVirusVectorDetected(diagnosis)
            }
            if (overviewUiState == null) {
                // We are already in error state.
                overviewUiStateFlow.emit(value = null)
                // Clearing the list also removes a feedback card left over from an earlier
                // successful load.
                feedbackItemsStateFlow.emit(value = listOf())
                return@launch
            }
            overviewUiStateFlow.emit(overviewUiState)

            // Checked per image id, so the card shows as answered when feedback for this image was
            // given earlier.
            val isFeedbackGiven = isDiagnosisFeedbackGiven(imageId)
            feedbackItemsStateFlow.emit(listOf(DiagnosisOverviewFeedbackItem(isFeedbackGiven)))
            // Runs after the result and feedback items, so the crop-stage section loads last; for
            // results that are not healthy it returns at once.
            showCropStagesIfNeeded(overviewUiState)
        }
    }

    private suspend fun showCropStagesIfNeeded(overviewUiState: DiagnosisOverviewUiState) {
        if (overviewUiState !is HealthyOverviewUiState) {
            return
        }
        val crop = overviewUiState.diagnosisImage.crop
        // A step header and a loading placeholder appear first, so the section is visible while
        // the lookup runs; the placeholder is then replaced by the full list or by an empty one.
        cropStageItemsStateFlow.emit(
            listOf(
                DiagnosisOverviewCropStageStepHeadItem(stepNumber = 3),
                DiagnosisOverviewLoadingItem(16),
            )
        )

        val cropStagesPathogenResources = getPathogenMinimalsInCropStages(crop)
        when (cropStagesPathogenResources) {
            is Loading -> throw IllegalStateException("Loading not expected here.")
            is Failure -> {
                // On Failure the whole section, header included, is removed; no error is shown for
                // it.
                cropStageItemsStateFlow.emit(listOf())
            }

            is Success -> {
                cropStagesPathogens = cropStagesPathogenResources.data
                // VEGETATIVE is preferred; when the map lacks it, the first key in the map's
                // iteration order is used instead.
                var initialCropStage = CropStage.VEGETATIVE
                if (!cropStagesPathogens.containsKey(initialCropStage)) {
                    initialCropStage = cropStagesPathogens.keys.first()
                }
                val pathogens = cropStagesPathogens[initialCropStage]
                    ?: throw IllegalArgumentException("No pathogens found for stage: $initialCropStage")
                // Example with 5 pathogens: the head item shows the view-all button because 5 > 2,
                // but the row gets no view-all card because 5 is not > 6. With 9 pathogens both
                // appear and the row holds only the first 6.
                val showPathogenPreview = pathogens.size > 2
                val showPathogenPreviewOverlay = pathogens.size > 6
                // These are the same four items that setCropStage builds, in the same order: step
                // header, stage selector, stage header, and the pathogen row capped at 6 entries.
                val items = listOf(
                    DiagnosisOverviewCropStageStepHeadItem(stepNumber = 3),
                    DiagnosisOverviewCropStageSelectionItem(
                        selectedCropStage = initialCropStage,
                        cropStages = cropStagesPathogens.keys.toList(),
                        isEnabled = true,
                    ),
                    DiagnosisOverviewCropStageHeadItem(
                        cropStage = initialCropStage,
                        crop = crop,
                        showViewAllButton = showPathogenPreview,
                    ),
                    DiagnosisOverviewCropStagePathogensRowItem(
                        pathogensRowItems = pathogens.take(6).map(::mapToPathogenRowItem),
                        cropStage = initialCropStage,
                        crop = crop,
                        showViewAllCard = showPathogenPreviewOverlay,
                        isInitUpdate = true,
                    )
                )

                cropStageItemsStateFlow.emit(items)
                // The tooltip flag is published only after the section items exist, so it is never
                // raised while the section is loading or after a Failure.
                showCropStageTooltipState.emit(showDiagnosisCropStagePathogensTooltip())
            }
        }
    }

    private fun mapToPathogenRowItem(pathogenMinimal: PathogenMinimal) = PathogenRowItem(pathogenMinimal, isAlphaFlavor)

    private suspend fun loadHealthyDetected(
        healthyDetected: DiagnosisImagePathogenDetected.HealthyDetected,
    ): DiagnosisOverviewUiState? {
        // A healthy result still loads a pathogen record, because its symptoms text is the source
        // of the recommendation bullet points.
        val pathogenResult = getPathogenUseCase(healthyDetected.pathogenId)
        when (pathogenResult) {
            is Loading -> throw IllegalStateException("Loading not expected here.")
            is Failure -> {
                diagnosisResultStateFlow.emit(pathogenResult)
                return null
            }

            is Success -> {
                val pathogen = pathogenResult.data
                // Step numbers set the order of the cards on screen. A healthy result uses 1 and 2
                // here, and 4 for the survey in the UI state.
                val healthyItem = DiagnosisOverviewResultItem(stepNumber = 1, healthyDetected, pathogen)
                val items = listOf(
                    healthyItem,
                    DiagnosisOverviewHealthyRecommendationsItem(
                        stepNumber = 2,
                        recommendations = createHealthyTextBulletPoints(pathogen.symptoms),
                        isExpanded = isHealthyRecommendationsExpanded,
                    )
                )

                diagnosisResultStateFlow.emit(Success(items))
                // HealthyOverviewUiState is the only state type that showCropStagesIfNeeded acts
                // on, so returning it here is what brings in the crop-stage section.
                return HealthyOverviewUiState(healthyDetected, surveyStepNumber = 4)
            }
        }
    }

    private suspend fun loadPathogenDetected(
        pathogenDetected: DiagnosisImagePathogenDetected.PathogenDetected,
    ): DiagnosisOverviewUiState? {
        val pathogenResult = getPathogenUseCase(pathogenDetected.pathogenId)
        when (pathogenResult) {
            is Loading -> throw IllegalStateException("Loading not expected here.")
            is Failure -> {
                diagnosisResultStateFlow.emit(pathogenResult)
                return null
            }

            is Success -> {
                val pathogen = pathogenResult.data
                // The chatbot check runs after the result card is added, so when the button is
                // allowed it sits directly below that card.
                val items = buildList {
                    add(DiagnosisOverviewResultItem(stepNumber = 1, pathogenDetected, pathogen))

                    val canShowChatBot = canShowDiagnosisChatBot(imageId)
                    if (canShowChatBot) {
                        add(DiagnosisOverviewStartChatBotButtonItem)
                    }
                }
                diagnosisResultStateFlow.emit(Success(items))
                // The treatment, PPP calculator and survey step numbers (2, 3, 4) are passed together
                // with the pathogen.
                return PathogenOverviewUiState(pathogenDetected, pathogen, treatmentStepNumber = 2, surveyStepNumber = 4, pppCalculatorStepNumber = 3)
            }
        }
    }

    private suspend fun loadVirusVectorDetected(
        virusVectorDetected: DiagnosisImagePathogenDetected.VirusVectorDetected,
    ): DiagnosisOverviewUiState? {
        // coroutineScope makes both async lookups children of the load job, so they run at the
        // same time and are cancelled together with loadDiagnosisJob.
        return coroutineScope {
            val virusPathogenResult = async { getPathogenUseCase(virusVectorDetected.pathogenId) }
            val vectorPathogenResult = async { getPathogenUseCase(virusVectorDetected.vectorPathogenId) }

            // The virus result is checked first. On its Failure the vector result is never
            // awaited, but coroutineScope still waits for that child to complete before returning
            // null.
            return@coroutineScope when (val virusPathogenResultVal = virusPathogenResult.await()) {
                is Loading -> throw IllegalStateException("Loading not expected here.")
                is Failure -> {
                    diagnosisResultStateFlow.emit(virusPathogenResultVal)
                    return@coroutineScope null
                }

                is Success -> {
                    val virusPathogen = virusPathogenResultVal.data
                    // Cards are emitted only when both lookups succeed; a vector Failure becomes
                    // the screen's error even though the virus data loaded.
                    return@coroutineScope when (val vectorPathogenResultVal = vectorPathogenResult.await()) {
                        is Loading -> throw IllegalStateException("Loading not expected here.")
                        is Failure -> {
                            diagnosisResultStateFlow.emit(vectorPathogenResultVal)
                            null
                        }

                        is Success -> {
                            val vectorPathogen = vectorPathogenResultVal.data
                            val items = buildList {
                                add(DiagnosisOverviewResultItem(stepNumber = 1, virusVectorDetected, virusPathogen))

                                // Vector hint box
                                add(DiagnosisOverviewVectorHintBoxItem(vectorPathogen.name))

                                // Ask ChatBot button
                                val canShowChatBot = canShowDiagnosisChatBot(imageId)
                                if (canShowChatBot) {
                                    add(DiagnosisOverviewStartChatBotButtonItem)
                                }

                                // Treatment
                                add(
                                    DiagnosisOverviewVectorTreatmentItem(
                                        stepNumber = 2,
                                        virusName = virusPathogen.name,
                                        vectorName = vectorPathogen.name,
                                    )
                                )
                            }

                            diagnosisResultStateFlow.emit(Success(items))
                            // The treatment, PPP calculator and survey steps are numbered 3, 4 and 5,
                            // after the result card (1) and the vector treatment item (2) above.
                            VirusVectorOverviewUiState(
                                diagnosisImage = virusVectorDetected,
                                virusPathogen = virusPathogen,
                                vectorPathogen = vectorPathogen,
                                treatmentStepNumber = 3,
                                surveyStepNumber = 5,
                                pppCalculatorStepNumber = 4,
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Reads the LiveData value, so it throws when no UI state has reached overviewUiState yet.
     */
    internal fun onFeedbackGiven(rating: FeedbackUserRating, feedbackResult: FeedbackBottomSheetResult) {
        val overviewUiState = overviewUiState.value
            ?: throw IllegalStateException("No diagnosis loaded yet.")

        viewModelScope.launch {
            val selectedKeys = feedbackResult.selectedOptionKeys
            // With no selected option nothing is stored or sent and the feedback card stays
            // unchanged.
            if (selectedKeys.isEmpty()) {
                return@launch
            }
            // The given flag is stored before sendFeedback is called, and the card switches to
            // answered only after sendFeedback returns.
            setDiagnosisFeedbackGiven(imageId)
            sendFeedback(
                imageId = imageId,
                pathogenId = overviewUiState.diagnosisImage.pathogenId,
                crop = overviewUiState.diagnosisImage.crop,
                rating = rating,
                userSelectedAnswerKeys = selectedKeys,
                userWrittenFeedbackText = feedbackResult.inputText,
            )
            feedbackItemsStateFlow.emit(listOf(DiagnosisOverviewFeedbackItem(isFeedbackSelected = true)))
        }
    }

    private val userCountry: String get() = userSettingsRepository.country
    internal val userLanguage: String get() = userSettingsRepository.getLanguage()
    /**
     * Re-evaluated on every read from the country currently in settings.
     */
    internal val isUserInSouthAsianCountry: Boolean get() = LanguageHelper.isCountryInSouthAsia(userCountry)

    /**
     * Example for a language outside the listed codes: "Leaf is green. Water daily." splits into
     * "Leaf is green", " Water daily" and an empty piece. The blank piece is dropped and the
     * others are trimmed, which gives two bullet points.
     */
    fun createHealthyTextBulletPoints(text: String): List<String> {
        // Sentences are split at the full stop of the user's language.
        return when (userLanguage) {
            "ur" -> text.split("۔")
            "hi", "bn", "pa" -> text.split("।")
            else -> text.split(".")
        }.filter { it.isNotBlank() }.map { it.trim() }
    }

    /**
     * Reruns the whole load, which also cancels any load still running.
     */
    internal fun retry() = loadDiagnosis()

    internal fun deleteImage() {
        // The call runs in viewModelScope, so it is cancelled if the view model is cleared before
        // it completes.
        viewModelScope.launch {
            deleteDiagnosisImage(imageId, 0L)
        }
    }

    internal fun setDiagnosisUpdatedMessageShown() {
        // Storing the flag in SavedStateHandle keeps showDiagnosisUpdatedMessage false after the
        // view model is recreated.
        savedStateHandle[IS_UPDATED_MESSAGE_SHOWN] = true
    }

    internal fun setCropStageTooltipSeen() {
        viewModelScope.launch {
            // The tooltip is hidden before the seen flag is persisted, so it disappears without
            // waiting for storage.
            showCropStageTooltipState.emit(false)
            setDiagnosisCropStagePathogensTooltipSeen(true)
        }
    }

    /**
     * Rebuilds the crop-stage section for the chosen stage with the same thresholds as the first
     * load, reusing the stored map instead of fetching again.
     */
    internal fun setCropStage(cropStage: CropStage) {
        viewModelScope.launch {
            showCropStageTooltipState.emit(false)
            // Reads the StateFlow directly, unlike onFeedbackGiven, which reads the LiveData.
            val state = overviewUiStateFlow.value ?: throw IllegalStateException("No ui state loaded yet.")
            val crop = state.diagnosisImage.crop
            // An analytics event tagged diagnosis is sent on each selection, before the items are
            // rebuilt.
            analyticsService.onLibraryOpenStage(cropStage.key, crop.key, tag = "diagnosis")

            val pathogens = cropStagesPathogens[cropStage]!!
            val showPathogenPreview = pathogens.size > 2
            val showPathogenPreviewOverlay = pathogens.size > 6
            val items = listOf(
                DiagnosisOverviewCropStageStepHeadItem(stepNumber = 3),
                DiagnosisOverviewCropStageSelectionItem(
                    selectedCropStage = cropStage,
                    cropStages = cropStagesPathogens.keys.toList(),
                    isEnabled = true,
                ),
                DiagnosisOverviewCropStageHeadItem(cropStage, crop, showPathogenPreview),
                DiagnosisOverviewCropStagePathogensRowItem(
                    pathogensRowItems = pathogens.take(6).map(::mapToPathogenRowItem),
                    cropStage = cropStage,
                    crop = crop,
                    showViewAllCard = showPathogenPreviewOverlay,
                    isInitUpdate = true,
                )
            )
            cropStageItemsStateFlow.emit(items)
        }
    }

    /**
     * Keys into SavedStateHandle: one for the arguments read at construction, and one for the
     * updated-message flag.
     */
    companion object {
        private const val EXTRA_DIAGNOSIS_ARGUMENTS = "diagnosis_arguments"
        private const val IS_UPDATED_MESSAGE_SHOWN = "is_updated_message_shown"
    }
}
