/*
 * Supplies a debug screen with a fixed list of text items that can be read aloud through a shared
 * media player controller and its overlay. On creation the view model registers itself with the
 * controller, waits for awaitTtsSetup, then publishes seven items through a state flow that is
 * exposed as LiveData. The controller drives playback by calling back into the delegate methods.
 * updateTtsMediaUiItems rewrites each text item's playback state, onPlayTtsMediaUiItem publishes
 * the index to scroll to, and getNextTtsMediaUiItemToPlay picks the following item for auto play.
 * Each of these callbacks reads the current value of the one item state flow.
 */
package com.lanrotro.plantix.debug.activities

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.viewModelScope
import com.lanrotro.plantix.debug.activities.simple_tts_media.model.DebugSimpleTtsContentItem
import com.lanrotro.plantix.debug.activities.simple_tts_media.model.DebugSimpleTtsMediaItem
import com.lanrotro.plantix.debug.activities.simple_tts_media.model.DebugSimpleTtsMediaTextItem
import com.lanrotro.plantix.tts.TtsSegment
import com.lanrotro.plantix.tts.TtsSegments
import com.lanrotro.plantix.tts_media_player.TtsMediaPlayerController
import com.lanrotro.plantix.tts_media_player.TtsMediaPresenterDelegate
import com.lanrotro.plantix.tts_media_player.TtsMediaUiItem
import com.lanrotro.plantix.tts_media_player.ui.MediaPlayerOverlay
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * Hilt injects the controller, and the controller is a property override because the delegate
 * interface declares it.
 */
@HiltViewModel
class DebugSimpleTextToSpeechMediaViewModel @Inject constructor(
    override val ttsMediaPlayerController: TtsMediaPlayerController,
) : ViewModel(), TtsMediaPresenterDelegate {

    /**
     * Holds the one list that the UI and the delegate callbacks read. It starts empty, so
     * observers and allTtsMediaUiItems see no items until loadDebugItems emits.
     */
    private val debugItemsState = MutableStateFlow<List<DebugSimpleTtsMediaItem>>(emptyList())
    /**
     * Collection runs in the view model scope's context, and only while the LiveData has active
     * observers.
     */
    internal val debugItems = debugItemsState.asLiveData(viewModelScope.coroutineContext)
    /**
     * mediaPlayerUiStateFlow comes from the delegate interface and is converted to LiveData the
     * same way as debugItems.
     */
    internal val mediaPlayerUiState = mediaPlayerUiStateFlow.asLiveData(viewModelScope.coroutineContext)
    /**
     * Holds the index of the item being played. It is null until something plays, and also when
     * the played item is not in the list.
     */
    private val scrollToItemState = MutableStateFlow<Int?>(null)
    /**
     * distinctUntilChanged drops repeated values. If index 3 was already emitted, playing that
     * item again does not trigger another scroll.
     */
    val scrollToItem: LiveData<Int?> = scrollToItemState.asLiveData(viewModelScope.coroutineContext).distinctUntilChanged()

    /**
     * A fixed language code, reported to the delegate for every item.
     */
    override val ttsLanguageIso: String
        get() = "en"

    /**
     * Kotlin runs property initializers and init blocks in source order, so the state flows above
     * already exist when the controller receives this. Moving this block above them would hand the
     * controller an object with unset fields.
     */
    init {
        ttsMediaPlayerController.setUpWithViewModel(this)
        loadDebugItems()
    }

    /**
     * Replaces the whole list with freshly built items. The method is public, so it can run again
     * after init.
     */
    fun loadDebugItems() {
        viewModelScope.launch {
            // The list is emitted only after awaitTtsSetup returns, so every item is built after
            // TTS setup.
            awaitTtsSetup()
            // This order is both the auto play order and the index space used for scrolling.
            debugItemsState.emit(
                listOf(
                    createInstructionItem(),
                    createExample1Item(),
                    createExample2Item(),
                    createExample3DateItem(),
                    createExample4DateItem(),
                    createExample5DateRangeItem(),
                    createWikipediaItem()
                )
            )
        }
    }

    /**
     * Recomputed from the current list on every read, and empty before loading finishes.
     */
    override val allTtsMediaUiItems: List<TtsMediaUiItem>
        get() = debugItemsState.value.filterIsInstance<TtsMediaUiItem>()

    /**
     * Each text item takes the state stored under its ttsMediaItemId. A missing key yields null,
     * so a map holding only one item's id clears the state of every other text item.
     */
    override suspend fun updateTtsMediaUiItems(items: Map<String, TtsMediaUiItem.State?>) {
        val updatedItems = debugItemsState.value.map { item ->
            when (item) {
                is DebugSimpleTtsContentItem -> when (item) {
                    is DebugSimpleTtsMediaTextItem -> item.copy(
                        ttsUiState = items[item.ttsMediaItemId]
                    )
                }
                else -> item
            }
        }
        // The rewritten list replaces the state in one emission, so observers see all items change
        // together.
        debugItemsState.emit(updatedItems)
    }

    /**
     * Publishes the played item's position so the screen can scroll to it. An item not found in
     * the list publishes null.
     */
    override suspend fun onPlayTtsMediaUiItem(item: TtsMediaUiItem) {
        scrollToItemState.emit(getItemIndex(item))
    }

    /**
     * Returns the first content item after the current one. It returns null when the current item
     * is not found or is the last. For the item at index 2, drop(3) skips indices 0 to 2 and the
     * first remaining content item, at index 3, is returned. For the item at index 6, drop(7)
     * leaves nothing, so auto play receives null.
     */
    override suspend fun getNextTtsMediaUiItemToPlay(item: TtsMediaUiItem): TtsMediaUiItem? {
        val items = debugItemsState.value
        // Only content items can match, and takeIf turns indexOfFirst's -1 into null.
        val currentItemIndex = items.indexOfFirst { it is DebugSimpleTtsContentItem && it.ttsMediaItemId == item.ttsMediaItemId }
            .takeIf { it >= 0 }
        // Items after the current one that are not content items are skipped by filterIsInstance.
        return currentItemIndex?.let { index ->
            items.drop(index + 1).filterIsInstance<DebugSimpleTtsContentItem>().firstOrNull()
        }
    }

    /**
     * Matches any TtsMediaUiItem by id, a wider test than the content item check in
     * getNextTtsMediaUiItemToPlay. As there, -1 becomes null.
     */
    private fun getItemIndex(item: TtsMediaUiItem): Int? {
        return debugItemsState.value.indexOfFirst {
            it is TtsMediaUiItem && it.ttsMediaItemId == item.ttsMediaItemId
        }.takeIf { it >= 0 }
    }

    /**
     * Like every factory below, this one passes the same string as itemId and to
     * getOrCreateTtsMediaUiItemState, builds the segments from the displayed strings, and gives
     * the overlay a title. The title and text segments end with a newline and the last segment
     * does not. setOf keeps insertion order, so the segments stay in title, text, sub text order.
     */
    private fun createInstructionItem(): DebugSimpleTtsMediaItem {
        return DebugSimpleTtsMediaTextItem(
            itemId = "instructions",
            title = "Simple Text-To-Speech Media Player example",
            text = "This example show a simple implementation for text to speech and the use of the media player overlay. All items in this list differ between the amount of text view and its content. Use the text to speech media buttons to start a playback. The playback can be controlled by the appearing overlay.",
            subText = "The auto play feature is active. After finishing one item, it will autoplay the next in the row.",
            ttsUiState = getOrCreateTtsMediaUiItemState("instructions"),
            ttsSegments = TtsSegments(
                setOf(
                    TtsSegment("KEY_TITLE", "Simple Text-To-Speech Media Player example" + '\n'),
                    TtsSegment("KEY_TEXT", "This example show a simple implementation for text to speech and the use of the media player overlay. All items in this list differ between the amount of text view and its content. Use the text to speech media buttons to start a playback. The playback can be controlled by the appearing overlay." + '\n'),
                    TtsSegment("KEY_SUB_TEXT", "The auto play feature is active. After finishing one item, it will autoplay the next in the row.")
                )
            ),
            mediaInfo = MediaPlayerOverlay.MediaInfo(
                title = "Simple Text-To-Speech Media Player example"
            )
        )
    }

    /**
     * There is no sub text here, so the item has two segments, and the text segment is the last
     * one and carries no newline.
     */
    private fun createExample1Item(): DebugSimpleTtsMediaItem {
        return DebugSimpleTtsMediaTextItem(
            itemId = "example1",
            title = "Example 1: Title",
            text = "Example 1: Text",
            mediaInfo = MediaPlayerOverlay.MediaInfo(
                title = "Example 1: Title"
            ),
            ttsUiState = getOrCreateTtsMediaUiItemState("example1"),
            ttsSegments = TtsSegments(
                setOf(
                    TtsSegment("KEY_TITLE", "Example 1: Title" + '\n'),
                    TtsSegment("KEY_TEXT", "Example 1: Text"),
                )
            ),
        )
    }

    /**
     * This item has only a text, with no title or sub text, so it has one segment. Its overlay
     * title is shorter than the displayed text.
     */
    private fun createExample2Item(): DebugSimpleTtsMediaItem {
        return DebugSimpleTtsMediaTextItem(
            itemId = "example2",
            text = "Example 2: Text, Only a text is shown here and highlighted.",
            ttsUiState = getOrCreateTtsMediaUiItemState("example2"),
            ttsSegments = TtsSegments(
                setOf(TtsSegment("KEY_TEXT", "Example 2: Text, Only a text is shown here and highlighted."))
            ),
            mediaInfo = MediaPlayerOverlay.MediaInfo(
                title = "Example 2"
            )
        )
    }

    /**
     * The sub text contains a numeric date, and the segment passes it exactly as displayed.
     */
    private fun createExample3DateItem(): DebugSimpleTtsMediaItem {
        return DebugSimpleTtsMediaTextItem(
            itemId = "example3Date",
            title = "Example 3: Numeric Date",
            text = "In this text we have a date in numeric form.",
            subText = "So it was written on Fri 03.01.2024.",
            ttsUiState = getOrCreateTtsMediaUiItemState("example3Date"),
            ttsSegments = TtsSegments(
                setOf(
                    TtsSegment("KEY_TITLE", "Example 3: Numeric Date" + '\n'),
                    TtsSegment("KEY_TEXT", "In this text we have a date in numeric form." + '\n'),
                    TtsSegment("KEY_SUB_TEXT", "So it was written on Fri 03.01.2024.")
                )
            ),
            mediaInfo = MediaPlayerOverlay.MediaInfo(
                title = "Example 3: Numeric Date"
            )
        )
    }


    /**
     * Same layout as the numeric date item, but the sub text has a weekday, a day number and a
     * month abbreviation.
     */
    private fun createExample4DateItem(): DebugSimpleTtsMediaItem {
        return DebugSimpleTtsMediaTextItem(
            itemId = "example4Date",
            title = "Example 4: Short Date",
            text = "In this text we have a date in short form.",
            subText = "So it was written on Fri 1 Mar.",
            ttsUiState = getOrCreateTtsMediaUiItemState("example4Date"),
            ttsSegments = TtsSegments(
                setOf(
                    TtsSegment("KEY_TITLE", "Example 4: Short Date" + '\n'),
                    TtsSegment("KEY_TEXT", "In this text we have a date in short form." + '\n'),
                    TtsSegment("KEY_SUB_TEXT", "So it was written on Fri 1 Mar.")
                )
            ),
            mediaInfo = MediaPlayerOverlay.MediaInfo(
                title = "Example 4: Short Date"
            )
        )
    }

    /**
     * The sub text has a range of two day numbers joined by a hyphen, followed by a month
     * abbreviation, and the segment uses it as written.
     */
    private fun createExample5DateRangeItem(): DebugSimpleTtsMediaItem {
        return DebugSimpleTtsMediaTextItem(
            itemId = "example5DateRange",
            title = "Example 5: Date Ranges",
            text = "In this text we have a date range.",
            subText = "My vacation is in the range of 5 - 28 Mar.",
            ttsUiState = getOrCreateTtsMediaUiItemState("example5DateRange"),
            ttsSegments = TtsSegments(
                setOf(
                    TtsSegment("KEY_TITLE", "Example 5: Date Ranges" + '\n'),
                    TtsSegment("KEY_TEXT", "In this text we have a date range." + '\n'),
                    TtsSegment("KEY_SUB_TEXT", "My vacation is in the range of 5 - 28 Mar.")
                )
            ),
            mediaInfo = MediaPlayerOverlay.MediaInfo(
                title = "Example 5: Date Ranges"
            )
        )
    }

    /**
     * This item has the longest text, a single segment holding a paragraph of several sentences.
     * It is emitted last, so getNextTtsMediaUiItemToPlay returns null after it and auto play
     * stops.
     */
    private fun createWikipediaItem(): DebugSimpleTtsMediaItem {
        return DebugSimpleTtsMediaTextItem(
            itemId = "wikipedia",
            title = "From Wikipedia, the free encyclopedia",
            text = "Agrodemo is a mobile crop advisory app for farmers, extension workers and gardeners. Agrodemo was developed by Fieldsample Labs, a Berlin-based AI startup. The app claims to diagnose pest damages, plant diseases and nutrient deficiencies affecting crops and offers corresponding treatment measures. Users can participate in the online community where they find scientists, farmers and plant experts to discuss plant health issues. Farmers can access local weather, get good agricultural advice throughout the season and receive disease alerts once a disease is spreading in their surrounding.",
            subText = "Thanks for listening buddy!",
            ttsUiState = getOrCreateTtsMediaUiItemState("wikipedia"),
            ttsSegments = TtsSegments(
                setOf(
                    TtsSegment("KEY_TITLE", "From Wikipedia, the free encyclopedia" + '\n'),
                    TtsSegment("KEY_TEXT", "Agrodemo is a mobile crop advisory app for farmers, extension workers and gardeners. Agrodemo was developed by Fieldsample Labs, a Berlin-based AI startup. The app claims to diagnose pest damages, plant diseases and nutrient deficiencies affecting crops and offers corresponding treatment measures. Users can participate in the online community where they find scientists, farmers and plant experts to discuss plant health issues. Farmers can access local weather, get good agricultural advice throughout the season and receive disease alerts once a disease is spreading in their surrounding." + '\n'),
                    TtsSegment("KEY_SUB_TEXT", "Thanks for listening buddy!")
                )
            ),
            mediaInfo = MediaPlayerOverlay.MediaInfo(
                title = "From Wikipedia, the free encyclopedia"
            )
        )
    }
}
