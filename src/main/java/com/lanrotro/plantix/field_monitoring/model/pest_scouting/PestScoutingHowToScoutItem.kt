/*
 * Models the how-to-scout list entry with its text-to-speech state, segments, media info and
 * article type. Any two instances count as the same entry, and createUiStateChangePayload supplies
 * a payload only when ttsUiState differs.
 */
package com.lanrotro.plantix.field_monitoring.model.pest_scouting

import com.lanrotro.plantix.tts.TtsSegments
import com.lanrotro.plantix.tts_media_player.TtsMediaUiItem
import com.lanrotro.plantix.tts_media_player.ui.MediaPlayerOverlay

data class PestScoutingHowToScoutItem(
    override val ttsUiState: TtsMediaUiItem.State?,
    override val ttsSegments: TtsSegments,
    override val mediaInfo: MediaPlayerOverlay.MediaInfo,
    val articleType: PestScoutingItem.ArticleType
) : PestScoutingItem, PestScoutingTtsItem {

    override val ttsMediaItemId: String = "TTS_ITEM_ID_HOW_TO_SCOUT"

    override fun isSameItem(otherItem: PestScoutingItem): Boolean {
        return otherItem is PestScoutingHowToScoutItem
    }

    /**
     * Only ttsUiState is compared, so a change in segments, media info or article type alone
     * leaves the content equal.
     */
    override fun isSameContent(otherItem: PestScoutingItem): Boolean {
        return otherItem is PestScoutingHowToScoutItem && otherItem.ttsUiState == ttsUiState
    }

    override fun generatePayloadFor(differentItem: PestScoutingItem): Collection<Any> {
        if (differentItem is PestScoutingHowToScoutItem && differentItem.ttsUiState != ttsUiState) {
            return createUiStateChangePayload(ttsUiState, differentItem.ttsUiState)
        }
        return emptySet()
    }
}
