/*
 * Marks a TTS-capable row as content the play callback accepts.
 */
package com.lanrotro.plantix.debug.activities.simple_tts_media.model

import com.lanrotro.plantix.tts_media_player.TtsMediaUiItem

interface DebugSimpleTtsContentItem : TtsMediaUiItem
