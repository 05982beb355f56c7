/*
 * Take-action row carrying text-to-speech content under a fixed media id. Defaults let it be built
 * without TTS content. The diff treats all instances as one item and compares only ttsUiState for
 * content and payload.
 */
package com.lanrotro.plantix.field_monitoring.model

import com.lanrotro.plantix.tts.TtsSegments
import com.lanrotro.plantix.tts_media_player.TtsMediaUiItem
import com.lanrotro.plantix.tts_media_player.ui.MediaPlayerOverlay

/**
 * Defaults give a null state, segments from an empty set and default media info. Two default-built
 * rows therefore have equal content.
 */
data class FieldScoutingTakeActionItem(
    override val ttsUiState: TtsMediaUiItem.State? = null,
    override val ttsSegments: TtsSegments = TtsSegments(emptySet()),
    override val mediaInfo: MediaPlayerOverlay.MediaInfo = MediaPlayerOverlay.MediaInfo(""),
) : FieldScoutingItem, FieldScoutingTtsItem {
    override val ttsMediaItemId: String = "TTS_ITEM_ID_TAKE_ACTION"

    override fun isSameItem(otherItem: FieldScoutingItem): Boolean {
        return otherItem is FieldScoutingTakeActionItem
    }

    override fun isSameContent(otherItem: FieldScoutingItem): Boolean {
        return otherItem is FieldScoutingTakeActionItem
                && otherItem.ttsUiState == this.ttsUiState
    }

    override fun generatePayloadFor(differentItem: FieldScoutingItem): Collection<Any> {
        // A different ttsUiState yields the payload built from this row's state and the other
        // row's state, in that order. Otherwise the result is an empty set.
        return if (differentItem is FieldScoutingTakeActionItem && differentItem.ttsUiState != ttsUiState) {
            createUiStateChangePayload(
                ttsUiState,
                differentItem.ttsUiState,
            )
        } else {
            emptySet()
        }
    }
}
