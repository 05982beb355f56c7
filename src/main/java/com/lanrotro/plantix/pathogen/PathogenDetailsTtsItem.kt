/*
 * Adapts one section of the pathogen details to the read-aloud player. Its segments are the title,
 * ended by a newline, and the text, each under a fixed key. The player overlay shows only the
 * title.
 */
package com.lanrotro.plantix.pathogen

import com.lanrotro.plantix.tts.TtsSegment
import com.lanrotro.plantix.tts.TtsSegments
import com.lanrotro.plantix.tts_media_player.TtsMediaUiItem
import com.lanrotro.plantix.tts_media_player.ui.MediaPlayerOverlay

/**
 * A section of a pathogen's details that can be read aloud: its title, then its text.
 */
data class PathogenDetailsTtsItem(
    override val ttsMediaItemId: String,
    val title: String,
    val text: CharSequence,
    val ttsState: TtsMediaUiItem.State?,
) : TtsMediaUiItem {
    /**
     * The view model copies items with a new ttsState on each player update, and this property
     * exposes that field.
     */
    override val ttsUiState: TtsMediaUiItem.State? get() = ttsState
    override val ttsSegments: TtsSegments
        get() = TtsSegments(setOf(TtsSegment(KEY_TITLE, "$title\n"), TtsSegment(KEY_TEXT, text.toString())))
    override val mediaInfo: MediaPlayerOverlay.MediaInfo get() = MediaPlayerOverlay.MediaInfo(title)

    companion object {
        const val KEY_TITLE = "KEY_TITLE"
        const val KEY_TEXT = "KEY_TEXT"
        // The details view model uses these section ids as ttsMediaItemId. The reading order comes
        // from the order of its list, not from these constants.
        const val SYMPTOMS = "SYMPTOMS"
        const val TRIGGER = "TRIGGER"
        const val MORE_INFO = "MORE_INFO"
        const val TREATMENT = "TREATMENT"
        const val PREVENTIVE = "PREVENTIVE"
    }
}
