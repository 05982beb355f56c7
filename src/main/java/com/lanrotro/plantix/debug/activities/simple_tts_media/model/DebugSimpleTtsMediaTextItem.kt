/*
 * Immutable list row holding optional texts and TTS data. Its identity, content and payload
 * methods feed the diff callbacks that decide between a full rebind and a state-only update.
 */
package com.lanrotro.plantix.debug.activities.simple_tts_media.model

import com.lanrotro.plantix.tts.TtsSegments
import com.lanrotro.plantix.tts_media_player.TtsMediaUiItem
import com.lanrotro.plantix.tts_media_player.ui.MediaPlayerOverlay

data class DebugSimpleTtsMediaTextItem(
    val itemId: String,
    val title: CharSequence? = null,
    val text: CharSequence? = null,
    val subText: CharSequence? = null,
    override val ttsMediaItemId: String = itemId,
    override val ttsUiState: TtsMediaUiItem.State?,
    override val ttsSegments: TtsSegments,
    override val mediaInfo: MediaPlayerOverlay.MediaInfo,
) : DebugSimpleTtsMediaItem, DebugSimpleTtsContentItem {
    /**
     * Identity depends only on itemId, so a row whose texts change is still treated as the same
     * row.
     */
    override fun isSameItem(otherItem: DebugSimpleTtsMediaItem) = otherItem is DebugSimpleTtsMediaTextItem &&
            otherItem.itemId == itemId

    /**
     * ttsSegments, mediaInfo and ttsMediaItemId are not compared, so a change to only these counts
     * as the same content.
     */
    override fun isSameContent(otherItem: DebugSimpleTtsMediaItem) = otherItem is DebugSimpleTtsMediaTextItem
            && otherItem.title == title
            && otherItem.text == text
            && otherItem.subText == subText
            && otherItem.ttsUiState == ttsUiState

    override fun generatePayloadFor(differentItem: DebugSimpleTtsMediaItem): Collection<TtsMediaUiItem.StateChange>? {
        // A payload is made only for a TTS state change. If only the title differs, this returns
        // null and the delegate rebinds the texts.
        if (differentItem is DebugSimpleTtsMediaTextItem && differentItem.ttsUiState != ttsUiState) {
            return createUiStateChangePayload(ttsUiState, differentItem.ttsUiState)
        }
        return null
    }
}
