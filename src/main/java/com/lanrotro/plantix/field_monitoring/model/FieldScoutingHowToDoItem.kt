/*
 * Row explaining how to scout a field, also usable as a text-to-speech media item under a fixed
 * id. Any two such rows are the same item. Content and payload depend on ttsUiState alone, so a
 * change in segments or media info goes unnoticed by the diff.
 */
package com.lanrotro.plantix.field_monitoring.model

import com.lanrotro.plantix.tts.TtsSegments
import com.lanrotro.plantix.tts_media_player.TtsMediaUiItem
import com.lanrotro.plantix.tts_media_player.ui.MediaPlayerOverlay

data class FieldScoutingHowToDoItem(
    override val ttsUiState: TtsMediaUiItem.State?,
    override val ttsSegments: TtsSegments,
    override val mediaInfo: MediaPlayerOverlay.MediaInfo,
) : FieldScoutingItem, FieldScoutingTtsItem {
    override val ttsMediaItemId: String = "TTS_ITEM_ID_HOW_TO_DO_FIELD_SCOUTING"

    override fun isSameItem(otherItem: FieldScoutingItem): Boolean {
        return otherItem is FieldScoutingHowToDoItem
    }

    override fun isSameContent(otherItem: FieldScoutingItem): Boolean {
        return otherItem is FieldScoutingHowToDoItem
                && otherItem.ttsUiState == this.ttsUiState
    }

    override fun generatePayloadFor(differentItem: FieldScoutingItem): Collection<Any> {
        // For example, a playing state against a paused one yields createUiStateChangePayload(this
        // state, other state). Matching states, or another row type, give an empty set.
        return if (differentItem is FieldScoutingHowToDoItem && differentItem.ttsUiState != ttsUiState) {
            createUiStateChangePayload(
                ttsUiState,
                differentItem.ttsUiState,
            )
        } else {
            emptySet()
        }
    }
}
