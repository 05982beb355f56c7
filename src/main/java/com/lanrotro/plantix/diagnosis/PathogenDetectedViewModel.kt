/*
 * Drives a screen that shows one diagnosed pathogen for one diagnosis image, using arguments read
 * from SavedStateHandle. Construction connects the TTS controller to this delegate and starts
 * loadDiagnosis. That method fetches the image record and then chooses the healthy,
 * virus-with-vector or plain disease branch from the pathogen id. Each branch pushes images and
 * list rows into private MutableStateFlows, and pathogenStateFlow receives the final Resource
 * last. The UI watches LiveData views of those flows. TTS callbacks read and rewrite the row list
 * in symptomsItemsStateFlow, matching rows by ttsMediaItemId.
 */
package com.lanrotro.plantix.diagnosis

import android.content.res.Resources
import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.viewModelScope
import com.lanrotro.plantix.adaptive_image.AdaptiveUrl
import com.lanrotro.plantix.core.LocalizedResourcesProvider
import com.lanrotro.plantix.core.languages.LanguageHelper
import com.lanrotro.plantix.diagnosis.model.DiagnosisHealthyItem
import com.lanrotro.plantix.diagnosis.model.DiagnosisItem
import com.lanrotro.plantix.diagnosis.model.DiagnosisMoreInfoItem
import com.lanrotro.plantix.diagnosis.model.DiagnosisSymptomsItem
import com.lanrotro.plantix.diagnosis.model.DiagnosisTtsItem
import com.lanrotro.plantix.domain.Failure
import com.lanrotro.plantix.domain.FailureType
import com.lanrotro.plantix.domain.Loading
import com.lanrotro.plantix.domain.Resource
import com.lanrotro.plantix.domain.Success
import com.lanrotro.plantix.domain.community.usecase.SetAccountPageBadgeActiveUseCase
import com.lanrotro.plantix.domain.crop.Crop
import com.lanrotro.plantix.domain.diagnosis.DiagnosisImageConfirmPathogen
import com.lanrotro.plantix.domain.diagnosis.VirusVectorMapping
import com.lanrotro.plantix.domain.diagnosis.usecase.ConfirmDiagnosisUseCase
import com.lanrotro.plantix.domain.diagnosis.usecase.DeleteDiagnosisImageDelayedUseCase
import com.lanrotro.plantix.domain.diagnosis.usecase.GetDiagnosisImageConfirmPathogenUseCase
import com.lanrotro.plantix.domain.pathogens.Pathogen
import com.lanrotro.plantix.domain.pathogens.PathogenClass
import com.lanrotro.plantix.domain.pathogens.usecase.GetPathogenUseCase
import com.lanrotro.plantix.domain.settings.AppSettings
import com.lanrotro.plantix.domain.settings.UserSettingsRepository
import com.lanrotro.plantix.pathogen_ui.PathogenTextPresentation
import com.lanrotro.plantix.pathogen_ui.getCropSpecificImageOrDefault
import com.lanrotro.plantix.pathogen_ui.getCropSpecificImagesOrDefault
import com.lanrotro.plantix.res.R
import com.lanrotro.plantix.tts.TtsSegment
import com.lanrotro.plantix.tts.TtsSegments
import com.lanrotro.plantix.tts_media_player.TtsMediaPlayerController
import com.lanrotro.plantix.tts_media_player.TtsMediaPresenterDelegate
import com.lanrotro.plantix.tts_media_player.TtsMediaUiItem
import com.lanrotro.plantix.tts_media_player.ui.MediaPlayerOverlay
import com.lanrotro.plantix.tts_media_player.ui.MediaPlayerOverlayUiState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * Implements TtsMediaPresenterDelegate so the TTS controller can ask for the next row to play,
 * report which row is playing and push per-row playback states back into the list.
 */
@HiltViewModel
class PathogenDetectedViewModel @Inject constructor(
    private val getDiagnosisImage: GetDiagnosisImageConfirmPathogenUseCase,
    private val getPathogen: GetPathogenUseCase,
    private val userSettingsRepository: UserSettingsRepository,
    override val ttsMediaPlayerController: TtsMediaPlayerController,
    private val setShowAccountPageBadge: SetAccountPageBadgeActiveUseCase,
    private val appSettings: AppSettings,
    private val confirmDiagnosis: ConfirmDiagnosisUseCase,
    private val deleteDiagnosisImage: DeleteDiagnosisImageDelayedUseCase,
    localizedResourcesProvider: LocalizedResourcesProvider,
    private val savedStateHandle: SavedStateHandle,
) : ViewModel(), TtsMediaPresenterDelegate {

    /**
     * Resolved once at construction; every title and label string built below comes from this same
     * Resources instance.
     */
    private val resources: Resources = localizedResourcesProvider.getLocalizedResources()

    /**
     * Read from the repository on each access, not cached.
     */
    private val userCountry: String
        get() = userSettingsRepository.country
    internal val userLanguage: String
        get() = userSettingsRepository.getLanguage()

    /**
     * Construction fails with IllegalStateException if the screen arguments were not stored under
     * DIAGNOSIS_ARGUMENT_KEY.
     */
    private val arguments: PathogenDetectedArguments = savedStateHandle[DIAGNOSIS_ARGUMENT_KEY]
        ?: throw IllegalStateException("No arguments set.")

    /**
     * Set only by loadDiagnosis when getDiagnosisImage returns non-null; getPathogenCrops,
     * buildPathogenImages and showVirusVector read it and throw
     * UninitializedPropertyAccessException if it was never set.
     */
    internal lateinit var diagnosisImage: DiagnosisImageConfirmPathogen
    internal val imageId = arguments.imageId
    internal val pathogenId = arguments.pathogenId

    internal val isPathogenUpdate = arguments.isPathogenUpdate
    internal val isOnlyViewPathogen = arguments.isOnlyViewPathogen
    private val isPathogenAutoDetected = arguments.isAutoDetected

    /**
     * Holds the running load so a new loadDiagnosis or retry can cancel it first, which keeps two
     * loads from interleaving their emissions.
     */
    private var loadDiagnosisJob: Job? = null
    /**
     * Rows shown below the header; also the list that the TTS lookups and state updates search and
     * rewrite.
     */
    private val symptomsItemsStateFlow = MutableStateFlow<List<DiagnosisItem>>(listOf())
    /**
     * Stays null unless the pathogen maps to a vector; the filterNotNull on its LiveData means
     * observers receive nothing until then.
     */
    private val virusVectorStateFlow = MutableStateFlow<VirusVectorUiState?>(null)
    /**
     * Starts as Loading so the first observer sees progress before any load finishes.
     */
    private val pathogenStateFlow = MutableStateFlow<Resource<Pathogen>>(Loading())
    private val imagesStateFlow = MutableStateFlow<ImagesHolder?>(null)
    /**
     * Index of the row to scroll to while TTS plays; null means no target.
     */
    private val scrollToItemState = MutableStateFlow<Int?>(null)

    /**
     * Assigned only when a load succeeds, so after a failed retry it keeps the value from the
     * earlier successful load.
     */
    private var pathogen: Pathogen? = null

    /**
     * Supplies isExpanded whenever showVirusVector builds a fresh state; toggleVectorText changes
     * the emitted state, not this field.
     */
    private var isVectorContentExpanded: Boolean = false

    internal val symptomsItemsLiveData = symptomsItemsStateFlow.asLiveData(viewModelScope.coroutineContext)
    internal val virusVectorLiveData = virusVectorStateFlow.filterNotNull().asLiveData(viewModelScope.coroutineContext)
    internal val pathogenLiveData = pathogenStateFlow.asLiveData(viewModelScope.coroutineContext)
    internal val imagesLiveData = imagesStateFlow.filterNotNull().asLiveData(viewModelScope.coroutineContext)
    /**
     * distinctUntilChanged drops a repeat of the same index, so the UI does not scroll again for
     * the same target.
     */
    val scrollToItem = scrollToItemState.asLiveData(viewModelScope.coroutineContext).distinctUntilChanged()
    /**
     * Resetting the target to null when the overlay hides lets a later replay of the same row
     * scroll again: play index 0, hide gives null, play index 0 again emits 0 instead of being
     * dropped as a duplicate.
     */
    internal val mediaPlayerUiState = mediaPlayerUiStateFlow.onEach {
        if (it is MediaPlayerOverlayUiState.Hide) {
            scrollToItemState.emit(null)
        }
    }.asLiveData(viewModelScope.coroutineContext)

    /**
     * The controller is set up with this delegate before the load starts, because loadDiagnosis
     * calls awaitTtsSetup before building TTS-backed rows.
     */
    init {
        ttsMediaPlayerController.setUpWithViewModel(this)
        loadDiagnosis()
    }

    internal val isUserInSouthAsianCountry: Boolean
        get() = LanguageHelper.isCountryInSouthAsia(userCountry)

    /**
     * True only for auto-detected diagnoses, and only until setAutoDetectedMessageShown writes the
     * flag; keeping the flag in saved state lets it survive process recreation.
     */
    internal val showAutoDetectedMessage: Boolean
        get() = isPathogenAutoDetected
                && savedStateHandle.get<Boolean>(FLAG_IS_PATHOGEN_AUTO_DETECTED_MESSAGE_SHOWN) != true


    /**
     * Lists the pathogen's crops other than the image's crop: cropIds mapping to [rice, wheat]
     * with an image crop of rice gives [wheat]. remove drops only the first equal entry.
     */
    fun getPathogenCrops(pathogen: Pathogen): MutableList<Crop> {
        return Crop.fromKeys(pathogen.cropIds).toMutableList().apply {
            remove(diagnosisImage.crop)
        }
    }

    override val ttsLanguageIso: String
        get() = userLanguage

    /**
     * Only rows that implement TtsMediaUiItem, in list order.
     */
    override val allTtsMediaUiItems: List<TtsMediaUiItem>
        get() = symptomsItemsStateFlow.value.filterIsInstance<TtsMediaUiItem>()

    /**
     * Each call returns a new LiveData that emits Unit once, after confirmDiagnosis returns; the
     * flow starts at null, which filterNotNull hides, so observers see only the completion signal.
     */
    internal fun confirmPathogen(): LiveData<Unit> {
        val confirmLiveData = MutableStateFlow<Unit?>(null)
        viewModelScope.launch {
            confirmDiagnosis(imageId, pathogenId, isPathogenAutoDetected)
            confirmLiveData.emit(Unit)
        }
        return confirmLiveData.filterNotNull().asLiveData(viewModelScope.coroutineContext)
    }

    internal fun setEligibleForRate() {
        setShowAccountPageBadge(true)
    }

    internal fun retry() {
        loadDiagnosis()
    }

    /**
     * Runs in viewModelScope, so it is cancelled if the ViewModel is cleared before the call
     * finishes.
     */
    internal fun deleteImage() {
        viewModelScope.launch {
            deleteDiagnosisImage(imageId, 0L)
        }
    }

    internal fun setSymptomsTooltipShown() {
        appSettings.setDiagnosisSymptomsTooltipShown(true)
    }

    internal fun setAutoDetectedMessageShown() {
        savedStateHandle[FLAG_IS_PATHOGEN_AUTO_DETECTED_MESSAGE_SHOWN] = true
    }

    /**
     * Does nothing when no vector state has been emitted; otherwise it re-emits the current state
     * with isExpanded inverted.
     */
    internal fun toggleVectorText() {
        viewModelScope.launch {
            virusVectorStateFlow.value?.let { virusVector ->
                virusVectorStateFlow.emit(virusVector.copy(isExpanded = !virusVector.isExpanded))
            }
        }
    }

    fun loadDiagnosis() {
        // Cancels any earlier load so its late results cannot overwrite this one.
        loadDiagnosisJob?.cancel()
        loadDiagnosisJob = viewModelScope.launch {
            // Resets to Loading so a retry shows progress again.
            pathogenStateFlow.emit(Loading())
            // A missing image record ends the load with a FATAL failure; diagnosisImage then keeps
            // its earlier value, or stays unset on a first load.
            diagnosisImage = getDiagnosisImage(imageId, pathogenId)
                ?: return@launch pathogenStateFlow.emit(Failure(FailureType.FATAL))
            // Non-null only for pathogens that have a vector mapping.
            val vectorPathogenId = VirusVectorMapping.getVectorPathogenId(pathogenId)
            awaitTtsSetup()
            // The healthy id is checked first, so it wins over any vector mapping.
            val pathogenResource: Resource<Pathogen> = when {
                pathogenId == HEALTHY_PATHOGEN_ID -> loadHealthyDiagnosis()
                vectorPathogenId != null -> {
                    loadVirusVectorDiagnosis(
                        virusPathogenId = pathogenId,
                        vectorPathogenId = vectorPathogenId
                    )
                }

                else -> loadDiseaseDiagnosis()
            }
            if (pathogenResource is Success<Pathogen>) {
                pathogen = pathogenResource.data
            }
            // Emitted last, after the chosen branch has already updated images and rows; a Failure
            // leaves those flows as they were.
            pathogenStateFlow.emit(pathogenResource)
        }
    }

    /**
     * Finds the current row by id and returns the first DiagnosisTtsItem after it. With rows
     * [Symptoms, MoreInfo], current Symptoms at index 0 gives drop(1), so MoreInfo; current
     * MoreInfo leaves an empty tail, so null. An id not in the list also gives null.
     */
    override suspend fun getNextTtsMediaUiItemToPlay(currentItem: TtsMediaUiItem): TtsMediaUiItem? {
        val items = symptomsItemsStateFlow.value
        val itemIndex = items.indexOfFirst {
            it is TtsMediaUiItem && it.ttsMediaItemId == currentItem.ttsMediaItemId
        }.takeIf { it >= 0 }
        if (itemIndex != null) {
            return items.drop(itemIndex + 1)
                .filterIsInstance<DiagnosisTtsItem>()
                .firstOrNull()
        }
        return null
    }

    /**
     * getItemIndex returns null for a row not in the list, which clears the scroll target.
     */
    override suspend fun onPlayTtsMediaUiItem(mediaPlayerUiItem: TtsMediaUiItem) {
        scrollToItemState.emit(getItemIndex(mediaPlayerUiItem))
    }

    /**
     * Each TTS row gets the map entry for its own id as its new ttsState, so an id absent from the
     * map sets that row's state to null. Other rows pass through unchanged, and the whole list is
     * emitted again.
     */
    override suspend fun updateTtsMediaUiItems(ttsMediaItemStates: Map<String, TtsMediaUiItem.State?>) {
        val symptomsItems = symptomsItemsStateFlow.value
        val mutatedSymptomItems = symptomsItems.map {
            when (it) {
                is DiagnosisTtsItem -> {
                    when (it) {
                        is DiagnosisHealthyItem -> it.copy(
                            ttsState = ttsMediaItemStates[it.ttsMediaItemId]
                        )

                        is DiagnosisMoreInfoItem -> it.copy(
                            ttsState = ttsMediaItemStates[it.ttsMediaItemId]
                        )

                        is DiagnosisSymptomsItem -> it.copy(
                            ttsState = ttsMediaItemStates[it.ttsMediaItemId]
                        )
                    }
                }

                else -> {
                    it
                }
            }
        }
        symptomsItemsStateFlow.emit(mutatedSymptomItems)
    }

    /**
     * getPathogen is not expected to return Loading here, so that case throws. On success, images
     * are emitted before rows.
     */
    suspend fun loadDiseaseDiagnosis(): Resource<Pathogen> {
        return when (val pathogenResource = getPathogen(pathogenId)) {
            is Loading -> throw IllegalStateException("Loading not expected here.")
            is Failure -> pathogenResource
            is Success -> {
                val pathogen = pathogenResource.data
                imagesStateFlow.emit(buildPathogenImages(pathogen))
                symptomsItemsStateFlow.emit(createSymptomsItems(pathogen = pathogen))
                pathogenResource
            }
        }
    }

    /**
     * Starts both fetches at once inside coroutineScope; if either throws, the scope cancels the
     * other and rethrows.
     */
    suspend fun loadVirusVectorDiagnosis(
        virusPathogenId: Int,
        vectorPathogenId: Int,
    ): Resource<Pathogen> = coroutineScope {
        val getVirusPathogenJob = async { getPathogen(virusPathogenId) }
        val getVectorPathogenJob = async { getPathogen(vectorPathogenId) }
        val vectorPathogenResource = getVectorPathogenJob.await()
        val virusPathogenResource = getVirusPathogenJob.await()
        // The virus result is checked first, so when both fetches fail the virus Failure is
        // returned. Any failure returns before images or rows are emitted.
        val virusPathogen = when (virusPathogenResource) {
            is Loading -> throw IllegalStateException("Loading not expected here.")
            is Failure -> return@coroutineScope virusPathogenResource
            is Success -> virusPathogenResource.data
        }
        val vectorPathogen = when (vectorPathogenResource) {
            is Loading -> throw IllegalStateException("Loading not expected here.")
            is Failure -> return@coroutineScope vectorPathogenResource
            is Success -> vectorPathogenResource.data
        }
        imagesStateFlow.emit(buildPathogenImages(virusPathogen))
        showVirusVector(
            virusPathogen = virusPathogen,
            vectorPathogen = vectorPathogen,
        )
        // Returns the virus resource, so pathogenStateFlow and the cached pathogen hold the virus,
        // not its vector.
        return@coroutineScope virusPathogenResource
    }

    /**
     * Like loadDiseaseDiagnosis, but the list holds a single healthy row and no more-info row.
     */
    suspend fun loadHealthyDiagnosis(): Resource<Pathogen> {
        return when (val pathogenResource = getPathogen(pathogenId)) {
            is Loading -> throw IllegalStateException("Loading not expected here.")
            is Failure -> pathogenResource
            is Success -> {
                val pathogen = pathogenResource.data
                imagesStateFlow.emit(buildPathogenImages(pathogen))
                symptomsItemsStateFlow.emit(listOf(createHealthyItem(pathogen)))
                pathogenResource
            }
        }
    }

    /**
     * The vector image uses the image's crop key; the rows below are built from the virus, not the
     * vector.
     */
    suspend fun showVirusVector(virusPathogen: Pathogen, vectorPathogen: Pathogen) {
        virusVectorStateFlow.emit(
            VirusVectorUiState(
                vectorPathogenId = vectorPathogen.id,
                vectorName = vectorPathogen.name,
                vectorClass = PathogenClass.fromKey(vectorPathogen.pathogenClass),
                vectorText = vectorPathogen.trigger,
                vectorImage = getCropSpecificImageOrDefault(
                    vectorPathogen, diagnosisImage.crop.key
                ),
                isExpanded = isVectorContentExpanded
            )
        )
        symptomsItemsStateFlow.emit(createSymptomsItems(pathogen = virusPathogen))
    }

    fun createSymptomsItems(pathogen: Pathogen): List<DiagnosisItem> {
        return listOf(
            createSymptomsItem(pathogen),
            createMoreInfoItem(pathogen)
        )
    }

    /**
     * Optical matching URLs stored on the diagnosis image take precedence; when there are none,
     * the pathogen's images for the image's crop are used. The user's own image URI is always
     * passed as the first field of the holder.
     */
    fun buildPathogenImages(pathogen: Pathogen): ImagesHolder {
        val images = if (diagnosisImage.opticalMatchingImageUrls.isNotEmpty()) {
            diagnosisImage.opticalMatchingImageUrls.map { url ->
                AdaptiveUrl(url)
            }
        } else {
            pathogen.getCropSpecificImagesOrDefault(diagnosisImage.crop.key)
        }
        return ImagesHolder(diagnosisImage.imageUri, images)
    }

    /**
     * Same id lookup as getNextTtsMediaUiItemToPlay, with a -1 index turned into null.
     */
    private fun getItemIndex(item: TtsMediaUiItem): Int? {
        val items = symptomsItemsStateFlow.value
        return items.indexOfFirst {
            it is TtsMediaUiItem && it.ttsMediaItemId == item.ttsMediaItemId
        }.takeIf { it >= 0 }
    }

    /**
     * Spoken text is the title with a trailing newline, then the bullet text; setOf keeps
     * insertion order, so the title is read first.
     */
    fun createHealthyItem(pathogen: Pathogen): DiagnosisItem {
        val title = resources.getString(R.string.pathogen_characteristics)
        val text = PathogenTextPresentation.createBulletPoints(pathogen.bulletPoints)
        return DiagnosisHealthyItem(
            text = text,
            ttsState = getOrCreateTtsMediaUiItemState("HEALTHY_CHARACTERISTICS"),
            ttsSegments = TtsSegments(
                setOf(
                    TtsSegment("KEY_TITLE", "$title\n"),
                    TtsSegment("KEY_TEXT", text.toString())
                )
            ),
            mediaInfo = MediaPlayerOverlay.MediaInfo(title)
        )
    }

    private fun createSymptomsItem(pathogen: Pathogen): DiagnosisItem {
        val title = resources.getString(R.string.pathogen_symptoms)
        val text = PathogenTextPresentation.createBulletSymptomsText(pathogen.bulletPoints, pathogen.symptoms)
        return DiagnosisSymptomsItem(
            text = text,
            ttsState = getOrCreateTtsMediaUiItemState("SYMPTOMS"),
            ttsSegments = TtsSegments(
                setOf(
                    TtsSegment("KEY_TITLE", "$title\n"),
                    TtsSegment("KEY_TEXT", text.toString())
                )
            ),
            mediaInfo = MediaPlayerOverlay.MediaInfo(title)
        )
    }

    /**
     * alsoFoundIn is null when getPathogenCrops is empty, and then no KEY_ALSO_FOUND_IN segment is
     * added: a pathogen found only in the image's crop is read as title and scientific name only.
     */
    fun createMoreInfoItem(pathogen: Pathogen): DiagnosisItem {
        val title = resources.getString(R.string.pathogen_more_info)
        val scientificNameLabel = resources.getString(R.string.pathogen_scientific_name)
        val crops = getPathogenCrops(pathogen)
        val alsoFoundIn = if (crops.isNotEmpty()) {
            PathogenTextPresentation.createAlsoFoundInText(resources, crops)
        } else {
            null
        }
        return DiagnosisMoreInfoItem(
            scientificName = pathogen.scientificName,
            alsoFoundIn = alsoFoundIn,
            ttsState = getOrCreateTtsMediaUiItemState("MORE_INFO"),
            ttsSegments = TtsSegments(
                mutableSetOf(
                    TtsSegment("KEY_TITLE", "$title\n"),
                    TtsSegment(
                        "KEY_SCIENTIFIC_NAME",
                        "$scientificNameLabel ${pathogen.scientificName}\n"
                    )
                ).apply {
                    if (alsoFoundIn != null) {
                        add(
                            TtsSegment(
                                "KEY_ALSO_FOUND_IN",
                                alsoFoundIn.toString()
                            )
                        )
                    }
                }
            ),
            mediaInfo = MediaPlayerOverlay.MediaInfo(title)
        )
    }

    internal fun showSymptomsTooltip(): Boolean {
        return false
    }

    /**
     * A data class so toggleVectorText can copy it with only isExpanded changed.
     */
    data class VirusVectorUiState(
        val vectorPathogenId: Int,
        val vectorName: String,
        val vectorClass: PathogenClass,
        val vectorText: String,
        val vectorImage: AdaptiveUrl?,
        val isExpanded: Boolean,
    )

    companion object {
        /**
         * Saved-state key that the screen arguments must be stored under.
         */
        private const val DIAGNOSIS_ARGUMENT_KEY = "diagnosis_arguments"
        /**
         * Saved-state key for the flag written by setAutoDetectedMessageShown.
         */
        private const val FLAG_IS_PATHOGEN_AUTO_DETECTED_MESSAGE_SHOWN = "is_pathogen_auto_detected_message_shown"

        // Pathogen id that leads to the healthy diagnosis.
        private const val HEALTHY_PATHOGEN_ID = 999999
    }
}
