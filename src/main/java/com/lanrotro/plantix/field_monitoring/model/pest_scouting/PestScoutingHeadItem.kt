/*
 * Models the head entry of a pest scouting list with its text-to-speech state, segments, media
 * info and article type.
 */
package com.lanrotro.plantix.field_monitoring.model.pest_scouting

import com.lanrotro.plantix.tts.TtsSegments
import com.lanrotro.plantix.tts_media_player.TtsMediaUiItem
import com.lanrotro.plantix.tts_media_player.ui.MediaPlayerOverlay

data class PestScoutingHeadItem(
    override val ttsUiState: TtsMediaUiItem.State?,
    override val ttsSegments: TtsSegments,
    override val mediaInfo: MediaPlayerOverlay.MediaInfo,
    val articleType: PestScoutingItem.ArticleType
) : PestScoutingItem, PestScoutingTtsItem {
    override val ttsMediaItemId: String = "TTS_ITEM_ID_HEAD"

    override fun isSameItem(otherItem: PestScoutingItem): Boolean = otherItem is PestScoutingHeadItem
    /**
     * Compares only ttsUiState, so a different articleType, ttsSegments or mediaInfo still counts
     * as the same content.
     */
    override fun isSameContent(otherItem: PestScoutingItem): Boolean =
        otherItem is PestScoutingHeadItem && otherItem.ttsUiState == this.ttsUiState

    override fun generatePayloadFor(differentItem: PestScoutingItem): Collection<Any> {
        // Passes this item's state first and the other item's state second; items of the same
        // state or of another type get an empty set.
        return if (differentItem is PestScoutingHeadItem && differentItem.ttsUiState != ttsUiState) {
            createUiStateChangePayload(ttsUiState, differentItem.ttsUiState)
        } else {
            emptySet()
        }
    }
}
