/*
 * Builds and drives the screen that guides a user through field scouting, as a list of items with
 * text-to-speech playback. The list starts as a single loading item. Once the TTS controller is
 * set up, it is replaced by a header, page content, three read-aloud sections and a feedback item.
 * As the TtsMediaPresenterDelegate, the view model lets the controller read the speakable items,
 * push new playback states into them, ask which item plays next and report which one started.
 * Starting playback sets a scroll target, and hiding the player clears it again.
 */
package com.lanrotro.plantix.field_monitoring

import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.viewModelScope
import com.lanrotro.plantix.core.LocalizedResourcesProvider
import com.lanrotro.plantix.domain.feedback.FeedbackCategory
import com.lanrotro.plantix.domain.feedback.FeedbackUserRating
import com.lanrotro.plantix.domain.feedback.usecase.IsFeedbackGivenUseCase
import com.lanrotro.plantix.domain.feedback.usecase.SetFeedbackGivenUseCase
import com.lanrotro.plantix.domain.field_scouting.usecase.SetFieldScoutingGuideVisitedUseCase
import com.lanrotro.plantix.domain.settings.UserSettingsRepository
import com.lanrotro.plantix.field_monitoring.model.FieldScoutingFeedbackItem
import com.lanrotro.plantix.field_monitoring.model.FieldScoutingHeadItem
import com.lanrotro.plantix.field_monitoring.model.FieldScoutingHowToDoItem
import com.lanrotro.plantix.field_monitoring.model.FieldScoutingItem
import com.lanrotro.plantix.field_monitoring.model.FieldScoutingLoadingItem
import com.lanrotro.plantix.field_monitoring.model.FieldScoutingPageContentItem
import com.lanrotro.plantix.field_monitoring.model.FieldScoutingTakeActionItem
import com.lanrotro.plantix.field_monitoring.model.FieldScoutingTtsItem
import com.lanrotro.plantix.field_monitoring.model.FieldScoutingWhyFieldScoutingItem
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
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class FieldScoutingViewModel @Inject constructor(
    override val ttsMediaPlayerController: TtsMediaPlayerController,
    private val userSettingsRepository: UserSettingsRepository,
    private val setFeedbackGiven: SetFeedbackGivenUseCase,
    private val isFeedbackGiven: IsFeedbackGivenUseCase,
    private val analyticsService: AnalyticsService,
    setFieldScoutingGuideVisited: SetFieldScoutingGuideVisitedUseCase,
    localizedResourcesProvider: LocalizedResourcesProvider,
) : ViewModel(), TtsMediaPresenterDelegate {
    /**
     * Fetched once at construction, so every string built later uses these resources, while
     * ttsLanguageIso re-reads the language on each access.
     */
    private val resources = localizedResourcesProvider.localizedResources

    // Hiding the media player resets the scroll target.
    internal val mediaPlayerUiState = mediaPlayerUiStateFlow
        .onEach { mediaState ->
            if (mediaState is MediaPlayerOverlayUiState.Hide) {
                scrollToViewTypeState.emit(null)
            }
        }
        .asLiveData(context = viewModelScope.coroutineContext)

    /**
     * Holds the single list that the UI, the TTS callbacks and the feedback action all read and
     * replace. Each change emits a new list rather than mutating the old one.
     */
    private val itemsState: MutableStateFlow<List<FieldScoutingItem>> = MutableStateFlow(listOf(FieldScoutingLoadingItem))
    val items: LiveData<List<FieldScoutingItem>> = itemsState.asLiveData(context = viewModelScope.coroutineContext)
    /**
     * Null means no pending scroll. A StateFlow only emits changed values, so playing the same
     * section twice in a row scrolls once; a Hide in between resets it to null and lets the next
     * play scroll again.
     */
    private val scrollToViewTypeState: MutableStateFlow<Int?> = MutableStateFlow(null)
    val scrollToViewType: LiveData<Int?> = scrollToViewTypeState.asLiveData(context = viewModelScope.coroutineContext)
        .distinctUntilChanged()

    override val ttsLanguageIso: String
        get() = userSettingsRepository.getLanguage()

    /**
     * Runs after the property initializers above, so itemsState exists before loading starts. The
     * controller is wired up before loading because loading waits on TTS setup.
     */
    init {
        setFieldScoutingGuideVisited(true)
        ttsMediaPlayerController.setUpWithViewModel(presenterViewModel = this)
        loadFieldScoutingItems()
    }

    /**
     * Stores that feedback was given, logs the rating, then marks the feedback item as selected in
     * the current list. Other items keep their instances.
     */
    fun sendFeedbackUserRating(rating: FeedbackUserRating) {
        viewModelScope.launch {
            setFeedbackGiven(FeedbackCategory.FIELD_MONITORING_GUIDE)
            analyticsService.onFeedbackUser(
                categoryKey = FeedbackCategory.FIELD_MONITORING_GUIDE.key,
                ratingKey = rating.key,
            )
            // Uses the list current at this moment; if a reload replaces the list afterwards, the
            // new feedback item takes its flag from isFeedbackGiven instead.
            itemsState.emit(itemsState.value.map { item ->
                if (item is FieldScoutingFeedbackItem) {
                    item.copy(isFeedbackSelected = true)
                } else {
                    item
                }
            })
        }
    }

    /**
     * Public so it can be called again to reload. It first shows the loading item, then builds the
     * full list only after awaitTtsSetup returns.
     */
    fun loadFieldScoutingItems() {
        viewModelScope.launch {
            itemsState.emit(value = listOf(FieldScoutingLoadingItem))
            awaitTtsSetup()
            val feedbackCategory = FeedbackCategory.FIELD_MONITORING_GUIDE
            // The order here fixes the positions that onPlayTtsMediaUiItem sends as scroll
            // targets: head 0, page content 1, why 2, how-to 3, take action 4, feedback 5.
            val items = listOf(
                createHeadItem(),
                FieldScoutingPageContentItem,
                createWhyFieldScoutingItem(),
                createHowToDoItem(),
                createTakeActionItem(),
                FieldScoutingFeedbackItem(
                    isFeedbackSelected = isFeedbackGiven(feedbackCategory)
                ),
            )
            // Keeps the loading item on screen for a further 750 ms after the content is built and
            // before it is shown.
            delay(750)
            itemsState.emit(items)
        }
    }

    /**
     * Read on each access, so it reflects whatever list is current, including an empty result
     * while only the loading item is shown.
     */
    override val allTtsMediaUiItems: List<TtsMediaUiItem>
        get() = itemsState.value.filterIsInstance<TtsMediaUiItem>()

    /**
     * Only TTS items that already have a non-null state are touched. A map lookup returns null for
     * a missing id, so any such item left out of updatedUiStateById has its state cleared rather
     * than kept. For example, a map holding only the head id sets the head's state and nulls the
     * other three.
     */
    override suspend fun updateTtsMediaUiItems(updatedUiStateById: Map<String, TtsMediaUiItem.State?>) {
        val updatedItems = itemsState.value.map { item ->
            when {
                item is FieldScoutingTtsItem && item.ttsUiState != null -> {
                    val newUiState = updatedUiStateById[item.ttsMediaItemId]
                    createCopyWithUpdatedTtsUiState(item, newUiState)
                }

                else -> item
            }
        }

        itemsState.emit(updatedItems)
    }

    /**
     * Finds the start item by id and returns the first FieldScoutingTtsItem after it. Starting
     * from the why section (index 2) drops three items and returns the how-to item. An unknown id
     * gives null, which ends the sequence.
     */
    override suspend fun getNextTtsMediaUiItemToPlay(startTtsUiItem: TtsMediaUiItem): TtsMediaUiItem? {
        val items = itemsState.value
        val startIndex = items.indexOfFirst { it is TtsMediaUiItem && it.ttsMediaItemId == startTtsUiItem.ttsMediaItemId }
        if(startIndex < 0) return null
        return items.drop(startIndex + 1).filterIsInstance<FieldScoutingTtsItem>().firstOrNull()
    }

    /**
     * Maps each section id to its position in the list built by loadFieldScoutingItems. These
     * numbers must change if that list is reordered. Unknown ids leave the scroll target as it is.
     */
    override suspend fun onPlayTtsMediaUiItem(ttsUiItem: TtsMediaUiItem) {
        val type = when (ttsUiItem.ttsMediaItemId) {
            TTS_ITEM_ID_HEAD -> 0
            TTS_ITEM_ID_WHY_FIELD_SCOUTING -> 2
            TTS_ITEM_ID_HOW_TO_DO_FIELD_SCOUTING -> 3
            TTS_ITEM_ID_TAKE_ACTION -> 4
            else -> null
        }
        if(type != null) {
            scrollToViewTypeState.emit(type)
        }
    }

    /**
     * The when has no else branch, so adding another FieldScoutingTtsItem subtype needs a branch
     * here before the code compiles. Each branch copies the item with only ttsUiState replaced.
     */
    fun createCopyWithUpdatedTtsUiState(
        item: FieldScoutingTtsItem,
        updatedTtsUiState: TtsMediaUiItem.State?
    ): FieldScoutingItem = when (item) {
        is FieldScoutingHeadItem -> item.copy(
            ttsUiState = updatedTtsUiState
        )

        is FieldScoutingHowToDoItem -> item.copy(
            ttsUiState = updatedTtsUiState
        )

        is FieldScoutingTakeActionItem -> item.copy(
            ttsUiState = updatedTtsUiState
        )

        is FieldScoutingWhyFieldScoutingItem -> item.copy(
            ttsUiState = updatedTtsUiState
        )
    }

    /**
     * Title and description form two segments. The title ends with a newline so speech pauses
     * before the body, and the title also labels the media player overlay.
     */
    fun createHeadItem(): FieldScoutingHeadItem {
        val title = getString(R.string.field_scouting_title)
        val description = getString(R.string.field_scouting_details_text)
        val media = getOrCreateTtsMediaUiItemState(TTS_ITEM_ID_HEAD)
        return FieldScoutingHeadItem(
            ttsUiState = media,
            ttsSegments = TtsSegments(
                setOf(
                    TtsSegment(id = TTS_ID_TITLE, ttsText = "$title\n"),
                    TtsSegment(id = TTS_ID_TEXT, ttsText = description),
                )
            ),
            mediaInfo = MediaPlayerOverlay.MediaInfo(
                title = title
            )
        )
    }

    /**
     * Builds eight segments: title, intro and three title/text bullet pairs. Every segment except
     * the last ends with a newline, so the spoken text has no trailing break. Segment ids only
     * need to be unique within this item, which is why TTS_ID_TITLE and TTS_ID_TEXT are shared
     * with other items.
     */
    fun createWhyFieldScoutingItem(): FieldScoutingWhyFieldScoutingItem {
        val title = getString(R.string.field_scouting_details_why_field_scouting_title)
        val text = getString(R.string.field_scouting_details_why_field_scouting_text)

        val bulletTitle1 = getString(R.string.field_scouting_details_why_field_scouting_minimize_losses_head)
        val bulletText1 = getString(R.string.field_scouting_details_why_field_scouting_minimize_losses_text)

        val bulletTitle2 = getString(R.string.field_scouting_details_why_field_scouting_save_money_head)
        val bulletText2 = getString(R.string.field_scouting_details_why_field_scouting_save_money_text)

        val bulletTitle3 = getString(R.string.field_scouting_details_why_field_scouting_improve_field_health_head)
        val bulletText3 = getString(R.string.field_scouting_details_why_field_scouting_improve_field_health_text)

        val media = getOrCreateTtsMediaUiItemState(TTS_ITEM_ID_WHY_FIELD_SCOUTING)
        return FieldScoutingWhyFieldScoutingItem(
            ttsUiState = media,
            ttsSegments = TtsSegments(
                setOf(
                    TtsSegment(id = TTS_ID_TITLE, ttsText = "$title\n"),
                    TtsSegment(id = TTS_ID_TEXT, ttsText = "$text\n"),

                    TtsSegment(id = TTS_ID_WHY_FIELD_SCOUTING_BULLET_TITLE_1, ttsText = "$bulletTitle1\n"),
                    TtsSegment(id = TTS_ID_WHY_FIELD_SCOUTING_BULLET_TEXT_1, ttsText = "$bulletText1\n"),

                    TtsSegment(id = TTS_ID_WHY_FIELD_SCOUTING_BULLET_TITLE_2, ttsText = "$bulletTitle2\n"),
                    TtsSegment(id = TTS_ID_WHY_FIELD_SCOUTING_BULLET_TEXT_2, ttsText = "$bulletText2\n"),

                    TtsSegment(id = TTS_ID_WHY_FIELD_SCOUTING_BULLET_TITLE_3, ttsText = "$bulletTitle3\n"),
                    TtsSegment(id = TTS_ID_WHY_FIELD_SCOUTING_BULLET_TEXT_3, ttsText = "$bulletText3"),
                )
            ),
            mediaInfo = MediaPlayerOverlay.MediaInfo(
                title = title,
            )
        )
    }

    /**
     * Each of the three subsections is a subtitle plus one segment holding all of its bullets
     * joined by concatBulletStrings. The whole bullet block is therefore a single segment rather
     * than one segment per bullet.
     */
    fun createHowToDoItem(): FieldScoutingHowToDoItem {
        val title = getString(R.string.field_scouting_details_how_to_do_title)
        val subTitle1 = getString(R.string.monitoring_how_to_visit_field_title)
        val bulletList1 = concatBulletStrings(
            R.string.field_scouting_details_how_to_do_part_1_bullet_1,
            R.string.field_scouting_details_how_to_do_part_1_bullet_2,
            R.string.field_scouting_details_how_to_do_part_1_bullet_3,
        )

        val subTitle2 = getString(R.string.monitoring_how_to_check_spots_title)
        val bulletList2 = concatBulletStrings(
            R.string.field_scouting_details_how_to_do_part_2_bullet_1,
            R.string.field_scouting_details_how_to_do_part_2_bullet_2,
            R.string.field_scouting_details_how_to_do_part_2_bullet_3,
            R.string.field_scouting_details_how_to_do_part_2_bullet_4,
        )

        val subTitle3 = getString(R.string.monitoring_how_to_look_for_patterns_title)
        val bulletList3 = concatBulletStrings(
            R.string.field_scouting_details_how_to_do_part_3_bullet_1,
            R.string.field_scouting_details_how_to_do_part_3_bullet_2,
            R.string.field_scouting_details_how_to_do_part_3_bullet_3,
            R.string.field_scouting_details_how_to_do_part_3_bullet_4,
            R.string.field_scouting_details_how_to_do_part_3_bullet_5,
            R.string.field_scouting_details_how_to_do_part_3_bullet_6,
        )
        val media = getOrCreateTtsMediaUiItemState(TTS_ITEM_ID_HOW_TO_DO_FIELD_SCOUTING)
        return FieldScoutingHowToDoItem(
            ttsUiState = media,
            ttsSegments = TtsSegments(
                setOf(
                    TtsSegment(id = TTS_ID_TITLE, ttsText = "$title\n"),
                    TtsSegment(id = TTS_ID_HOW_TO_DO_FIELD_SCOUTING_BULLET_TITLE_1, ttsText = "$subTitle1\n"),
                    TtsSegment(id = TTS_ID_HOW_TO_DO_FIELD_SCOUTING_BULLETS_1, ttsText = "$bulletList1\n"),
                    TtsSegment(id = TTS_ID_HOW_TO_DO_FIELD_SCOUTING_BULLET_TITLE_2, ttsText = "$subTitle2\n"),
                    TtsSegment(id = TTS_ID_HOW_TO_DO_FIELD_SCOUTING_BULLETS_2, ttsText = "$bulletList2\n"),
                    TtsSegment(id = TTS_ID_HOW_TO_DO_FIELD_SCOUTING_BULLET_TITLE_3, ttsText = "$subTitle3\n"),
                    TtsSegment(id = TTS_ID_HOW_TO_DO_FIELD_SCOUTING_BULLETS_3, ttsText = "$bulletList3"),
                )
            ),
            mediaInfo = MediaPlayerOverlay.MediaInfo(
                title = title
            )
        )
    }

    /**
     * The intro text and three bullets each get their own segment. The last bullet is passed
     * without a newline, like the last segment of the other items.
     */
    fun createTakeActionItem(): FieldScoutingTakeActionItem {
        val title = getString(R.string.monitoring_diagnosis_title)
        val text = getString(R.string.field_scouting_details_take_action_text)
        val bulletList1 = getString(R.string.field_scouting_details_take_action_bullet_1)
        val bulletList2 = getString(R.string.field_scouting_details_take_action_bullet_2)
        val bulletList3 = getString(R.string.field_scouting_details_take_action_bullet_3)
        val media = getOrCreateTtsMediaUiItemState(TTS_ITEM_ID_TAKE_ACTION)
        return FieldScoutingTakeActionItem(
            ttsUiState = media,
            ttsSegments = TtsSegments(
                setOf(
                    TtsSegment(id = TTS_ID_TITLE, ttsText = "$title\n"),
                    TtsSegment(id = TTS_ID_TEXT, ttsText = "$text\n"),
                    TtsSegment(id = TTS_ID_TAKE_ACTION_BULLET_1, ttsText = "$bulletList1\n"),
                    TtsSegment(id = TTS_ID_TAKE_ACTION_BULLET_2, ttsText = "$bulletList2\n"),
                    TtsSegment(id = TTS_ID_TAKE_ACTION_BULLET_3, ttsText = bulletList3),
                )
            ),
            mediaInfo = MediaPlayerOverlay.MediaInfo(
                title = title
            )
        )
    }

    /**
     * Resolves each resource in order and separates the strings with a blank line. Three bullets
     * "a", "b", "c" give "a\n\nb\n\nc". A single id gives just that string, and no ids give an
     * empty string.
     */
    fun concatBulletStrings(@StringRes vararg stringRes: Int): String {
        return stringRes.map { stringId -> getString(stringId) }
            .joinToString(separator = "\n\n")
    }

    /**
     * Parses the resource as HTML and then takes the plain text, so markup is dropped and only the
     * characters remain for display and speech.
     */
    private fun getString(@StringRes stringId: Int): String {
        return resources.getStringFromHtml(stringId).toString()
    }

}

/**
 * Item ids identify whole speakable sections for the controller, for updateTtsMediaUiItems lookups
 * and for the scroll mapping. They must be unique across the list.
 */
private const val TTS_ITEM_ID_HEAD = "TTS_ITEM_ID_HEAD"
private const val TTS_ITEM_ID_WHY_FIELD_SCOUTING = "TTS_ITEM_ID_WHY_FIELD_SCOUTING"
private const val TTS_ITEM_ID_HOW_TO_DO_FIELD_SCOUTING = "TTS_ITEM_ID_HOW_TO_DO_FIELD_SCOUTING"
private const val TTS_ITEM_ID_TAKE_ACTION = "TTS_ITEM_ID_TAKE_ACTION"

/**
 * Segment ids only distinguish segments inside one item. These two are reused by several items.
 */
private const val TTS_ID_TITLE = "KEY_TITLE"
private const val TTS_ID_TEXT = "KEY_TEXT"

private const val TTS_ID_WHY_FIELD_SCOUTING_BULLET_TITLE_1 = "KEY_TTS_WHY_FIELD_SCOUTING_BULLET_TITLE_1"
private const val TTS_ID_WHY_FIELD_SCOUTING_BULLET_TEXT_1 = "KEY_TTS_WHY_FIELD_SCOUTING_BULLET_TEXT_1"
private const val TTS_ID_WHY_FIELD_SCOUTING_BULLET_TITLE_2 = "KEY_TTS_WHY_FIELD_SCOUTING_BULLET_TITLE_2"
private const val TTS_ID_WHY_FIELD_SCOUTING_BULLET_TEXT_2 = "KEY_TTS_WHY_FIELD_SCOUTING_BULLET_TEXT_2"
private const val TTS_ID_WHY_FIELD_SCOUTING_BULLET_TITLE_3 = "KEY_TTS_WHY_FIELD_SCOUTING_BULLET_TITLE_3"
private const val TTS_ID_WHY_FIELD_SCOUTING_BULLET_TEXT_3 = "KEY_TTS_WHY_FIELD_SCOUTING_BULLET_TEXT_3"

private const val TTS_ID_HOW_TO_DO_FIELD_SCOUTING_BULLET_TITLE_1 = "KEY_TTS_HOW_TO_DO_FIELD_SCOUTING_BULLET_TITLE_1"
private const val TTS_ID_HOW_TO_DO_FIELD_SCOUTING_BULLETS_1 = "KEY_TTS_HOW_TO_DO_FIELD_SCOUTING_BULLETS_1"
private const val TTS_ID_HOW_TO_DO_FIELD_SCOUTING_BULLET_TITLE_2 = "KEY_TTS_HOW_TO_DO_FIELD_SCOUTING_BULLET_TITLE_2"
private const val TTS_ID_HOW_TO_DO_FIELD_SCOUTING_BULLETS_2 = "KEY_TTS_HOW_TO_DO_FIELD_SCOUTING_BULLETS_2"
private const val TTS_ID_HOW_TO_DO_FIELD_SCOUTING_BULLET_TITLE_3 = "KEY_TTS_HOW_TO_DO_FIELD_SCOUTING_BULLET_TITLE_3"
private const val TTS_ID_HOW_TO_DO_FIELD_SCOUTING_BULLETS_3 = "KEY_TTS_HOW_TO_DO_FIELD_SCOUTING_BULLETS_3"

private const val TTS_ID_TAKE_ACTION_BULLET_1 = "KEY_TTS_TAKE_ACTION_BULLET_1"
private const val TTS_ID_TAKE_ACTION_BULLET_2 = "KEY_TTS_TAKE_ACTION_BULLET_2"
private const val TTS_ID_TAKE_ACTION_BULLET_3 = "KEY_TTS_TAKE_ACTION_BULLET_3"
