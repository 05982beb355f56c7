/*
 * Models the rows of a detected pathogen's detail list. Rows that can be read aloud implement
 * DiagnosisTtsItem, which passes their own ttsState through as the TtsMediaUiItem ttsUiState. Each
 * such row also reports a fixed media item id.
 */
package com.lanrotro.plantix.diagnosis.model

import com.lanrotro.plantix.domain.advertisement.AdItem
import com.lanrotro.plantix.tts.TtsSegments
import com.lanrotro.plantix.tts_media_player.TtsMediaUiItem
import com.lanrotro.plantix.tts_media_player.ui.MediaPlayerOverlay

/**
 * A row of a detected pathogen's details.
 */
interface DiagnosisItem

data class DiagnosisAdvertisementItem(val adItem: AdItem.Standard) : DiagnosisItem

/**
 * A row that can be read aloud; [ttsState] is its read-aloud state.
 */
sealed interface DiagnosisTtsItem : DiagnosisItem, TtsMediaUiItem {
    /**
     * Each implementation sets this in its constructor, and the getter below returns it unchanged,
     * so ttsState and ttsUiState always agree.
     */
    val ttsState: TtsMediaUiItem.State?
    override val ttsUiState: TtsMediaUiItem.State? get() = ttsState
}

data class DiagnosisHealthyItem(
    val text: CharSequence,
    override val ttsState: TtsMediaUiItem.State?,
    override val ttsSegments: TtsSegments,
    override val mediaInfo: MediaPlayerOverlay.MediaInfo,
) : DiagnosisTtsItem {
    /**
     * The id is a constant, so every healthy row reports the same media id whatever its text.
     */
    override val ttsMediaItemId: String get() = "HEALTHY_CHARACTERISTICS"
}

data class DiagnosisSymptomsItem(
    val text: CharSequence,
    override val ttsState: TtsMediaUiItem.State?,
    override val ttsSegments: TtsSegments,
    override val mediaInfo: MediaPlayerOverlay.MediaInfo,
) : DiagnosisTtsItem {
    /**
     * The id is constant across all symptoms rows, independent of text or segments.
     */
    override val ttsMediaItemId: String get() = "SYMPTOMS"
}

data class DiagnosisMoreInfoItem(
    val scientificName: String,
    val alsoFoundIn: CharSequence?,
    override val ttsState: TtsMediaUiItem.State?,
    override val ttsSegments: TtsSegments,
    override val mediaInfo: MediaPlayerOverlay.MediaInfo,
) : DiagnosisTtsItem {
    /**
     * The id is constant for every more-info row, whether or not alsoFoundIn is null.
     */
    override val ttsMediaItemId: String get() = "MORE_INFO"
}
