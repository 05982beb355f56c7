/*
 * Binds a TTS item's state to a play button and to text views keyed by segment id, following
 * list-adapter payload rules. A null or empty payload rebinds everything; otherwise only the parts
 * named by StateChange values in the payload are redrawn.
 */
package com.lanrotro.plantix.tts_media_player

import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import com.lanrotro.plantix.tts_media_player.ui.TtsMediaButton
import com.lanrotro.plantix.tts_media_player.ui.clearSpeakSpans
import com.lanrotro.plantix.tts_media_player.ui.setupSpeakSpans
import com.lanrotro.plantix.tts_media_player.ui.updateSpans

object TtsMediaUiItemDelegateHelper {

    fun bindTtsMediaUiItemPayload(
        state: TtsMediaUiItem.State?,
        ttsMediaButton: TtsMediaButton,
        payload: Collection<*>?,
        vararg textViewsToSegmentId: Pair<TextView, String>,
    ) {
        // Full bind: first the button state, then for each text view its speak spans are built and
        // afterwards updated to the spoken parts.
        if (payload.isNullOrEmpty()) {
            bindTtsUiState(ttsMediaButton, state)
            textViewsToSegmentId.forEach { (textView, id) ->
                bindTtsSpans(textView, state, id)
                updateTtsSpans(textView, state, id)
            }
        } else {
            if (payload.contains(TtsMediaUiItem.StateChange.BUTTON_STATE)) {
                bindTtsUiState(ttsMediaButton, state)
            }
            // Span setup and span update are checked separately, but when both are present setup
            // still runs before update for each view, the same order as in the full bind.
            val bindTtsSpans: Boolean = payload.contains(TtsMediaUiItem.StateChange.SPEAK_PARTS)
            val updateTtsSpans: Boolean = payload.contains(TtsMediaUiItem.StateChange.SPOKEN_PARTS)
            if (bindTtsSpans || updateTtsSpans) {
                textViewsToSegmentId.forEach { (textView, id) ->
                    if (bindTtsSpans) {
                        bindTtsSpans(textView, state, id)
                    }
                    if (updateTtsSpans) {
                        updateTtsSpans(textView, state, id)
                    }
                }
            }
        }
    }

    fun bindTtsUiState(ttsMediaButton: TtsMediaButton, state: TtsMediaUiItem.State?) {
        val buttonState = state?.state
        // A null state hides the button. A non-null state shows it even when its inner button
        // state is null.
        ttsMediaButton.visibility = if (state == null) View.GONE else View.VISIBLE;

        if (buttonState != null) {
            // bindState is deferred to the next animation frame, while the visibility change above
            // applies at once.
            ttsMediaButton.postOnAnimation {
                ttsMediaButton.bindState(buttonState)
            }
        }
    }

    fun bindTtsSpans(textView: TextView, state: TtsMediaUiItem.State?, id: String) {
        if (textView.isVisible && !textView.text.isNullOrBlank() && state != null) {
            val segmentsToTranscribe = state.transcribedSegments[id]

            // If this id has no transcribed parts, any speak spans already on the view are
            // removed.
            if (segmentsToTranscribe.isNullOrEmpty()) {
                textView.clearSpeakSpans()
            } else {
                textView.setupSpeakSpans(segmentsToTranscribe)
            }
        }
    }

    fun updateTtsSpans(textView: TextView, state: TtsMediaUiItem.State?, id: String) {
        if (textView.isVisible && !textView.text.isNullOrBlank() && state != null) {
            // Skipped under the same conditions as bindTtsSpans; segments[id] is null when the id
            // has no entry.
            textView.updateSpans(state.segments[id])
        }
    }
}
