/*
 * Drives the yellow stem borer scouting guide's list as one StateFlow of rows. The list starts as
 * a single loading row; after TTS setup and a fixed delay it becomes the article rows, and the
 * related-pathogens row is then filled in by a separate, cancellable load. As
 * TtsMediaPresenterDelegate, it gives the player controller the current TTS rows, applies the
 * states the controller pushes, names the next row to play and turns a played row into a scroll
 * target. Each change replaces the whole list with a mapped copy, so rows other than the targeted
 * ones stay unchanged.
 */
package com.lanrotro.plantix.field_monitoring

import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.viewModelScope
import com.lanrotro.plantix.core.LocalizedResourcesProvider
import com.lanrotro.plantix.domain.Loading
import com.lanrotro.plantix.domain.feedback.FeedbackCategory
import com.lanrotro.plantix.domain.feedback.FeedbackUserRating
import com.lanrotro.plantix.domain.feedback.usecase.IsFeedbackGivenUseCase
import com.lanrotro.plantix.domain.feedback.usecase.SetFeedbackGivenUseCase
import com.lanrotro.plantix.domain.field_scouting.PestScoutingArticle
import com.lanrotro.plantix.domain.field_scouting.usecase.SetPestScoutingGuideVisitedUseCase
import com.lanrotro.plantix.domain.pathogens.usecase.GetPathogensUseCase
import com.lanrotro.plantix.domain.settings.UserSettingsRepository
import com.lanrotro.plantix.field_monitoring.model.pest_scouting.PestScoutingFeedbackItem
import com.lanrotro.plantix.field_monitoring.model.pest_scouting.PestScoutingHeadItem
import com.lanrotro.plantix.field_monitoring.model.pest_scouting.PestScoutingHowToIdentifyItem
import com.lanrotro.plantix.field_monitoring.model.pest_scouting.PestScoutingHowToScoutItem
import com.lanrotro.plantix.field_monitoring.model.pest_scouting.PestScoutingItem
import com.lanrotro.plantix.field_monitoring.model.pest_scouting.PestScoutingLoadingItem
import com.lanrotro.plantix.field_monitoring.model.pest_scouting.PestScoutingPageContentItem
import com.lanrotro.plantix.field_monitoring.model.pest_scouting.PestScoutingRelatedPathogensItem
import com.lanrotro.plantix.field_monitoring.model.pest_scouting.PestScoutingSignsOfInfestationItem
import com.lanrotro.plantix.field_monitoring.model.pest_scouting.PestScoutingTtsItem
import com.lanrotro.plantix.res.R
import com.lanrotro.plantix.tracking.AnalyticsService
import com.lanrotro.plantix.tts.TtsSegment
import com.lanrotro.plantix.tts.TtsSegments
import com.lanrotro.plantix.tts_media_player.TtsMediaPlayerController
import com.lanrotro.plantix.tts_media_player.TtsMediaPresenterDelegate
import com.lanrotro.plantix.tts_media_player.TtsMediaUiItem
import com.lanrotro.plantix.tts_media_player.ui.MediaPlayerOverlay
import com.lanrotro.plantix.tts_media_player.ui.MediaPlayerOverlayUiState
import com.lanrotro.plantix.ui.utils.getStringFromHtml
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * The yellow stem borer scouting guide: the same rows, read-aloud layer and feedback as the
 * bollworm guide, with the borer's texts and the rice pathogens of its article.
 */
@HiltViewModel
internal class PestScoutingYellowStemBorerViewModel @Inject constructor(
    override val ttsMediaPlayerController: TtsMediaPlayerController,
    private val userSettingsRepository: UserSettingsRepository,
    private val getPathogens: GetPathogensUseCase,
    private val setFeedbackGiven: SetFeedbackGivenUseCase,
    private val isFeedbackGiven: IsFeedbackGivenUseCase,
    private val analyticsService: AnalyticsService,
    setPestScoutingGuideVisited: SetPestScoutingGuideVisitedUseCase,
    localizedResourcesProvider: LocalizedResourcesProvider,
) : ViewModel(), TtsMediaPresenterDelegate {

    /**
     * The localized resources are captured once at construction; every text below is read from
     * them.
     */
    private val resources = localizedResourcesProvider.localizedResources

    /**
     * The language is read from settings on each access, not cached.
     */
    override val ttsLanguageIso: String get() = userSettingsRepository.getLanguage()
    /**
     * Computed from the current rows on each access, so the controller always sees the latest
     * list.
     */
    override val allTtsMediaUiItems: List<TtsMediaUiItem> get() = itemsState.value.filterIsInstance<TtsMediaUiItem>()

    /**
     * Holds the most recent pathogen load, so a retry cancels the one in flight and an older
     * result cannot overwrite a newer one.
     */
    private var loadPathogensJob: Job? = null

    // Hiding the player clears the scroll target, so playing the same row again scrolls again.
    internal val mediaPlayerUiState: LiveData<MediaPlayerOverlayUiState> = mediaPlayerUiStateFlow
        .onEach { uiState ->
            if (uiState is MediaPlayerOverlayUiState.Hide) {
                // This lambda runs only once the LiveData is observed, after construction, so the
                // later-declared scrollToViewTypeState is initialized by then.
                scrollToViewTypeState.value = null
            }
        }
        .asLiveData(viewModelScope.coroutineContext)
    /**
     * Starts with just the loading row, so the first observer sees loading before any article
     * rows.
     */
    private val itemsState: MutableStateFlow<List<PestScoutingItem>> = MutableStateFlow(listOf(PestScoutingLoadingItem))
    val items = itemsState.asLiveData(viewModelScope.coroutineContext)

    private val scrollToViewTypeState: MutableStateFlow<Int?> = MutableStateFlow(null)
    /**
     * distinctUntilChanged drops repeats: setting 5 then 5 emits once, while 5, null, 5 emits
     * three times.
     */
    val scrollToViewType: LiveData<Int?> =
        scrollToViewTypeState.asLiveData(viewModelScope.coroutineContext).distinctUntilChanged()

    /**
     * The controller is set up with this delegate before loadArticleItems starts, and that
     * coroutine awaits TTS setup before building any row.
     */
    init {
        setPestScoutingGuideVisited(true)
        ttsMediaPlayerController.setUpWithViewModel(this)
        loadArticleItems()
    }

    /**
     * Restarts the pathogen load; loadPathogens cancels any load still running.
     */
    fun retryLoadRelatedPathogens() = loadPathogens()

    /**
     * The feedback is stored first and the analytics event is sent next; only after both does the
     * feedback row switch to selected.
     */
    fun sendFeedbackUserRating(rating: FeedbackUserRating) {
        viewModelScope.launch {
            setFeedbackGiven(FEEDBACK_CATEGORY)
            analyticsService.onFeedbackUser(categoryKey = FEEDBACK_CATEGORY.key, ratingKey = rating.key)
            // Only the feedback row is copied; all other rows keep their instances.
            itemsState.value = itemsState.value.map { item ->
                if (item is PestScoutingFeedbackItem) item.copy(isFeedbackSelected = true) else item
            }
        }
    }

    /**
     * Only TTS rows whose ttsUiState is not null are touched, and a row whose id is missing from
     * updates gets null. Once its state is null, later updates skip that row.
     */
    override suspend fun updateTtsMediaUiItems(updates: Map<String, TtsMediaUiItem.State?>) {
        itemsState.value = itemsState.value.map { item ->
            if (item is PestScoutingTtsItem && item.ttsUiState != null) {
                item.createCopyWithUpdatedTtsUiState(updates[item.ttsMediaItemId])
            } else {
                item
            }
        }
    }

    /**
     * Looks up the given item by id and returns the first TTS row after it; it returns null if the
     * id is not found or no TTS row follows.
     */
    override suspend fun getNextTtsMediaUiItemToPlay(ttsMediaUiItem: TtsMediaUiItem): TtsMediaUiItem? {
        val items = itemsState.value
        val index = items.indexOfFirst { it is TtsMediaUiItem && it.ttsMediaItemId == ttsMediaUiItem.ttsMediaItemId }
        if (index < 0) return null
        // In article order, for example, the next row after how-to-identify is how-to-scout, and
        // after the related-pathogens row nothing follows, because the feedback row is not a
        // PestScoutingTtsItem.
        return items.drop(index + 1).filterIsInstance<PestScoutingTtsItem>().firstOrNull()
    }

    /**
     * The related-content id and any unknown id fall to else, so playing them leaves the scroll
     * target as it was.
     */
    override suspend fun onPlayTtsMediaUiItem(ttsMediaUiItem: TtsMediaUiItem) {
        // The borer rows' view types in PestScoutingItemsAdapter.
        val viewType = when (ttsMediaUiItem.ttsMediaItemId) {
            "TTS_ITEM_ID_HEAD" -> 3
            "TTS_ITEM_ID_HOW_TO_IDENTIFY" -> 5
            "TTS_ITEM_ID_HOW_TO_SCOUT" -> 6
            "TTS_ITEM_ID_SIGNS_OF_INFESTATION" -> 7
            else -> null
        }
        if (viewType != null) {
            // Setting the same view type again does not emit until a Hide has reset the target to
            // null.
            scrollToViewTypeState.value = viewType
        }
    }

    /**
     * The when has no else branch, so it has to cover every PestScoutingTtsItem subtype; only
     * ttsUiState changes in the copy.
     */
    private fun PestScoutingTtsItem.createCopyWithUpdatedTtsUiState(ttsUiState: TtsMediaUiItem.State?): PestScoutingItem {
        return when (this) {
            is PestScoutingHeadItem -> copy(ttsUiState = ttsUiState)
            is PestScoutingHowToIdentifyItem -> copy(ttsUiState = ttsUiState)
            is PestScoutingHowToScoutItem -> copy(ttsUiState = ttsUiState)
            is PestScoutingRelatedPathogensItem -> copy(ttsUiState = ttsUiState)
            is PestScoutingSignsOfInfestationItem -> copy(ttsUiState = ttsUiState)
        }
    }

    /**
     * Each run resets the list to loading, so calling it again hides the current rows until the
     * new ones are built.
     */
    private fun loadArticleItems() {
        viewModelScope.launch {
            itemsState.value = listOf(PestScoutingLoadingItem)
            awaitTtsSetup()
            // Row order here is the list's order and sets which row getNextTtsMediaUiItemToPlay
            // returns; the feedback row is seeded from whether feedback was already given.
            val items = listOf(
                createHeadItem(),
                PestScoutingPageContentItem(ARTICLE_TYPE),
                createHowToIdentifyItem(),
                createHowToScoutItem(),
                createSignsOfInfestationItem(),
                createRelatedPathogensItem(),
                PestScoutingFeedbackItem(isFeedbackSelected = isFeedbackGiven(FEEDBACK_CATEGORY)),
            )
            // Keeps the loading row on screen for at least 750 ms after the rows are built.
            delay(750)
            itemsState.value = items
            // Runs after the rows are published, because the mapping in loadPathogens only fills a
            // related-pathogens row that is already in the list; before that, the result would
            // find only the loading row and be lost.
            loadPathogens()
        }
    }

    private fun loadPathogens() {
        loadPathogensJob?.cancel()
        loadPathogensJob = viewModelScope.launch {
            val article = PestScoutingArticle.YELLOW_STEM_BORER
            // The pathogen ids and the crop both come from the yellow stem borer article.
            val pathogens = getPathogens(pathogenIds = article.pathogenIdsReference, crop = article.crop)
            // Replaces the related row's Loading() placeholder with the result; every other row
            // stays as it is.
            itemsState.value = itemsState.value.map { item ->
                if (item is PestScoutingRelatedPathogensItem) item.copy(pathogensRes = pathogens) else item
            }
        }
    }

    /**
     * The title is used both as the first spoken segment and as the media overlay's title.
     */
    private fun createHeadItem(): PestScoutingHeadItem {
        val title = getString(R.string.pest_scouting_yellow_stem_borer_title)
        return PestScoutingHeadItem(
            ttsUiState = getOrCreateTtsMediaUiItemState("TTS_ITEM_ID_HEAD"),
            ttsSegments = segments(
                "KEY_TITLE" to title,
                "KEY_TEXT" to getString(R.string.pest_scouting_details_yellow_stem_borer_text),
            ),
            mediaInfo = MediaPlayerOverlay.MediaInfo(title = title),
            articleType = ARTICLE_TYPE,
        )
    }

    /**
     * The segments alternate a life-stage title with its text, so each stage is read as heading
     * then body.
     */
    private fun createHowToIdentifyItem(): PestScoutingHowToIdentifyItem {
        val title = getString(R.string.pest_scouting_details_yellow_stem_borer_how_identify_title)
        return PestScoutingHowToIdentifyItem(
            ttsUiState = getOrCreateTtsMediaUiItemState("TTS_ITEM_ID_HOW_TO_IDENTIFY"),
            ttsSegments = segments(
                "KEY_TITLE" to title,
                "KEY_TTS_ADULTS_TITLE" to getString(R.string.pest_scouting_details_adults_title),
                "KEY_TTS_ADULTS_TEXT" to getString(R.string.pest_scouting_details_yellow_stem_borer_how_identify_adults_text),
                "KEY_TTS_EGGS_TITLE" to getString(R.string.pest_scouting_details_eggs_title),
                "KEY_TTS_EGGS_TEXT" to getString(R.string.pest_scouting_details_yellow_stem_borer_how_identify_eggs_text),
                "KEY_TTS_LARVAE_TITLE" to getString(R.string.pest_scouting_details_larvae_title),
                "KEY_TTS_LARVAE_TEXT" to getString(R.string.pest_scouting_details_yellow_stem_borer_how_identify_larvae_text),
                "KEY_TTS_PUPA_TITLE" to getString(R.string.pest_scouting_details_pupa_title),
                "KEY_TTS_PUPA_TEXT" to getString(R.string.pest_scouting_details_yellow_stem_borer_how_identify_pupa_text),
            ),
            mediaInfo = MediaPlayerOverlay.MediaInfo(title = title),
            articleType = ARTICLE_TYPE,
        )
    }

    private fun createHowToScoutItem(): PestScoutingHowToScoutItem {
        val title = getString(R.string.pest_scouting_details_yellow_stem_borer_how_to_scout_title)
        return PestScoutingHowToScoutItem(
            ttsUiState = getOrCreateTtsMediaUiItemState("TTS_ITEM_ID_HOW_TO_SCOUT"),
            ttsSegments = segments(
                "KEY_TITLE" to title,
                "KEY_TEXT" to getString(R.string.pest_scouting_details_yellow_stem_borer_how_to_scout_text),
                "KEY_TTS_START_SCOUTING_TITLE" to getString(R.string.pest_scouting_details_yellow_stem_borer_how_to_scout_start_early_title),
                "KEY_TTS_START_SCOUTING_TEXT" to getString(R.string.pest_scouting_details_yellow_stem_borer_how_to_scout_start_early_text),
                "KEY_TTS_BORER_OPEN_STEM_TITLE" to getString(R.string.pest_scouting_details_yellow_stem_borer_how_to_scout_open_stem_title),
                "KEY_TTS_BORER_OPEN_STEM_TEXT" to getString(R.string.pest_scouting_details_yellow_stem_borer_how_to_scout_open_stem_text),
            ),
            mediaInfo = MediaPlayerOverlay.MediaInfo(title = title),
            articleType = ARTICLE_TYPE,
        )
    }

    private fun createSignsOfInfestationItem(): PestScoutingSignsOfInfestationItem {
        val title = getString(R.string.pest_scouting_details_signs_of_infection_title)
        return PestScoutingSignsOfInfestationItem(
            ttsUiState = getOrCreateTtsMediaUiItemState("TTS_ITEM_ID_SIGNS_OF_INFESTATION"),
            ttsSegments = segments(
                "KEY_TITLE" to title,
                "KEY_TEXT" to getString(R.string.pest_scouting_details_signs_of_infection_text),
                "KEY_TTS_BORER_DEAD_HEART_TITLE" to getString(R.string.pest_scouting_details_yellow_stem_borer_signs_of_infection_dead_heart_title),
                "KEY_TTS_BORER_DEAD_HEART_TEXT" to getString(R.string.pest_scouting_details_yellow_stem_borer_signs_of_infection_dead_heart_text),
                "KEY_TTS_BORER_WHITEHEADS_TITLE" to getString(R.string.pest_scouting_details_yellow_stem_borer_signs_of_infection_whiteheads_title),
                "KEY_TTS_BORER_WHITEHEADS_TEXT" to getString(R.string.pest_scouting_details_yellow_stem_borer_signs_of_infection_whiteheads_text),
                "KEY_TTS_BORER_TINY_HOLES_TITLE" to getString(R.string.pest_scouting_details_yellow_stem_borer_signs_of_infection_tiny_holes_title),
                "KEY_TTS_BORER_TINY_HOLES_TEXT" to getString(R.string.pest_scouting_details_yellow_stem_borer_signs_of_infection_tiny_holes_text),
                "KEY_TTS_BORER_FRASS_TITLE" to getString(R.string.pest_scouting_details_yellow_stem_borer_signs_of_infection_frass_presence_title),
                "KEY_TTS_BORER_FRASS_TEXT" to getString(R.string.pest_scouting_details_yellow_stem_borer_signs_of_infection_frass_presence_text),
            ),
            mediaInfo = MediaPlayerOverlay.MediaInfo(title = title),
            articleType = ARTICLE_TYPE,
        )
    }

    /**
     * Starts with pathogensRes set to Loading() until loadPathogens replaces it; unlike the other
     * rows it gets no articleType.
     */
    private fun createRelatedPathogensItem(): PestScoutingRelatedPathogensItem {
        val title = getString(R.string.pest_scouting_details_related_pages_title)
        return PestScoutingRelatedPathogensItem(
            pathogensRes = Loading(),
            ttsUiState = getOrCreateTtsMediaUiItemState("TTS_ITEM_ID_RELATED_CONTENT"),
            ttsSegments = segments(
                "KEY_TITLE" to title,
                "KEY_TEXT" to getString(R.string.pest_scouting_details_related_pages_text),
            ),
            mediaInfo = MediaPlayerOverlay.MediaInfo(title = title),
        )
    }

    /**
     * The segments are read in the given order, each but the last followed by a line break.
     */
    private fun segments(vararg segments: Pair<String, String>): TtsSegments {
        return TtsSegments(
            segments.mapIndexed { index, (id, text) ->
                TtsSegment(id = id, ttsText = if (index < segments.lastIndex) "$text\n" else text)
            }.toSet()
        )
    }

    /**
     * Each string is read through getStringFromHtml and converted to a plain String with toString.
     */
    private fun getString(@StringRes stringRes: Int): String = resources.getStringFromHtml(stringRes).toString()

    /**
     * These constants tie the rows, the page content row and the stored feedback to the yellow
     * stem borer article.
     */
    companion object {
        private val ARTICLE_TYPE = PestScoutingItem.ArticleType.YELLOW_STEM_BORER
        private val FEEDBACK_CATEGORY = FeedbackCategory.PEST_SCOUTING_YELLOW_STEM_BORER
    }
}
