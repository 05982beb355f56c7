/*
 * Marks field scouting rows that also act as TtsMediaUiItem. Because it is sealed, its
 * implementers must share this module and package.
 */
package com.lanrotro.plantix.field_monitoring.model

import com.lanrotro.plantix.tts_media_player.TtsMediaUiItem

sealed interface FieldScoutingTtsItem : TtsMediaUiItem
