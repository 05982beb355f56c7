/*
 * Sealed root of the debug list's row types, supplying identity and content checks plus TTS
 * state-change payloads for diffing.
 */
package com.lanrotro.plantix.debug.activities.simple_tts_media.model

import com.lanrotro.plantix.tts_media_player.TtsMediaUiItem
import com.lanrotro.plantix.ui.recycler_view.PayloadDiffCallback
import com.lanrotro.plantix.ui.recycler_view.SimpleDiffCallback

sealed interface DebugSimpleTtsMediaItem : SimpleDiffCallback.DiffComparable<DebugSimpleTtsMediaItem>,
    PayloadDiffCallback.PayloadGenerator<DebugSimpleTtsMediaItem, TtsMediaUiItem.StateChange>
