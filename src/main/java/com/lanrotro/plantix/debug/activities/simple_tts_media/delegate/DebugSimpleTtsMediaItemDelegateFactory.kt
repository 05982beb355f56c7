/*
 * Builds the RecyclerView adapter delegate for text rows that carry a TTS button. The click
 * listener is attached once when the view holder is created, while the bind block runs on every
 * bind. A bind either refreshes the three text views or leaves them alone, depending on whether a
 * TTS state-change payload arrived. It then hands the shared helper the row's TTS state, button
 * and text views.
 */
package com.lanrotro.plantix.debug.activities.simple_tts_media.delegate

import androidx.core.view.isVisible
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.lanrotro.plantix.databinding.DebugSimpleTtsItemBinding
import com.lanrotro.plantix.debug.activities.simple_tts_media.model.DebugSimpleTtsContentItem
import com.lanrotro.plantix.debug.activities.simple_tts_media.model.DebugSimpleTtsMediaItem
import com.lanrotro.plantix.debug.activities.simple_tts_media.model.DebugSimpleTtsMediaTextItem
import com.lanrotro.plantix.tts_media_player.TtsMediaUiItemDelegateHelper

object DebugSimpleTtsMediaItemDelegateFactory {

    internal fun createTextItemDelegate(
        onPlayTextToSpeechClicked: (DebugSimpleTtsContentItem) -> Unit
    ): AdapterDelegate<List<DebugSimpleTtsMediaItem>> {
        return adapterDelegateViewBinding<DebugSimpleTtsMediaTextItem, DebugSimpleTtsMediaItem, DebugSimpleTtsItemBinding>(
            { layoutInflater, parent -> DebugSimpleTtsItemBinding.inflate(layoutInflater, parent, false) }
        ) {

            // Set once per view holder, but item is read at click time, so the callback receives
            // whichever row is currently bound.
            binding.ttsButton.setOnListenClicked {
                onPlayTextToSpeechClicked(item)
            }

            // Only the first payload is inspected; a full bind passes an empty list, so the cast
            // yields null.
            bind { payloads ->
                val uiStatePayload = payloads.getOrNull(0) as? Collection<*>
                // Texts are only rebound when no tts state change payload is given.
                if (uiStatePayload.isNullOrEmpty()) {
                    // A null field hides its view (gone), so absent texts leave no blank gap.
                    binding.simpleTtsTitle.isVisible = item.title != null
                    binding.simpleTtsText.isVisible = item.text != null
                    binding.simpleTtsSubText.isVisible = item.subText != null

                    binding.simpleTtsTitle.text = item.title
                    binding.simpleTtsText.text = item.text
                    binding.simpleTtsSubText.text = item.subText
                }

                // Runs on full and partial binds alike; each text view is paired with a key
                // string, and the payload is passed through unchanged (null on a full bind).
                TtsMediaUiItemDelegateHelper.bindTtsMediaUiItemPayload(
                    item.ttsUiState,
                    binding.ttsButton,
                    uiStatePayload,
                    binding.simpleTtsTitle to "KEY_TITLE",
                    binding.simpleTtsText to "KEY_TEXT",
                    binding.simpleTtsSubText to "KEY_SUB_TEXT",
                )
            }
        }
    }
}
