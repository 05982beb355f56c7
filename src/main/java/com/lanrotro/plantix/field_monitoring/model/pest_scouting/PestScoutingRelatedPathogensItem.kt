/*
 * Models the related-pathogens list entry: a Resource of pathogens plus its text-to-speech state,
 * segments and media info. Any two instances are the same entry. Content differs when either
 * ttsUiState or pathogensRes differs, and generatePayloadFor reports each change separately so
 * both can be applied in one update.
 */
package com.lanrotro.plantix.field_monitoring.model.pest_scouting

import com.lanrotro.plantix.domain.Resource
import com.lanrotro.plantix.domain.pathogens.Pathogen
import com.lanrotro.plantix.tts.TtsSegments
import com.lanrotro.plantix.tts_media_player.TtsMediaUiItem
import com.lanrotro.plantix.tts_media_player.ui.MediaPlayerOverlay

data class PestScoutingRelatedPathogensItem(
    val pathogensRes: Resource<List<Pathogen>>,
    override val ttsUiState: TtsMediaUiItem.State?,
    override val ttsSegments: TtsSegments,
    override val mediaInfo: MediaPlayerOverlay.MediaInfo
) : PestScoutingItem, PestScoutingTtsItem {

    override val ttsMediaItemId: String = "TTS_ITEM_ID_RELATED_CONTENT"

    override fun isSameItem(otherItem: PestScoutingItem): Boolean {
        return otherItem is PestScoutingRelatedPathogensItem
    }

    override fun isSameContent(otherItem: PestScoutingItem): Boolean {
        return otherItem is PestScoutingRelatedPathogensItem && otherItem.ttsUiState == ttsUiState && otherItem.pathogensRes == pathogensRes
    }

    override fun generatePayloadFor(differentItem: PestScoutingItem): Collection<Any> {
        if (differentItem is PestScoutingRelatedPathogensItem) {
            // LinkedHashSet keeps insertion order and drops duplicates. When both fields changed,
            // it holds the UI-state entries first, then PAYLOAD_PATHOGENS.
            val payload = LinkedHashSet<Any>()
            if (differentItem.ttsUiState != ttsUiState) {
                payload.addAll(createUiStateChangePayload(ttsUiState, differentItem.ttsUiState))
            }

            if (differentItem.pathogensRes != pathogensRes) {
                payload.add(PAYLOAD_PATHOGENS)
            }
            return payload
        }
        // Reached only for other item types. The return type is non-null, so an empty set means no
        // payload.
        return emptySet()
    }

    companion object {
        // Payload marking a change of the related pathogens resource.
        private const val PAYLOAD_PATHOGENS = 0
    }
}
