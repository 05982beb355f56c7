/*
 * Sealed marker for overview entries that are also TTS media items; it adds no members of its own.
 */
package com.lanrotro.plantix.diagnosis.model

import com.lanrotro.plantix.tts_media_player.TtsMediaUiItem

sealed interface DiagnosisOverviewTtsItem : TtsMediaUiItem
