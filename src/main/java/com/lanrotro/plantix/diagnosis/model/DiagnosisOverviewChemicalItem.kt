/*
 * Describes the chemical-control entry of a diagnosis overview list, with its text and
 * text-to-speech playback state. It compares itself with another item in three steps: by type,
 * then by content, then by what changed in the playback state.
 */
package com.lanrotro.plantix.diagnosis.model

import com.lanrotro.plantix.tts.TtsSegments
import com.lanrotro.plantix.tts_media_player.TtsMediaUiItem
import com.lanrotro.plantix.tts_media_player.ui.MediaPlayerOverlay

data class DiagnosisOverviewChemicalItem(
    val chemicalText: String?,
    override val ttsUiState: TtsMediaUiItem.State?,
    override val ttsSegments: TtsSegments,
    override val mediaInfo: MediaPlayerOverlay.MediaInfo,
) : DiagnosisOverviewItem, DiagnosisOverviewTtsItem {

    /**
     * Fixed value, so every instance of this class shares the same media item id.
     */
    override val ttsMediaItemId: String = "CHEMICAL_CONTROL"

    override fun isSameItem(otherItem: DiagnosisOverviewItem): Boolean {
        return otherItem is DiagnosisOverviewChemicalItem
    }

    override fun isSameContent(otherItem: DiagnosisOverviewItem): Boolean {
        return otherItem is DiagnosisOverviewChemicalItem &&
            otherItem.chemicalText == chemicalText &&
            otherItem.ttsUiState == ttsUiState
    }

    override fun generatePayloadFor(differentItem: DiagnosisOverviewItem): Collection<Any> {
        return if (differentItem is DiagnosisOverviewChemicalItem) {
            // Only a change of ttsUiState yields a payload. A change of chemicalText alone returns
            // an empty set, even though isSameContent reports the content as different.
            if (differentItem.ttsUiState != ttsUiState) {
                createUiStateChangePayload(ttsUiState, differentItem.ttsUiState)
            } else {
                emptySet()
            }
        } else {
            emptySet()
        }
    }
}
