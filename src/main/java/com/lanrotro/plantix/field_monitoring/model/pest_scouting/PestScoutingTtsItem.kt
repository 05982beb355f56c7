/*
 * Sealed grouping of the pest scouting items that carry text-to-speech playback.
 */
package com.lanrotro.plantix.field_monitoring.model.pest_scouting

import com.lanrotro.plantix.tts_media_player.TtsMediaUiItem

sealed interface PestScoutingTtsItem : TtsMediaUiItem
