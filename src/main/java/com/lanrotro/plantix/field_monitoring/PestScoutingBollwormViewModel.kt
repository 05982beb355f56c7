/*
 * Builds and drives the bollworm pest scouting article screen from one list of items held in a
 * state flow and exposed as LiveData. The list starts as a single loading item. After TTS setup it
 * is replaced by a head item, a page content item, four article sections and a feedback item, and
 * a separate cancellable load then fills in the related pathogens. The same list backs the TTS
 * delegate: playback states are mapped onto the spoken items, the next item to play is the next
 * spoken item in list order, and starting an item sets a view type for the screen to scroll to,
 * which is cleared when the media overlay hides. Rating the page stores the feedback category as
 * given, sends an analytics event and flags the feedback item.
 */
package com.lanrotro.plantix.field_monitoring

import android.content.res.Resources
import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.viewModelScope
import com.lanrotro.plantix.core.LocalizedResourcesProvider
import com.lanrotro.plantix.domain.Loading
import com.lanrotro.plantix.domain.crop.Crop
import com.lanrotro.plantix.domain.feedback.FeedbackCategory
import com.lanrotro.plantix.domain.feedback.FeedbackUserRating
import com.lanrotro.plantix.domain.feedback.usecase.IsFeedbackGivenUseCase
import com.lanrotro.plantix.domain.feedback.usecase.SetFeedbackGivenUseCase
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
import java.util.UUID
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * View model injected by Hilt that also acts as the TTS presenter delegate for its own item list.
 * The guide-visited use case and the resources provider are plain constructor parameters: they are
 * used only while the object is built and are not kept as fields.
 */
@HiltViewModel
class PestScoutingBollwormViewModel @Inject constructor(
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
     * Fetched once at construction and reused by getString for every title, text and spoken
     * segment in the article.
     */
    private val resources: Resources = localizedResourcesProvider.getLocalizedResources()

    /**
     * Read from the user settings repository on every access rather than cached, so it follows the
     * stored language at the moment the controller asks.
     */
    override val ttsLanguageIso: String get() = userSettingsRepository.getLanguage()
    /**
     * Recomputed from the current list on each access, so it reflects whatever
     * updateTtsMediaUiItems or loadArticleItems last wrote.
     */
    override val allTtsMediaUiItems: List<TtsMediaUiItem> get() = itemsState.value.filterIsInstance<TtsMediaUiItem>()

    /**
     * Keeps the running pathogen query so loadPathogens can cancel it before starting another and
     * only the latest result is written into the list.
     */
    private var loadPathogensJob: Job? = null
    /**
     * The flow comes from the delegate. Because asLiveData only collects while the LiveData has an
     * active observer, the scroll reset below runs only while the screen is observing.
     */
    internal val mediaPlayerUiState: LiveData<MediaPlayerOverlayUiState> = mediaPlayerUiStateFlow
        .onEach { uiState ->
            if (uiState is MediaPlayerOverlayUiState.Hide) {
                // Clearing the target matters because both the StateFlow and distinctUntilChanged
                // drop a value equal to the previous one. Without this reset, replaying the same
                // section after the overlay hides would not scroll again.
                scrollToViewTypeState.value = null
            }
        }
        .asLiveData(viewModelScope.coroutineContext)
    /**
     * Single source of truth for the screen. Every update reads value, maps it and writes a new
     * list back, and the list starts as the loading item so the screen has something to show
     * before the article is built.
     */
    private val itemsState: MutableStateFlow<List<PestScoutingItem>> = MutableStateFlow(listOf(PestScoutingLoadingItem))

    val items = itemsState.asLiveData(viewModelScope.coroutineContext)

    /**
     * Holds a list view type set by onPlayTtsMediaUiItem, or null when there is nothing to scroll
     * to.
     */
    private val scrollToViewTypeState: MutableStateFlow<Int?> = MutableStateFlow(null)
    /**
     * distinctUntilChanged keeps the screen from scrolling again when the same view type is
     * emitted twice in a row.
     */
    val scrollToViewType: LiveData<Int?> =
        scrollToViewTypeState.asLiveData(viewModelScope.coroutineContext).distinctUntilChanged()

    /**
     * Order matters: this instance is registered with the player controller before
     * loadArticleItems runs, and that method then waits in awaitTtsSetup before it creates any TTS
     * state.
     */
    init {
        setPestScoutingGuideVisited(true)
        ttsMediaPlayerController.setUpWithViewModel(this)
        loadArticleItems()
    }

    /**
     * Reruns only the pathogen query. The rest of the list keeps its current items and TTS states.
     */
    fun retryLoadRelatedPathogens() = loadPathogens()

    /**
     * Runs in viewModelScope. It stores the category as given, so a later loadArticleItems builds
     * the feedback item already selected, then reports the rating and flags the feedback item in
     * the current list.
     */
    fun sendFeedbackUserRating(rating: FeedbackUserRating) {
        viewModelScope.launch {
            val feedbackCategory = FeedbackCategory.PEST_SCOUTING_BOLLWORM
            setFeedbackGiven(feedbackCategory)
            // A fresh random id is generated for each rating and sent as imageId, so two ratings
            // never share an id.
            val trackingId = UUID.randomUUID().toString()
            analyticsService.onFeedbackUser(
                categoryKey = feedbackCategory.key,
                ratingKey = rating.key,
                imageId = trackingId
            )

            // Mark feedback item as given
            val items = itemsState.value
            // Every feedback item in the list is flagged. All other items are passed through as
            // the same instances.
            itemsState.value = items.map { item ->
                if (item is PestScoutingFeedbackItem) {
                    item.copy(isFeedbackSelected = true)
                } else {
                    item
                }
            }
        }
    }

    /**
     * Called by the player with states keyed by item id. Only spoken items whose state is already
     * non-null are touched. If the map has no entry for an item, the lookup yields null and the
     * item's state becomes null; from then on the non-null check skips it on every later update.
     */
    override suspend fun updateTtsMediaUiItems(ttsUiStates: Map<String, TtsMediaUiItem.State?>) {
        val items = itemsState.value
        itemsState.value = items.map { item ->
            if (item is PestScoutingTtsItem && item.ttsUiState != null) {
                item.createCopyWithUpdatedTtsUiState(ttsUiStates[item.ttsMediaItemId])
            } else {
                item
            }
        }
    }

    /**
     * Finds the current item by id, then returns the first spoken item after it. For example, with
     * the built list, playing the head at index 0 drops one item, skips the page content item and
     * returns the how-to-identify item. Playing the related pathogens item at index 5 leaves only
     * the feedback item, so the result is null, as it is for an id that is not in the list.
     */
    override suspend fun getNextTtsMediaUiItemToPlay(item: TtsMediaUiItem): TtsMediaUiItem? {
        val items = itemsState.value
        val indexOfItem = items.indexOfFirst { it is TtsMediaUiItem && it.ttsMediaItemId == item.ttsMediaItemId }
        if (indexOfItem >= 0) {
            return items.drop(indexOfItem + 1).filterIsInstance<PestScoutingTtsItem>().firstOrNull()
        }
        return null
    }

    /**
     * Only four ids are mapped, and the related content id is not among them. Playing that item,
     * or any unknown id, leaves the scroll target unchanged.
     */
    override suspend fun onPlayTtsMediaUiItem(item: TtsMediaUiItem) {
        // View type of the list item to scroll to
        val position: Int? = when (item.ttsMediaItemId) {
            "TTS_ITEM_ID_HEAD" -> 8
            "TTS_ITEM_ID_HOW_TO_IDENTIFY" -> 10
            "TTS_ITEM_ID_SIGNS_OF_INFESTATION" -> 12
            "TTS_ITEM_ID_HOW_TO_SCOUT" -> 11
            else -> null
        }
        if (position != null) {
            scrollToViewTypeState.value = position
        }
    }

    /**
     * The when has no else branch, so as an expression it must cover every subtype of
     * PestScoutingTtsItem. A new spoken item type needs a branch here before this code compiles.
     */
    fun PestScoutingTtsItem.createCopyWithUpdatedTtsUiState(ttsUiState: TtsMediaUiItem.State?): PestScoutingItem {
        return when (this) {
            is PestScoutingHeadItem -> copy(ttsUiState = ttsUiState)
            is PestScoutingHowToIdentifyItem -> copy(ttsUiState = ttsUiState)
            is PestScoutingHowToScoutItem -> copy(ttsUiState = ttsUiState)
            is PestScoutingRelatedPathogensItem -> copy(ttsUiState = ttsUiState)
            is PestScoutingSignsOfInfestationItem -> copy(ttsUiState = ttsUiState)
        }
    }

    /**
     * Resets the list to the loading item, waits for TTS setup, and then builds the items in their
     * display order: head, page content, identify, scout, signs, related pathogens and feedback.
     * After a 750 ms delay the whole list is published at once, and only then is the pathogen load
     * started.
     */
    fun loadArticleItems() {
        viewModelScope.launch {
            itemsState.value = listOf(PestScoutingLoadingItem)
            awaitTtsSetup()
            val newItems: MutableList<PestScoutingItem> = mutableListOf(
                createHeadItem(),
                PestScoutingPageContentItem(ARTICLE_TYPE),
                createHowToIdentifyItem(),
                createHowToScoutItem(),
                createSignsOfInfestationItem(),
                createRelatedPathogensItem(),
            )
            // Reads the stored flag for this category, so a page that was already rated opens with
            // its feedback item selected.
            val feedbackItem = PestScoutingFeedbackItem(
                isFeedbackSelected = isFeedbackGiven(FeedbackCategory.PEST_SCOUTING_BOLLWORM)
            )
            newItems.add(feedbackItem)
            delay(750)
            itemsState.value = newItems
            // Started only after the new list is published, so the map in loadPathogens finds the
            // related pathogens item to fill.
            loadPathogens()
        }
    }

    /**
     * Cancels any earlier query first. If the list holds no related pathogens item when the result
     * arrives (for example after a reset to loading), the map leaves every item as it is and the
     * result is dropped.
     */
    private fun loadPathogens() {
        loadPathogensJob?.cancel()
        loadPathogensJob = viewModelScope.launch {
            val pathogens = getPathogens(
                pathogenIds = listOf(
                    600161,
                    600289
                ),
                crop = Crop.COTTON
            )
            // Replaces the initial Loading() value set by createRelatedPathogensItem with whatever
            // getPathogens returned for the two ids and cotton.
            itemsState.value = itemsState.value.map { item ->
                if (item is PestScoutingRelatedPathogensItem) {
                    item.copy(pathogensRes = pathogens)
                } else {
                    item
                }
            }
        }
    }

    /*
      Article items
     */

    private fun createHeadItem(): PestScoutingHeadItem {
        // The same title string is used both as the first spoken segment and as the media overlay
        // title.
        val title = getString(R.string.pest_scouting_bollworm_title)
        // This id must match the one in onPlayTtsMediaUiItem for playback of this item to trigger
        // a scroll.
        val mediaUiState = getOrCreateTtsMediaUiItemState("TTS_ITEM_ID_HEAD")
        // setOf keeps insertion order, so the segments stay in the order listed. Segment ids need
        // to be unique only within a section; KEY_TITLE and KEY_TEXT are reused across sections.
        val segments = TtsSegments(
            setOf(
                TtsSegment(
                    id = "KEY_TITLE",
                    ttsText = title + "\n",
                ),
                TtsSegment(
                    id = "KEY_TEXT",
                    ttsText = getString(R.string.pest_scouting_details_bollworm_text),
                ),
            )
        )
        val mediaInfo = MediaPlayerOverlay.MediaInfo(title = title)
        return PestScoutingHeadItem(
            ttsUiState = mediaUiState,
            ttsSegments = segments,
            mediaInfo = mediaInfo,
            articleType = ARTICLE_TYPE,
        )
    }

    /**
     * Loads every title and text for adults, eggs, larvae and pupa, then turns each one into its
     * own segment in that order.
     */
    private fun createHowToIdentifyItem(): PestScoutingHowToIdentifyItem {
        val title = getString(R.string.pest_scouting_details_bollworm_how_identify_title)
        val adultsTitle = getString(R.string.pest_scouting_details_adults_title)
        val pinkBollwormAdultsTitle =
            getString(R.string.pest_scouting_details_bollworm_how_identify_adult_pink_title)
        val pinkBollwormAdultsText =
            getString(R.string.pest_scouting_details_bollworm_how_identify_adult_pink_text)
        val helicoverpaAdultsTitle =
            getString(R.string.pest_scouting_details_bollworm_how_identify_adult_helicoverpa_title)
        val helicoverpaAdultsText =
            getString(R.string.pest_scouting_details_bollworm_how_identify_adult_helicoverpa_text)
        val eggsTitle = getString(R.string.pest_scouting_details_eggs_title)
        val eggsText = getString(R.string.pest_scouting_details_bollworm_how_identify_eggs_text)
        val larvaeTitle = getString(R.string.pest_scouting_details_larvae_title)
        val pinkBollwormLarvaeTitle =
            getString(R.string.pest_scouting_details_bollworm_how_identify_larvae_pink_title)
        val pinkBollwormLarvaeText =
            getString(R.string.pest_scouting_details_bollworm_how_identify_larvae_pink_text)
        val helicoverpaLarvaeTitle =
            getString(R.string.pest_scouting_details_bollworm_how_identify_larvae_helicoverpa_title)
        val helicoverpaLarvaeText =
            getString(R.string.pest_scouting_details_bollworm_how_identify_larvae_helicoverpa_text)
        val pupaTitle = getString(R.string.pest_scouting_details_pupa_title)
        val pupaText = getString(R.string.pest_scouting_details_bollworm_how_identify_pupa_text)
        // The id matches the how-to-identify entry in onPlayTtsMediaUiItem, so playing this
        // section scrolls to its view type.
        val mediaUiState = getOrCreateTtsMediaUiItemState("TTS_ITEM_ID_HOW_TO_IDENTIFY")
        val segments = TtsSegments(
            setOf(
                TtsSegment(
                    id = "KEY_TITLE",
                    ttsText = title + "\n"
                ),
                TtsSegment(
                    id = "KEY_TTS_ADULTS_TITLE",
                    ttsText = adultsTitle + "\n"
                ),
                TtsSegment(
                    id = "KEY_TTS_BOLLWORM_ADULTS_PINK_TITLE",
                    ttsText = pinkBollwormAdultsTitle + "\n"
                ),
                TtsSegment(
                    id = "KEY_TTS_BOLLWORM_ADULTS_PINK_TEXT",
                    ttsText = pinkBollwormAdultsText + "\n"
                ),
                TtsSegment(
                    id = "KEY_TTS_BOLLWORM_ADULTS_HELICOVERPA_TITLE",
                    ttsText = helicoverpaAdultsTitle + "\n"
                ),
                TtsSegment(
                    id = "KEY_TTS_BOLLWORM_ADULTS_HELICOVERPA_TEXT",
                    ttsText = helicoverpaAdultsText + "\n"
                ),
                TtsSegment(
                    id = "KEY_TTS_EGGS_TITLE",
                    ttsText = eggsTitle + "\n"
                ),
                TtsSegment(
                    id = "KEY_TTS_EGGS_TEXT",
                    ttsText = eggsText + "\n"
                ),
                TtsSegment(
                    id = "KEY_TTS_LARVAE_TITLE",
                    ttsText = larvaeTitle + "\n"
                ),
                TtsSegment(
                    id = "KEY_TTS_BOLLWORM_LARVAE_PINK_TITLE",
                    ttsText = pinkBollwormLarvaeTitle + "\n"
                ),
                TtsSegment(
                    id = "KEY_TTS_BOLLWORM_LARVAE_PINK_TEXT",
                    ttsText = pinkBollwormLarvaeText + "\n"
                ),
                TtsSegment(
                    id = "KEY_TTS_BOLLWORM_LARVAE_HELICOVERPA_TITLE",
                    ttsText = helicoverpaLarvaeTitle + "\n"
                ),
                TtsSegment(
                    id = "KEY_TTS_BOLLWORM_LARVAE_HELICOVERPA_TEXT",
                    ttsText = helicoverpaLarvaeText + "\n"
                ),
                TtsSegment(
                    id = "KEY_TTS_PUPA_TITLE",
                    ttsText = pupaTitle + "\n"
                ),
                TtsSegment(
                    id = "KEY_TTS_PUPA_TEXT",
                    ttsText = pupaText
                ),
            )
        )
        // The overlay shows the section heading, not the first sub-heading.
        val mediaInfo = MediaPlayerOverlay.MediaInfo(title = title)
        return PestScoutingHowToIdentifyItem(
            ttsUiState = mediaUiState,
            ttsSegments = segments,
            mediaInfo = mediaInfo,
            articleType = ARTICLE_TYPE,
        )
    }

    /**
     * Same pattern as the other sections. The one text with bullets is assembled by
     * concatBulletStrings before it becomes a segment.
     */
    private fun createHowToScoutItem(): PestScoutingHowToScoutItem {
        val title = getString(R.string.pest_scouting_details_bollworm_how_to_scout_title)
        val text = getString(R.string.pest_scouting_details_bollworm_how_to_scout_text)
        val regularScoutingTitle = getString(
            R.string.pest_scouting_details_bollworm_how_to_scout_regular_scouting_title
        )
        val regularScoutingText = getString(
            R.string.pest_scouting_details_bollworm_how_to_scout_regular_scouting_text
        )
        val startScoutingTitle = getString(
            R.string.pest_scouting_details_bollworm_how_to_scout_start_scouting_early_title
        )
        val startScoutingText = getString(
            R.string.pest_scouting_details_bollworm_how_to_scout_start_scouting_early_text
        )
        val chooseCottonPlantsTitle = getString(
            R.string.pest_scouting_details_bollworm_how_to_scout_choose_plants_title
        )
        // The intro and its two bullets are joined with blank lines, so they form one string and
        // one segment.
        val chooseCottonPlantsText = concatBulletStrings(
            R.string.pest_scouting_details_bollworm_how_to_scout_choose_plants_text,
            R.string.pest_scouting_details_bollworm_how_to_scout_choose_plants_bullet_1,
            R.string.pest_scouting_details_bollworm_how_to_scout_choose_plants_bullet_2
        )
        val chooseCottonPlantsSubText =
            getString(R.string.pest_scouting_details_bollworm_how_to_scout_choose_plants_image_bullet)
        val openBollTitle =
            getString(R.string.pest_scouting_details_bollworm_how_to_scout_open_plant_title)
        val keepRecordsTitle =
            getString(R.string.pest_scouting_details_bollworm_how_to_scout_keep_records_title)
        val keepRecordsText =
            getString(R.string.pest_scouting_details_bollworm_how_to_scout_keep_records_text)
        // The id matches the how-to-scout entry in onPlayTtsMediaUiItem.
        val mediaUiState = getOrCreateTtsMediaUiItemState("TTS_ITEM_ID_HOW_TO_SCOUT")
        // Unlike the other sections, the last segment here also ends with a newline.
        val segments = TtsSegments(
            setOf(
                TtsSegment(
                    id = "KEY_TITLE",
                    ttsText = title + "\n"
                ),
                TtsSegment(
                    id = "KEY_TEXT",
                    ttsText = text + "\n"
                ),
                TtsSegment(
                    id = "KEY_TTS_BOLLWORM_REGULAR_SCOUTING_TITLE",
                    ttsText = regularScoutingTitle + "\n"
                ),
                TtsSegment(
                    id = "KEY_TTS_BOLLWORM_REGULAR_SCOUTING_TEXT",
                    ttsText = regularScoutingText + "\n"
                ),
                TtsSegment(
                    id = "KEY_TTS_START_SCOUTING_TITLE",
                    ttsText = startScoutingTitle + "\n"
                ),
                TtsSegment(
                    id = "KEY_TTS_START_SCOUTING_TEXT",
                    ttsText = startScoutingText + "\n"
                ),
                TtsSegment(
                    id = "KEY_TTS_BOLLWORM_CHOOSE_PLANTS_TITLE",
                    ttsText = chooseCottonPlantsTitle + "\n"
                ),
                TtsSegment(
                    id = "KEY_TTS_BOLLWORM_CHOOSE_PLANTS_TEXT",
                    ttsText = chooseCottonPlantsText + "\n"
                ),
                TtsSegment(
                    id = "KEY_TTS_BOLLWORM_CHOOSE_PLANTS_SUB_TEXT",
                    ttsText = chooseCottonPlantsSubText + "\n"
                ),
                TtsSegment(
                    id = "KEY_TTS_BOLLWORM_OPEN_COTTON_BALLS_TITLE",
                    ttsText = openBollTitle + "\n"
                ),
                TtsSegment(
                    id = "KEY_TTS_BOLLWORM_KEEP_RECORDS_TITLE",
                    ttsText = keepRecordsTitle + "\n"
                ),
                TtsSegment(
                    id = "KEY_TTS_BOLLWORM_KEEP_RECORDS_TEXT",
                    ttsText = keepRecordsText + "\n"
                ),
            )
        )
        val mediaInfo = MediaPlayerOverlay.MediaInfo(title = title)
        return PestScoutingHowToScoutItem(
            ttsUiState = mediaUiState,
            ttsSegments = segments,
            mediaInfo = mediaInfo,
            articleType = ARTICLE_TYPE,
        )
    }

    /**
     * Builds the signs section from one heading and intro plus two title and text pairs, in the
     * order they are spoken.
     */
    private fun createSignsOfInfestationItem(): PestScoutingSignsOfInfestationItem {
        val title = getString(R.string.pest_scouting_details_signs_of_infection_title)
        val text = getString(R.string.pest_scouting_details_signs_of_infection_text)
        val holesInBollsTitle = getString(
            R.string.pest_scouting_details_bollworm_signs_of_infection_holes_title
        )
        val holesInBollsText = getString(
            R.string.pest_scouting_details_bollworm_signs_of_infection_holes_text
        )
        val twistedRosetteFlowersTitle = getString(
            R.string.pest_scouting_details_bollworm_signs_of_infection_twisted_flowers_title
        )
        val twistedRosetteFlowersText = getString(
            R.string.pest_scouting_details_bollworm_signs_of_infection_twisted_flowers_text
        )
        // The id matches the signs-of-infestation entry in onPlayTtsMediaUiItem.
        val mediaUiState = getOrCreateTtsMediaUiItemState("TTS_ITEM_ID_SIGNS_OF_INFESTATION")
        val segments = TtsSegments(
            setOf(
                TtsSegment(
                    id = "KEY_TITLE",
                    ttsText = title + "\n"
                ),
                TtsSegment(
                    id = "KEY_TEXT",
                    ttsText = text + "\n"
                ),
                TtsSegment(
                    id = "KEY_TTS_BOLLWORM_HOLES_IN_BOLLS_TITLE",
                    ttsText = holesInBollsTitle + "\n"
                ),
                TtsSegment(
                    id = "KEY_TTS_BOLLWORM_HOLES_IN_BOLLS_TEXT",
                    ttsText = holesInBollsText + "\n"
                ),
                TtsSegment(
                    id = "KEY_TTS_BOLLWORM_TWISTED_ROSETTE_FLOWERS_TITLE",
                    ttsText = twistedRosetteFlowersTitle + "\n"
                ),
                TtsSegment(
                    id = "KEY_TTS_BOLLWORM_TWISTED_ROSETTE_FLOWERS_TEXT",
                    ttsText = twistedRosetteFlowersText
                ),
            )
        )
        val mediaInfo = MediaPlayerOverlay.MediaInfo(title = title)
        return PestScoutingSignsOfInfestationItem(
            ttsUiState = mediaUiState,
            ttsSegments = segments,
            mediaInfo = mediaInfo,
            articleType = ARTICLE_TYPE,
        )
    }

    /**
     * The only section whose content depends on a later load. Its spoken text comes only from the
     * static title and intro, not from the pathogens.
     */
    private fun createRelatedPathogensItem(): PestScoutingRelatedPathogensItem {
        val title = getString(R.string.pest_scouting_details_related_pages_title)
        val text = getString(R.string.pest_scouting_details_related_pages_text)
        // This id has no entry in onPlayTtsMediaUiItem, so playing this section never changes the
        // scroll target.
        val mediaUiState = getOrCreateTtsMediaUiItemState("TTS_ITEM_ID_RELATED_CONTENT")
        val segments = TtsSegments(
            setOf(
                TtsSegment(
                    id = "KEY_TITLE",
                    ttsText = title + "\n"
                ),
                TtsSegment(
                    id = "KEY_TEXT",
                    ttsText = text
                ),
            )
        )
        val mediaInfo = MediaPlayerOverlay.MediaInfo(title = title)
        // Starts as Loading() until loadPathogens replaces it, and unlike the other sections it is
        // given no article type.
        return PestScoutingRelatedPathogensItem(
            pathogensRes = Loading(),
            ttsUiState = mediaUiState,
            ttsSegments = segments,
            mediaInfo = mediaInfo,
        )
    }

    /**
     * Joins the strings in argument order with a blank line between them. For example, three ids
     * give "A\n\nB\n\nC", and no ids give an empty string.
     */
    private fun concatBulletStrings(@StringRes vararg stringResIds: Int): String {
        return stringResIds.joinToString(separator = "\n\n") { stringResId ->
            getString(stringResId)
        }
    }

    /**
     * Every string in the article passes through getStringFromHtml and is then converted to a
     * plain String before it is used as TTS text or as a title.
     */
    private fun getString(@StringRes stringRes: Int): String {
        return resources.getStringFromHtml(stringRes).toString()
    }

    companion object {
        /**
         * Shared by the head, page content and section items so that they all carry the same
         * article type.
         */
        private val ARTICLE_TYPE = PestScoutingItem.ArticleType.BOLLWORM
    }
}
