/*
 * Head row of the field scouting list that also carries text-to-speech content. Diffing treats any
 * two head rows as one item, whatever their fields. It looks only at ttsUiState to decide both
 * content equality and the change payload.
 */
package com.lanrotro.plantix.field_monitoring.model

import com.lanrotro.plantix.tts.TtsSegments
import com.lanrotro.plantix.tts_media_player.TtsMediaUiItem
import com.lanrotro.plantix.tts_media_player.ui.MediaPlayerOverlay

data class FieldScoutingHeadItem(
    override val ttsUiState: TtsMediaUiItem.State?,
    override val ttsSegments: TtsSegments,
    override val mediaInfo: MediaPlayerOverlay.MediaInfo,
) : FieldScoutingItem, FieldScoutingTtsItem {
    override val ttsMediaItemId: String = "TTS_ITEM_ID_HEAD"

    override fun isSameItem(otherItem: FieldScoutingItem): Boolean {
        return otherItem is FieldScoutingHeadItem
    }

    override fun isSameContent(otherItem: FieldScoutingItem): Boolean {
        // ttsSegments and mediaInfo are not compared, so rows that differ only in them count as
        // equal content.
        return otherItem is FieldScoutingHeadItem
                && otherItem.ttsUiState == this.ttsUiState
    }

    override fun generatePayloadFor(differentItem: FieldScoutingItem): Collection<Any> {
        // Passes this row's state first and the other row's state second. A non-head argument or
        // equal states give an empty set, not null.
        return if (differentItem is FieldScoutingHeadItem && differentItem.ttsUiState != ttsUiState) {
            createUiStateChangePayload(
                ttsUiState,
                differentItem.ttsUiState,
            )
        } else {
            emptySet()
        }
    }
}
