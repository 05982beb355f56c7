/*
 * Loads one pathogen by the id in the saved-state arguments and exposes its images, its load state
 * and a two-item list of symptoms and more-info entries as LiveData, while also acting as the
 * text-to-speech player's delegate. On creation the player controller is bound to this instance
 * and a load starts. The load waits for speech setup, fetches the pathogen, pushes images and
 * items into their flows and only then publishes the result. The item list is shared state: the
 * screen renders it, and the speech callbacks search it for the next item and the scroll position
 * and rewrite each item's play state in place.
 */
package com.lanrotro.plantix.diagnosis

import android.app.Application
import android.content.res.Resources
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.asLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.viewModelScope
import com.lanrotro.plantix.adaptive_image.AdaptiveUrl
import com.lanrotro.plantix.core.LocalizedResourcesProvider
import com.lanrotro.plantix.diagnosis.model.DiagnosisHealthyItem
import com.lanrotro.plantix.diagnosis.model.DiagnosisItem
import com.lanrotro.plantix.diagnosis.model.DiagnosisMoreInfoItem
import com.lanrotro.plantix.diagnosis.model.DiagnosisSymptomsItem
import com.lanrotro.plantix.diagnosis.model.DiagnosisTtsItem
import com.lanrotro.plantix.domain.Failure
import com.lanrotro.plantix.domain.Loading
import com.lanrotro.plantix.domain.Resource
import com.lanrotro.plantix.domain.Success
import com.lanrotro.plantix.domain.crop.Crop
import com.lanrotro.plantix.domain.pathogens.Pathogen
import com.lanrotro.plantix.domain.pathogens.usecase.GetPathogenUseCase
import com.lanrotro.plantix.domain.settings.UserSettingsRepository
import com.lanrotro.plantix.pathogen_ui.PathogenImageHelper
import com.lanrotro.plantix.pathogen_ui.PathogenTextPresentation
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
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

@HiltViewModel
internal class DiagnosisPathogenDetailsViewModel @Inject constructor(
    application: Application,
    private val getPathogen: GetPathogenUseCase,
    private val userSettingsRepository: UserSettingsRepository,
    override val ttsMediaPlayerController: TtsMediaPlayerController,
    localizedResourcesProvider: LocalizedResourcesProvider,
    savedStateHandle: SavedStateHandle,
) : AndroidViewModel(application), TtsMediaPresenterDelegate {

    private val resources: Resources = localizedResourcesProvider.localizedResources
    /**
     * Fails at construction with an IllegalStateException carrying "No arguments set." when the
     * handle has no value under "diagnosis_arguments".
     */
    private val arguments = checkNotNull(
        savedStateHandle.get<DiagnosisPathogenDetailsArguments>(
            "diagnosis_arguments"
        )
    ) {
        "No arguments set."
    }

    /**
     * Kept so that each new load cancels the one still running, and two loads never race to emit
     * into the same flows.
     */
    private var loadDetailsJob: Job? = null
    /**
     * Assigned only on Success, so a failed retry leaves the last loaded pathogen in place.
     */
    private var pathogen: Pathogen? = null
    private val symptomsItemsStateFlow = MutableStateFlow<List<DiagnosisItem>>(listOf())
    internal val symptomsItemsLiveData = symptomsItemsStateFlow.asLiveData(viewModelScope.coroutineContext)
    private val pathogenStateFlow = MutableStateFlow<Resource<Pathogen>>(Loading())
    internal val pathogenLiveData = pathogenStateFlow.asLiveData(viewModelScope.coroutineContext)
    /**
     * Starts as null so that, through filterNotNull, image observers get nothing until a load has
     * succeeded.
     */
    private val imagesStateFlow = MutableStateFlow<List<AdaptiveUrl>?>(null)
    internal val imagesLiveData = imagesStateFlow.filterNotNull()
        .asLiveData(viewModelScope.coroutineContext)

    // Clears the scroll target once the player overlay is hidden.
    internal val mediaPlayerUiState: LiveData<MediaPlayerOverlayUiState> = mediaPlayerUiStateFlow.onEach {
        // The onEach lambda runs only once this LiveData has an active observer, after
        // construction, so reading scrollToItemState, which is declared below, is fine at that
        // point.
        if (it is MediaPlayerOverlayUiState.Hide) {
            scrollToItemState.emit(null)
        }
    }.asLiveData(viewModelScope.coroutineContext)

    /**
     * Holds the index in the item list to scroll to, or null for no target.
     */
    private val scrollToItemState = MutableStateFlow<Int?>(null)
    val scrollToItem: LiveData<Int?> = scrollToItemState
        .asLiveData(viewModelScope.coroutineContext)
        .distinctUntilChanged()

    /**
     * The controller is bound before the first load starts, and the load then waits for speech
     * setup before building the items.
     */
    init {
        ttsMediaPlayerController.setUpWithViewModel(this)
        loadDetails()
    }

    private val userLanguage: String
        get() = userSettingsRepository.getLanguage()

    internal fun retry() {
        loadDetails()
    }

    /**
     * Finds the current item by ttsMediaItemId and returns the next speakable item after it. With
     * the list [symptoms, more info], passing symptoms gives index 0, and drop(1) yields more
     * info. Passing more info gives drop(2), which is empty, so the result is null. An id that
     * isn't in the list also returns null.
     */
    override suspend fun getNextTtsMediaUiItemToPlay(item: TtsMediaUiItem): TtsMediaUiItem? {
        return symptomsItemsStateFlow.value.run {
            val currentIndex = indexOfFirst { it is TtsMediaUiItem && it.ttsMediaItemId == item.ttsMediaItemId }
                .takeIf { it >= 0 }

            currentIndex?.let { index ->
                drop(index + 1).filterIsInstance<DiagnosisTtsItem>().firstOrNull()
            }
        }
    }

    override suspend fun onPlayTtsMediaUiItem(item: TtsMediaUiItem) {
        // Emits null when the item isn't in the list, which also clears any earlier scroll target.
        scrollToItemState.emit(getItemIndex(item))
    }

    override val ttsLanguageIso: String
        get() = userLanguage

    override val allTtsMediaUiItems: List<TtsMediaUiItem>
        get() = symptomsItemsStateFlow.value.filterIsInstance<TtsMediaUiItem>()

    /**
     * Rebuilds the list and sets each speakable item's state from the map by its id. An id missing
     * from the map sets that state to null, and all other items pass through unchanged.
     */
    override suspend fun updateTtsMediaUiItems(items: Map<String, TtsMediaUiItem.State?>) {
        symptomsItemsStateFlow.emit(symptomsItemsStateFlow.value.map { item ->
            if (item is DiagnosisTtsItem) {
                when (item) {
                    is DiagnosisHealthyItem ->
                        item.copy(ttsState = items[item.ttsMediaItemId])

                    is DiagnosisMoreInfoItem ->
                        item.copy(ttsState = items[item.ttsMediaItemId])

                    is DiagnosisSymptomsItem ->
                        item.copy(ttsState = items[item.ttsMediaItemId])
                }
            } else {
                item
            }
        })
    }

    /**
     * Also reached through retry, and each call restarts the whole sequence from Loading.
     */
    fun loadDetails() {
        loadDetailsJob?.cancel()
        loadDetailsJob = viewModelScope.launch {
            pathogenStateFlow.emit(Loading())
            awaitTtsSetup()
            val result = loadPathogenDetails()
            if (result is Success) {
                pathogen = result.data
            }
            // Emitted last, so an observer that sees Success already has the images and items in
            // place.
            pathogenStateFlow.emit(result)
        }
    }

    suspend fun loadPathogenDetails(): Resource<out Pathogen> {
        // The use case is expected to return only a finished result, so a Loading value is treated
        // as an error and thrown.
        when (val result = getPathogen(arguments.pathogenId)) {
            is Failure -> return result
            is Loading -> throw IllegalStateException("Loading not expected here.")
            is Success -> {
                val pathogen = result.data
                val images = PathogenImageHelper.getCropSpecificImagesOrDefault(
                    pathogen,
                    arguments.crop.key
                )
                imagesStateFlow.emit(images)
                // Replaces the whole list with exactly two items, symptoms first and then more
                // info, so the indices used for scrolling are 0 and 1.
                symptomsItemsStateFlow.emit(
                    listOf(
                        createSymptomsItem(pathogen),
                        createMoreInfoItem(pathogen, arguments.crop)
                    )
                )
                return result
            }
        }
    }

    /**
     * Maps the -1 that indexOfFirst returns for no match to null.
     */
    private fun getItemIndex(item: TtsMediaUiItem) = symptomsItemsStateFlow.value
        .indexOfFirst { it is DiagnosisTtsItem && it.ttsMediaItemId == item.ttsMediaItemId }
        .takeIf { it >= 0 }

    /**
     * The item is spoken as a title segment followed by the bullet text. Its speech state is
     * looked up under the id "SYMPTOMS".
     */
    fun createSymptomsItem(pathogen: Pathogen): DiagnosisItem {
        val title = resources.getString(R.string.pathogen_symptoms)
        val text = PathogenTextPresentation.createBulletSymptomsText(
            pathogen.bulletPoints,
            pathogen.symptoms
        )
        return DiagnosisSymptomsItem(
            text = text,
            ttsState = getOrCreateTtsMediaUiItemState("SYMPTOMS"),
            ttsSegments = TtsSegments(
                setOf(
                    TtsSegment(
                        "KEY_TITLE",
                        "$title\n"
                    ),
                    TtsSegment(
                        "KEY_TEXT",
                        text.toString()
                    )
                )
            ),
            mediaInfo = MediaPlayerOverlay.MediaInfo(title)
        )
    }

    fun createMoreInfoItem(pathogen: Pathogen, currentCrop: Crop): DiagnosisItem {
        val title = resources.getString(R.string.pathogen_more_info)
        val scientificNamePrefix = resources.getString(R.string.pathogen_scientific_name)
        // Takes the crops named by the pathogen's crop ids and removes the current crop, and
        // remove drops only its first occurrence. If nothing is left, for example when the ids
        // name only the current crop, the value is null. In that case the item shows no
        // also-found-in text and gets no speech segment for it.
        val alsoFoundIn = Crop.fromKeys(pathogen.cropIds)
            .toMutableList()
            .also {
                it.remove(currentCrop)
            }
            .takeIf { it.isNotEmpty() }
            ?.let {
                PathogenTextPresentation.createAlsoFoundInText(resources, it)
            }
        return DiagnosisMoreInfoItem(
            scientificName = pathogen.scientificName,
            alsoFoundIn = alsoFoundIn,
            ttsState = getOrCreateTtsMediaUiItemState("MORE_INFO"),
            ttsSegments = TtsSegments(
                buildSet {
                    add(
                        TtsSegment(
                            "KEY_TITLE",
                            "$title\n"
                        )
                    )
                    // The scientific name is spoken after its localized label, and the trailing
                    // newline separates it from the next segment.
                    add(
                        TtsSegment(
                            "KEY_SCIENTIFIC_NAME",
                            "$scientificNamePrefix ${pathogen.scientificName}\n"
                        )
                    )
                    // Added only when other crops remain, so speech is two or three segments long.
                    alsoFoundIn?.let {
                        add(
                            TtsSegment(
                                "KEY_ALSO_FOUND_IN",
                                it.toString()
                            )
                        )
                    }
                }
            ),
            mediaInfo = MediaPlayerOverlay.MediaInfo(title)
        )
    }
}
