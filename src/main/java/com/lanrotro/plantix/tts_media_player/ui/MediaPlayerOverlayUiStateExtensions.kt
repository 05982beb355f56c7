/*
 * Treats a wrapped MediaPlayerEvent.Error or InitMediaError as an error; every other state, Hide
 * included, is not one.
 */
package com.lanrotro.plantix.tts_media_player.ui

import com.lanrotro.plantix.media_player.MediaPlayerEvent

fun MediaPlayerOverlayUiState.isErrorState(): Boolean {
    return this is MediaPlayerOverlayUiState.Event && event is MediaPlayerEvent.Error ||
            this is MediaPlayerOverlayUiState.InitMediaError
}
