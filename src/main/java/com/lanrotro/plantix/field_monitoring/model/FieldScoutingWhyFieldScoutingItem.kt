/*
 * Describes the why-field-scouting list entry, which carries text-to-speech state, segments and
 * media info. When diffing, every instance counts as the same entry, and only a change of
 * ttsUiState is noticed.
 */
package com.lanrotro.plantix.field_monitoring.model

import com.lanrotro.plantix.tts.TtsSegments
import com.lanrotro.plantix.tts_media_player.TtsMediaUiItem
import com.lanrotro.plantix.tts_media_player.ui.MediaPlayerOverlay

data class FieldScoutingWhyFieldScoutingItem(
    override val ttsUiState: TtsMediaUiItem.State?,
    override val ttsSegments: TtsSegments,
    override val mediaInfo: MediaPlayerOverlay.MediaInfo
) : FieldScoutingItem, FieldScoutingTtsItem {

    /**
     * Fixed id, identical for every instance of this item.
     */
    override val ttsMediaItemId: String = "TTS_ITEM_ID_WHY_FIELD_SCOUTING"

    override fun isSameItem(otherItem: FieldScoutingItem): Boolean = otherItem is FieldScoutingWhyFieldScoutingItem

    override fun isSameContent(otherItem: FieldScoutingItem): Boolean =
        otherItem is FieldScoutingWhyFieldScoutingItem && otherItem.ttsUiState == this.ttsUiState

    /**
     * Yields a state-change payload only when the other item is of this type and has a different
     * ttsUiState; otherwise it returns an empty set.
     */
    override fun generatePayloadFor(differentItem: FieldScoutingItem): Collection<Any> {
        return if (differentItem is FieldScoutingWhyFieldScoutingItem &&
            differentItem.ttsUiState != ttsUiState
        ) {
            createUiStateChangePayload(ttsUiState, differentItem.ttsUiState)
        } else {
            emptySet()
        }
    }
}
