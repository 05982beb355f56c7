/*
 * Holds the biological treatment row of the overview and how list diffing treats it. When only its
 * TTS state changes, diffing produces a partial-update payload instead of a full rebind.
 */
package com.lanrotro.plantix.diagnosis.model

import com.lanrotro.plantix.tts.TtsSegments
import com.lanrotro.plantix.tts_media_player.TtsMediaUiItem
import com.lanrotro.plantix.tts_media_player.ui.MediaPlayerOverlay

/**
 * The pathogen's biological (alternative) treatment, read aloud under a fixed TTS media id.
 */
data class DiagnosisOverviewBiologicalItem(
    val treatment: String,
    override val ttsUiState: TtsMediaUiItem.State?,
    override val ttsSegments: TtsSegments,
    override val mediaInfo: MediaPlayerOverlay.MediaInfo,
) : DiagnosisOverviewItem, DiagnosisOverviewTtsItem {

    override val ttsMediaItemId: String = "BIOLOGICAL_CONTROL"

    /**
     * Any two biological rows match as one row, so a new treatment updates that row in place.
     */
    override fun isSameItem(otherItem: DiagnosisOverviewItem): Boolean {
        return otherItem is DiagnosisOverviewBiologicalItem
    }

    override fun isSameContent(otherItem: DiagnosisOverviewItem): Boolean {
        // ttsSegments and mediaInfo are not compared, so changes to only those leave the row
        // unbound.
        return otherItem is DiagnosisOverviewBiologicalItem &&
            otherItem.treatment == treatment &&
            otherItem.ttsUiState == ttsUiState
    }

    override fun generatePayloadFor(differentItem: DiagnosisOverviewItem): Collection<Any> {
        // Returns a payload only when the TTS states differ, built from this state and the other
        // one. Otherwise it returns an empty set rather than the interface's default null.
        return if (differentItem is DiagnosisOverviewBiologicalItem && differentItem.ttsUiState != ttsUiState) {
            createUiStateChangePayload(ttsUiState, differentItem.ttsUiState)
        } else {
            emptySet()
        }
    }
}
