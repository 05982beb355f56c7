/*
 * Models the how-to-identify entry of a pest scouting list. Like the head item, it carries
 * text-to-speech state, segments, media info and an article type, but it has its own fixed media
 * id.
 */
package com.lanrotro.plantix.field_monitoring.model.pest_scouting

import com.lanrotro.plantix.tts.TtsSegments
import com.lanrotro.plantix.tts_media_player.TtsMediaUiItem
import com.lanrotro.plantix.tts_media_player.ui.MediaPlayerOverlay

data class PestScoutingHowToIdentifyItem(
    override val ttsUiState: TtsMediaUiItem.State?,
    override val ttsSegments: TtsSegments,
    override val mediaInfo: MediaPlayerOverlay.MediaInfo,
    val articleType: PestScoutingItem.ArticleType
) : PestScoutingItem, PestScoutingTtsItem {

    override val ttsMediaItemId: String = "TTS_ITEM_ID_HOW_TO_IDENTIFY"

    /**
     * Any two instances match whatever their fields, so only the type decides item identity.
     */
    override fun isSameItem(otherItem: PestScoutingItem): Boolean = otherItem is PestScoutingHowToIdentifyItem

    override fun isSameContent(otherItem: PestScoutingItem): Boolean =
        otherItem is PestScoutingHowToIdentifyItem && otherItem.ttsUiState == this.ttsUiState

    /**
     * Builds a payload from both ttsUiState values only when they differ; otherwise it returns an
     * empty set.
     */
    override fun generatePayloadFor(differentItem: PestScoutingItem): Collection<Any> {
        return if (differentItem is PestScoutingHowToIdentifyItem &&
            differentItem.ttsUiState != ttsUiState
        ) {
            createUiStateChangePayload(ttsUiState, differentItem.ttsUiState)
        } else {
            emptySet()
        }
    }
}
