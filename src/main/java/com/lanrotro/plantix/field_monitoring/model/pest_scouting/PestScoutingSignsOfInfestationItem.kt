/*
 * Models the signs-of-infestation list entry, with its text-to-speech state, segments, media info
 * and article type. All instances count as the same entry, and content is compared on ttsUiState
 * alone. Only a differing ttsUiState yields a payload, which createUiStateChangePayload builds
 * from this item's state followed by the other item's state.
 */
package com.lanrotro.plantix.field_monitoring.model.pest_scouting

import com.lanrotro.plantix.tts.TtsSegments
import com.lanrotro.plantix.tts_media_player.TtsMediaUiItem
import com.lanrotro.plantix.tts_media_player.ui.MediaPlayerOverlay

data class PestScoutingSignsOfInfestationItem(
    override val ttsUiState: TtsMediaUiItem.State?,
    override val ttsSegments: TtsSegments,
    override val mediaInfo: MediaPlayerOverlay.MediaInfo,
    val articleType: PestScoutingItem.ArticleType
) : PestScoutingItem, PestScoutingTtsItem {

    override val ttsMediaItemId: String = "TTS_ITEM_ID_SIGNS_OF_INFESTATION"

    override fun isSameItem(otherItem: PestScoutingItem): Boolean {
        return otherItem is PestScoutingSignsOfInfestationItem
    }

    override fun isSameContent(otherItem: PestScoutingItem): Boolean {
        return otherItem is PestScoutingSignsOfInfestationItem && otherItem.ttsUiState == ttsUiState
    }

    override fun generatePayloadFor(differentItem: PestScoutingItem): Collection<Any> {
        // Both conditions must hold. An item of another type, or one with equal state, falls
        // through to the empty set.
        if (differentItem is PestScoutingSignsOfInfestationItem && differentItem.ttsUiState != ttsUiState) {
            return createUiStateChangePayload(ttsUiState, differentItem.ttsUiState)
        }
        return emptySet()
    }
}
